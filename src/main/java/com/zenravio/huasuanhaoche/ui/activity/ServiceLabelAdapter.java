/*
 * Binds each service label string into the tv text view of the item layout for a LabelFlowAdapter
 * flow. CarDetailUiUpdater builds it with the car's service list.
 */
package com.zenravio.huasuanhaoche.ui.activity;

import android.view.View;

import com.zenravio.huasuanhaoche.R;
import com.zhengsr.tablib.view.adapter.LabelFlowAdapter;

import java.util.List;

class ServiceLabelAdapter extends LabelFlowAdapter<String> {

    final CarDetailUiUpdater owner;

    ServiceLabelAdapter(CarDetailUiUpdater owner, int layoutId, List dataList) {
        super(layoutId, dataList);
        this.owner = owner;
    }

    @Override
    public void bindView(View view, String data, int pos) {
        setText(view, R.id.tv, data);
    }
}
