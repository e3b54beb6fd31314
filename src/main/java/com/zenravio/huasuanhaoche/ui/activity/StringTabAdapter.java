package com.zenravio.huasuanhaoche.ui.activity;

import android.view.View;

import com.zenravio.huasuanhaoche.R;
import com.zhengsr.tablib.view.b.b_2;

import java.util.List;

class StringTabAdapter extends b_2<String> {
    final BannerController outer;

    StringTabAdapter(BannerController outer, int id, List<String> data) {
        super(id, data);
        this.outer = outer;
    }

    /**
     * Writes each tab string into the R.id.tv view of its item; position is not used.
     */
    @Override
    public void a(View helper, String item, int position) {
        a(helper, R.id.tv, item);
    }
}
