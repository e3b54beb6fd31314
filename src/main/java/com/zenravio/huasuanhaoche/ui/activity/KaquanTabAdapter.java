/*
 * Tab adapter for MyKaquanActivity that puts each title string into item_text and, on a click,
 * switches the activity's pager to the page at the same position.
 */
package com.zenravio.huasuanhaoche.ui.activity;

import android.view.View;

import com.zenravio.huasuanhaoche.R;
import com.zhengsr.tablib.view.adapter.TabFlowAdapter;

import java.util.List;

class KaquanTabAdapter extends TabFlowAdapter<String> {
    final MyKaquanActivity activity;

    KaquanTabAdapter(MyKaquanActivity myKaquanActivity, int itemLayout, List list) {
        super(itemLayout, list);
        this.activity = myKaquanActivity;
    }

    @Override
    public void bindView(View view, String item, int position) {
        setText(view, R.id.item_text, item);
    }

    @Override
    public void onItemClick(View view, String item, int position) {
        super.onItemClick(view, item, position);
        // The tab position is used as the page index, so titles and pages must be in the same
        // order.
        activity.vp.setCurrentItem(position);
    }
}
