package com.zenravio.huasuanhaoche.ui.activity;

import android.view.View;

import com.zenravio.huasuanhaoche.R;
import com.zhengsr.tablib.view.b.c_2;

import java.util.List;

class OrderTabAdapter extends c_2<String> {

    final OrderActivity activity;

    OrderTabAdapter(OrderActivity activity, int layoutId, List<String> dates) {
        super(layoutId, dates);
        this.activity = activity;
    }

    @Override
    public void a(View view, String item, int pos) {
        a(view, R.id.item_text, item);
    }

    /**
     * After the base handling, vp moves to the same position, so tab order and page order must
     * match one to one.
     */
    @Override
    public void b(View view, String item, int position) {
        super.b(view, item, position);
        activity.vp.setCurrentItem(position);
    }
}
