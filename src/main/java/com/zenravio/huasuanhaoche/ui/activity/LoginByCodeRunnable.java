/*
 * Applies the code-login reply on the UI thread. On code 200 it saves data.token, opens
 * HomeActivity and finishes the login screen; otherwise it shows an error ToastDialog with the
 * server msg.
 */
package com.zenravio.huasuanhaoche.ui.activity;

import com.alibaba.fastjson.JSONObject;
import com.zenravio.huasuanhaoche.ui.dialog.ToastDialog;
import com.zenravio.huasuanhaoche.utils.PrefsUtils;

class LoginByCodeRunnable implements Runnable {


    LoginByCodeRunnable(LoginByCodeCallback callback, JSONObject object) {
        this.callback = callback;
        this.object = object;
    }

    final LoginByCodeCallback callback;
    final JSONObject object;

    @Override
    public void run() {
        if (object.getInteger("code") == 200) {
            // The token is saved before HomeActivity starts, so it is in place when the next
            // screen begins.
            PrefsUtils.saveToken(callback.activity, object.getJSONObject("data").getString("token"));
            callback.activity.startActivity(HomeActivity.class);
            // finish removes the login screen, so pressing back does not return to it.
            callback.activity.finish();
        } else {
            (new ToastDialog.ToastDialogBuilder(callback.activity)).

                    setType(ToastDialog.Type.ERROR).

                    setMessage(object.getString("msg")).show();
        }
    }
}
