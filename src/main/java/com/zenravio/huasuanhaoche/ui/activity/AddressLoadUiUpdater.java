/*
 * Runs on the UI thread to replace the activity's addresses with freshly parsed data. It then
 * shows the empty view when nothing came back and redraws the adapter.
 */
package com.zenravio.huasuanhaoche.ui.activity;

import android.view.View;

import com.zenravio.huasuanhaoche.entity.AddressBean;

import java.util.List;

class AddressLoadUiUpdater implements Runnable {
    final AddressListCallback outer;
    final List<AddressBean> data;

    AddressLoadUiUpdater(AddressListCallback outer, List<AddressBean> data) {
        this.outer = outer;
        this.data = data;
    }

    @Override
    public void run() {
        // Clearing before adding replaces the old contents instead of appending, so a reload never
        // shows a row twice.
        outer.activity.addresses.clear();
        outer.activity.addresses.addAll(data);
        // The empty view is toggled by list size before the adapter is notified.
        if (outer.activity.addresses.size() == 0) {
            outer.activity.ll_empty.setVisibility(View.VISIBLE);
        } else {
            outer.activity.ll_empty.setVisibility(View.GONE);
        }
        outer.activity.adapter.notifyDataSetChanged();
    }
}
