package com.zenravio.huasuanhaoche.ui.activity;

import android.view.View;

import com.zenravio.huasuanhaoche.R;
import com.zhengsr.tablib.view.b.c_2;

import java.util.List;

class TabTextAdapter extends c_2<String> {
    final AnjieActivity activity;

    /**
     * defaultPos and list pass straight to the base class.
     */
    TabTextAdapter(AnjieActivity activity, int defaultPos, List<String> list) {
        super(defaultPos, list);
        this.activity = activity;
    }

    @Override
    public void a(View itemView, String itemData, int position) {
        a(itemView, R.id.item_text, itemData);
    }

    @Override
    public void b(View itemView, String itemData, int position) {
        super.b(itemView, itemData, position);
        // After the base handling, the pager moves to the same position so the tab and the page
        // stay in step.
        activity.vp.setCurrentItem(position);
    }
}
