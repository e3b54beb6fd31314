/*
 * Applies the password reset result on the UI thread. Code 200 shows the server msg as a toast and
 * finishes the activity. Any other code shows msg in an error ToastDialog and keeps the screen
 * open for another try.
 */
package com.zenravio.huasuanhaoche.ui.activity;

import com.alibaba.fastjson.JSONObject;
import com.zenravio.huasuanhaoche.ui.dialog.ToastDialog;

class PasswordResetResultRunnable implements Runnable {

    final PasswordResetCallback owner;
    final JSONObject result;

    PasswordResetResultRunnable(PasswordResetCallback owner, JSONObject result) {
        this.owner = owner;
        this.result = result;
    }

    @Override
    public void run() {
        int status = result.getInteger("code");
        if (status == 200) {
            owner.activity.showToast(result.getString("msg"));
            owner.activity.finish();
        } else {
            new ToastDialog.ToastDialogBuilder(owner.activity)
                    .setType(ToastDialog.Type.ERROR)
                    .setMessage(result.getString("msg"))
                    .show();
        }
    }
}
