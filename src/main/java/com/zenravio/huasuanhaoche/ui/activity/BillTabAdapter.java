/*
 * Adapts a list of strings into tabs for the bill screen. Each tab shows its string in item_text,
 * and tapping a tab moves the activity's view pager to the same position, so the tab order must
 * match the page order.
 */
package com.zenravio.huasuanhaoche.ui.activity;

import android.view.View;

import com.zenravio.huasuanhaoche.R;
import com.zhengsr.tablib.view.adapter.TabFlowAdapter;

import java.util.List;

class BillTabAdapter extends TabFlowAdapter<String> {
    final MyBillActivity activity;
    BillTabAdapter(MyBillActivity billActivity, int itemLayout, List list) {
        super(itemLayout, list);
        activity = billActivity;
    }

    @Override
    public void bindView(View convertView, String item, int position) {
        setText(convertView, R.id.item_text, item);
    }

    @Override
    public void onItemClick(View view, String item, int position) {
        super.onItemClick(view, item, position);
        activity.vp.setCurrentItem(position);
    }
}
