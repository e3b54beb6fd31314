/*
 * Tab adapter for the fans screen that writes each title into item_text and, on a click, moves the
 * activity's pager to the clicked position.
 */
package com.zenravio.huasuanhaoche.ui.activity;

import android.view.View;

import com.zenravio.huasuanhaoche.R;
import com.zhengsr.tablib.view.adapter.TabFlowAdapter;

import java.util.List;

class FansTabAdapter extends TabFlowAdapter<String> {
    final FansActivity activity;

    FansTabAdapter(FansActivity fansActivity, int itemLayout, List list) {
        super(itemLayout, list);
        this.activity = fansActivity;
    }

    @Override
    public void bindView(View view, String item, int position) {
        setText(view, R.id.item_text, item);
    }

    @Override
    public void onItemClick(View view, String item, int position) {
        // The superclass handling runs first, so the library's own click behaviour happens before
        // the pager jump.
        super.onItemClick(view, item, position);
        activity.vp.setCurrentItem(position);
    }
}
