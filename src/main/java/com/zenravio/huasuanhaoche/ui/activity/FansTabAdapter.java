package com.zenravio.huasuanhaoche.ui.activity;

import android.view.View;

import com.zenravio.huasuanhaoche.R;
import com.zhengsr.tablib.view.adapter.TabFlowAdapter;

import java.util.List;

/**
 * Tab labels for FansActivity. A tab click moves the pager to the same index, so tab and page
 * order must match.
 */
class FansTabAdapter extends TabFlowAdapter<String> {
    final FansActivity activity;

    FansTabAdapter(FansActivity fansActivity, int i, List list) {
        super(i, list);
        this.activity = fansActivity;
    }

    @Override
    public void bindView(View view, String str, int i) {
        setText(view, R.id.item_text, str);
    }

    @Override
    public void onItemClick(View view, String str, int i) {
        super.onItemClick(view, str, i);
        activity.vp.setCurrentItem(i);
    }
}
