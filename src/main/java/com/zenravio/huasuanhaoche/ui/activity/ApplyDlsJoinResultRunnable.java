/*
 * Applies the join result on the UI thread, closing the upload dialog first whatever the outcome.
 * Code 200 then shows the server msg as a toast and finishes the activity. Any other code shows
 * msg in an error ToastDialog and leaves the screen open.
 */
package com.zenravio.huasuanhaoche.ui.activity;

import com.alibaba.fastjson.JSONObject;
import com.zenravio.huasuanhaoche.ui.dialog.ToastDialog;

class ApplyDlsJoinResultRunnable implements Runnable {

    final ApplyDlsJoinCallback owner;
    final JSONObject result;

    ApplyDlsJoinResultRunnable(ApplyDlsJoinCallback owner, JSONObject result) {
        this.owner = owner;
        this.result = result;
    }

    @Override
    public void run() {
        owner.activity.uploadDialog.dismiss();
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
