package com.zenravio.huasuanhaoche.ui.dialog;

import android.view.View;

/**
 * Cancel button handler that closes the image share dialog without sharing or saving.
 */
class ShareImageCancelClickListener implements View.OnClickListener {

    final ShareImageDialogs.ShareImageBuilder builder;

    ShareImageCancelClickListener(ShareImageDialogs.ShareImageBuilder builder) {
        this.builder = builder;
    }

    @Override
    public void onClick(View v) {
        builder.dismiss();
    }
}
