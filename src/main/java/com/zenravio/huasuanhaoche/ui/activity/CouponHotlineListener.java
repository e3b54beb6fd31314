/*
 * Dialog button handler for CouponDetailActivity: closes the current dialog and, when a service
 * phone is known, opens a non-cancelable confirm dialog showing that number with a call button
 * wired to CallServiceConfirmListener.
 */
package com.zenravio.huasuanhaoche.ui.activity;

import android.view.View;

import com.zenravio.base.BaseDialog;
import com.zenravio.huasuanhaoche.R;
import com.zenravio.huasuanhaoche.ui.dialog.ConfirmDialog;
import com.zenravio.huasuanhaoche.utils.StringUtils;

class CouponHotlineListener implements BaseDialog.ButtonClickListener {
  final CouponDetailActivity activity;

  CouponHotlineListener(CouponDetailActivity owner) {
    this.activity = owner;
  }

  @Override
  public void onClick(BaseDialog dialog, View view) {

    dialog.dismiss();

    // With an empty or missing servicePhone the click only dismisses the dialog.
    if (StringUtils.isNotEmpty(activity.servicePhone)) {
      new ConfirmDialog.DialogBuilder(activity)
        .setTitle("客服热线")
        .setMessage(activity.servicePhone)
        .setConfirm("呼叫")
        .setCancel(activity.getString(R.string.common_cancel))
        .setCancelable(false)
        .setListener(new CallServiceConfirmListener(activity, activity.servicePhone))
        .show();
    }
  }
}
