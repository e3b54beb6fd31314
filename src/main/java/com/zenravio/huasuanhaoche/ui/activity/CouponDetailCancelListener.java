/*
 * Button listener for a BaseDialog opened from CouponDetailActivity; a click only dismisses the
 * dialog passed to onClick.
 */
package com.zenravio.huasuanhaoche.ui.activity;

import android.view.View;

import com.zenravio.base.BaseDialog;

class CouponDetailCancelListener implements BaseDialog.ButtonClickListener {

    final CouponDetailActivity activity;

    CouponDetailCancelListener(CouponDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(BaseDialog dialog, View v) {
        dialog.dismiss();
    }
}
