package com.zenravio.huasuanhaoche.ui.activity;

import android.view.View;

import com.zenravio.huasuanhaoche.R;
import com.zhengsr.tablib.view.b.c_2;

import java.util.List;

/**
 * Positions go straight through to activity.vp, so list order must match the order of its items.
 */
class AccountTabAdapter extends c_2<String> {

    final AccountActivity activity;

    AccountTabAdapter(AccountActivity activity, int itemLayout, List<String> list) {
        super(itemLayout, list);
        this.activity = activity;
    }

    @Override
    public void a(View view, String item, int position) {
        a(view, R.id.item_text, item);
    }

    @Override
    public void b(View view, String item, int position) {
        // The base handling runs first, then activity.vp is moved to the same position.
        super.b(view, item, position);
        activity.vp.setCurrentItem(position);
    }
}
