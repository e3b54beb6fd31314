package com.zenravio.huasuanhaoche.ui.activity;

import android.view.View;

import com.zenravio.huasuanhaoche.R;
import com.zhengsr.tablib.view.b.c_2;

import java.util.List;

/**
 * Tab labels for FansActivity. A tab click moves the pager to the same index, so tab and page
 * order must match.
 */
class FansTabAdapter extends c_2<String> {
    final FansActivity activity;

    FansTabAdapter(FansActivity fansActivity, int i, List list) {
        super(i, list);
        this.activity = fansActivity;
    }

    @Override
    public void a(View view, String str, int i) {
        a(view, (int) R.id.item_text, str);
    }

    @Override
    public void b(View view, String str, int i) {
        super.b(view, str, i);
        activity.vp.setCurrentItem(i);
    }
}
