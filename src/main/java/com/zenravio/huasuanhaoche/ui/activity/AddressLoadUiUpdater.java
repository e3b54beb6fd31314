package com.zenravio.huasuanhaoche.ui.activity;

import android.view.View;

class AddressLoadUiUpdater implements Runnable {
    final AddressListCallback outer;

    AddressLoadUiUpdater(AddressListCallback outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        // The empty view is toggled by list size before f() is called on the adapter.
        if (outer.activity.addresses.size() == 0) {
            outer.activity.ll_empty.setVisibility(View.VISIBLE);
        } else {
            outer.activity.ll_empty.setVisibility(View.GONE);
        }
        outer.activity.adapter.notifyDataSetChanged();
    }
}
