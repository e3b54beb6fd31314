/*
 * Shows search history strings as labels in a flow layout and turns a tapped label into a shop
 * search.
 */
package com.zenravio.huasuanhaoche.ui.activity;

import android.content.Intent;
import android.view.View;

import com.zenravio.huasuanhaoche.R;
import com.zhengsr.tablib.view.adapter.LabelFlowAdapter;

import java.util.List;

class SearchHistoryAdapter extends LabelFlowAdapter<String> {

    /**
     * Owner screen, used to start ShopActivity and to finish itself after a tap.
     */
    final SearchActivity activity;

    SearchHistoryAdapter(SearchActivity activity, int itemLayout, List<String> list) {
        super(itemLayout, list);
        this.activity = activity;
    }

    @Override
    public void bindView(View view, String item, int position) {
        // Each label's tv view shows the history text as it is.
        setText(view, R.id.tv, item);
    }

    @Override
    public void onItemClick(View view, String item, int position) {
        // Opens ShopActivity with type 2 and the chosen text as keyword. The search screen is then
        // finished, so back does not return to it.
        super.onItemClick(view, item, position);
        Intent intent = new Intent(activity, ShopActivity.class);
        intent.putExtra("type", 2);
        intent.putExtra("keyword", item);
        activity.startActivity(intent);
        activity.finish();
    }
}
