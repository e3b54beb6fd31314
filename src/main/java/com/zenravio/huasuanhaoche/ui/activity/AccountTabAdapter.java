/*
 * Tab strip adapter for AccountActivity: each String becomes the text of item_text in the given
 * item layout. A tap keeps the base click behaviour, then moves the activity's vp pager to the
 * same index, so tab order must match page order.
 */
package com.zenravio.huasuanhaoche.ui.activity;

import android.view.View;

import com.zenravio.huasuanhaoche.R;
import com.zhengsr.tablib.view.adapter.TabFlowAdapter;

import java.util.List;

class AccountTabAdapter extends TabFlowAdapter<String> {

    final AccountActivity activity;

    AccountTabAdapter(AccountActivity activity, int itemLayout, List<String> list) {
        super(itemLayout, list);
        this.activity = activity;
    }

    @Override
    public void bindView(View view, String item, int position) {
        setText(view, R.id.item_text, item);
    }

    @Override
    public void onItemClick(View view, String item, int position) {
        super.onItemClick(view, item, position);
        activity.vp.setCurrentItem(position);
    }
}
