package com.zenravio.huasuanhaoche.ui.activity;

import android.view.View;

import com.zenravio.huasuanhaoche.R;
import com.zhengsr.tablib.view.b.b_2;

import java.util.List;

/**
 * Adapter for the car's service labels; it is built only when that list is not empty.
 */
class ServiceLabelAdapter extends b_2<String> {

    final CarDetailUiUpdater owner;

    ServiceLabelAdapter(CarDetailUiUpdater owner, int layoutId, List dataList) {
        super(layoutId, dataList);
        this.owner = owner;
    }

    @Override
    public void a(View view, String data, int pos) {
        a(view, R.id.tv, data);
    }
}
