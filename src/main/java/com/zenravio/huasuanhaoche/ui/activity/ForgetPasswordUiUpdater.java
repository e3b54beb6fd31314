/*
 * Shows the outcome of a reset-password request. Code 200 shows the server's msg as a toast and
 * closes the screen. Any other code shows msg in an error ToastDialog and leaves the screen open
 * for another try.
 */
package com.zenravio.huasuanhaoche.ui.activity;

import com.alibaba.fastjson.JSONObject;
import com.zenravio.huasuanhaoche.ui.dialog.ToastDialog;

class ForgetPasswordUiUpdater implements Runnable {
    final ForgetPasswordCallback parent;
    final JSONObject json;

    ForgetPasswordUiUpdater(ForgetPasswordCallback parent, JSONObject json) {
        this.parent = parent;
        this.json = json;
    }

    @Override
    public void run() {
        if(json.getInteger("code") == 200){
            parent.activity.showToast(json.getString("msg"));
            parent.activity.finish();
        }else {
            new ToastDialog.ToastDialogBuilder(parent.activity)
                    .setType(ToastDialog.Type.ERROR)
                    .setMessage(json.getString("msg"))
                    .show();
        }
    }
}
