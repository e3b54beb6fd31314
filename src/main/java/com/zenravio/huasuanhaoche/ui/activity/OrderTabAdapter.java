/*
 * Tab strip adapter for OrderActivity: each tab shows its string in item_text, and a click keeps
 * the base handling and then moves the activity's pager to the same position.
 */
package com.zenravio.huasuanhaoche.ui.activity;

import android.view.View;

import com.zenravio.huasuanhaoche.R;
import com.zhengsr.tablib.view.adapter.TabFlowAdapter;

import java.util.List;

class OrderTabAdapter extends TabFlowAdapter<String> {

    final OrderActivity activity;

    OrderTabAdapter(OrderActivity activity, int layoutId, List<String> dates) {
        super(layoutId, dates);
        this.activity = activity;
    }

    @Override
    public void bindView(View view, String item, int pos) {
        setText(view, R.id.item_text, item);
    }

    @Override
    public void onItemClick(View view, String item, int position) {
        super.onItemClick(view, item, position);
        activity.vp.setCurrentItem(position);
    }
}
