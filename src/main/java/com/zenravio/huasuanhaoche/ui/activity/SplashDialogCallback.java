/*
 * Acts on the splash screen's confirm dialog: cancelling closes the splash screen, while
 * confirming stores first as true and then requests permissions.
 */
package com.zenravio.huasuanhaoche.ui.activity;

import com.zenravio.base.BaseDialog;
import com.zenravio.huasuanhaoche.ui.dialog.ConfirmDialog;

class SplashDialogCallback implements ConfirmDialog.ConfirmDialogListener {

    final SplashActivity activity;

    @Override
    public void onCancel(BaseDialog baseDialog) {
        activity.finish();
    }

    @Override
    public void onConfirm(BaseDialog baseDialog) {
        activity.prefsEditor.putBoolean("first",true);
        // commit writes synchronously, so the flag is stored before the permission request begins.
        activity.prefsEditor.commit();
        activity.requestPermissions();
    }

    SplashDialogCallback(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }
}
