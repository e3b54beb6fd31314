/*
 * Binds each string in its list to the R.id.tv view of the item layout, for a label flow built on
 * LabelFlowAdapter.
 */
package com.zenravio.huasuanhaoche.ui.activity;

import android.view.View;

import com.zenravio.huasuanhaoche.R;
import com.zhengsr.tablib.view.adapter.LabelFlowAdapter;

import java.util.List;

class TextItemAdapter extends LabelFlowAdapter<String> {
    final CouponDetailBinder owner;

    TextItemAdapter(CouponDetailBinder owner, int layoutResId, List data) {
        super(layoutResId, data);
        this.owner = owner;
    }

    @Override
    public void bindView(View viewHolder, String data, int position) {
        setText(viewHolder, R.id.tv, data);
    }
}
