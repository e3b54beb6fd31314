/*
 * Click listener wired to the share dialog's cancel view; any click dismisses the owning
 * ShareDialogBuilder.
 */
package com.zenravio.huasuanhaoche.ui.dialog;

import android.view.View;

class ShareCancelClickListener implements View.OnClickListener {

    final ShareDialogs.ShareDialogBuilder builder;

    ShareCancelClickListener(ShareDialogs.ShareDialogBuilder builder) {
        this.builder = builder;
    }

    @Override
    public void onClick(View v) {
        builder.dismiss();
    }
}
