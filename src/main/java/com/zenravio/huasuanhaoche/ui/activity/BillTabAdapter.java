package com.zenravio.huasuanhaoche.ui.activity;

import android.view.View;

import com.zenravio.huasuanhaoche.R;
import com.zhengsr.tablib.view.b.c_2;

import java.util.List;

class BillTabAdapter extends c_2<String> {
    final MyBillActivity activity;
    BillTabAdapter(MyBillActivity billActivity, int i, List list) {
        super(i, list);
        activity = billActivity;
    }

    @Override
    public void a(View convertView, String item, int position) {
        a(convertView, R.id.item_text, item);
    }

    @Override
    public void b(View view, String s, int position) {
        super.b(view, s, position);
        // Runs the base handling first, then moves the pager to the same index, so tab positions
        // must match pager pages one to one.
        activity.vp.setCurrentItem(position);
    }
}
