/*
 * LabelFlowAdapter for string labels: each label view has its item text set on the child with id
 * tv. It keeps the CarDetailUiUpdater passed in.
 */
package com.zenravio.huasuanhaoche.ui.activity;

import android.view.View;

import com.zenravio.huasuanhaoche.R;
import com.zhengsr.tablib.view.adapter.LabelFlowAdapter;

import java.util.List;

class StringTabAdapter extends LabelFlowAdapter<String> {
    final CarDetailUiUpdater outer;

    StringTabAdapter(CarDetailUiUpdater outer, int id, List<String> data) {
        super(id, data);
        this.outer = outer;
    }

    @Override
    public void bindView(View helper, String item, int position) {
        setText(helper, R.id.tv, item);
    }
}
