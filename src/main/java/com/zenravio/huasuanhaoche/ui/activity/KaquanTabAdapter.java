package com.zenravio.huasuanhaoche.ui.activity;

import android.view.View;

import com.zenravio.huasuanhaoche.R;
import com.zhengsr.tablib.view.adapter.TabFlowAdapter;

import java.util.List;

/**
 * Tab labels for MyKaquanActivity.
 */
class KaquanTabAdapter extends TabFlowAdapter<String> {
    final MyKaquanActivity activity;

    KaquanTabAdapter(MyKaquanActivity myKaquanActivity, int i, List list) {
        super(i, list);
        this.activity = myKaquanActivity;
    }

    @Override
    public void bindView(View view, String str, int i) {
        setText(view, R.id.item_text, str);
    }

    @Override
    public void onItemClick(View view, String str, int i) {
        super.onItemClick(view, str, i);
        // The pager index equals the tab index, so tabs and pages must be listed in the same
        // order.
        activity.vp.setCurrentItem(i);
    }
}
