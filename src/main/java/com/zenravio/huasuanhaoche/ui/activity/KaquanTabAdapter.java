package com.zenravio.huasuanhaoche.ui.activity;

import android.view.View;

import com.zenravio.huasuanhaoche.R;
import com.zhengsr.tablib.view.b.c_2;

import java.util.List;

/**
 * Tab labels for MyKaquanActivity.
 */
class KaquanTabAdapter extends c_2<String> {
    final MyKaquanActivity activity;

    KaquanTabAdapter(MyKaquanActivity myKaquanActivity, int i, List list) {
        super(i, list);
        this.activity = myKaquanActivity;
    }

    @Override
    public void a(View view, String str, int i) {
        a(view, (int) R.id.item_text, str);
    }

    @Override
    public void b(View view, String str, int i) {
        super.b(view, str, i);
        // The pager index equals the tab index, so tabs and pages must be listed in the same
        // order.
        activity.vp.setCurrentItem(i);
    }
}
