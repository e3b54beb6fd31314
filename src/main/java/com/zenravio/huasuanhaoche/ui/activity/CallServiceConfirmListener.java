/*
 * Holds the activity and number given at construction. Both buttons dismiss the dialog first, so
 * it is gone before the dialer opens.
 */
package com.zenravio.huasuanhaoche.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.zenravio.base.BaseDialog;
import com.zenravio.huasuanhaoche.ui.dialog.ConfirmDialog;

/**
 * Confirm handler of the hotline dialogs. It closes the dialog and, on confirm, opens the dialer
 * with the number prefilled (ACTION_DIAL, as DialPhoneListener does).
 */
class CallServiceConfirmListener implements ConfirmDialog.ConfirmDialogListener {
    final Activity activity;
    final String phone;

    CallServiceConfirmListener(Activity activity, String phone) {
        this.activity = activity;
        this.phone = phone;
    }

    @Override
    public void onCancel(BaseDialog dialog) {
        dialog.dismiss();
    }

    @Override
    public void onConfirm(BaseDialog dialog) {
        dialog.dismiss();
        // ACTION_DIAL only fills in the dialer, so no CALL_PHONE permission is needed and the user
        // still has to press call.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        // The number is appended as given: "12345" becomes "tel:12345".
        intent.setData(Uri.parse("tel:" + phone));
        activity.startActivity(intent);
    }
}
