/*
 * Dialog button handler that opens LeaveMessageActivity from CouponDetailActivity and then
 * dismisses the dialog it came from.
 */
package com.zenravio.huasuanhaoche.ui.activity;

import android.view.View;

import com.zenravio.base.BaseDialog;

class CouponLeaveMessageListener implements BaseDialog.ButtonClickListener {
  final CouponDetailActivity activity;

  CouponLeaveMessageListener(CouponDetailActivity owner) {
    this.activity = owner;
  }

  @Override
  public void onClick(BaseDialog dialog, View view) {
    activity.startActivity(LeaveMessageActivity.class);
    dialog.dismiss();
  }
}
