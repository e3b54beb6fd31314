/*
 * Fills the order form's address block on the UI thread from the address DefaultAddressCallback
 * stored in ConfigOrderActivity.selectedAddress, or hides the block and shows the choose button
 * when there is none.
 */
package com.zenravio.huasuanhaoche.ui.activity;

import android.view.View;

import com.zenravio.huasuanhaoche.R;

class ConfigOrderAddressUpdater implements Runnable {
  final DefaultAddressCallback callback;

  ConfigOrderAddressUpdater(DefaultAddressCallback owner) {
    callback = owner;
  }

  @Override
  public void run() {
    if (this.callback.activity.selectedAddress != null) {
      this.callback.activity.tv_name.setText(this.callback.activity.selectedAddress.getUsername());
      // Concatenating with "" hands setText a String whatever type getMobile returns.
      this.callback.activity.tv_phone.setText(this.callback.activity.selectedAddress.getMobile() + "");
      // Location and area are joined with no separator.
      this.callback.activity.tv_address.setText(this.callback.activity.selectedAddress.getLocation() + this.callback.activity.selectedAddress.getArea());
      this.callback.activity.addressId = this.callback.activity.selectedAddress.getId();
    } else {
      this.callback.activity.findViewById(R.id.ll_wrap).setVisibility(View.GONE);
      this.callback.activity.btn_choose.setVisibility(View.VISIBLE);
    }

  }
}
