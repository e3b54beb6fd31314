/*
 * Button listener for a dialog shown from HomeCarDetailActivity; a click only dismisses the
 * dialog, and the stored activity is never read.
 */
package com.zenravio.huasuanhaoche.ui.activity;

import android.view.View;

import com.zenravio.base.BaseDialog;

class HomeCarDetailDismissListener implements BaseDialog.ButtonClickListener {

    final HomeCarDetailActivity activity;

    HomeCarDetailDismissListener(HomeCarDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(BaseDialog dialog, View bar) {
        dialog.dismiss();
    }
}
