/*
 * Applies a login reply. On code 200 it saves the token from data, opens HomeActivity and finishes
 * the current activity so that back does not return to it; any other code shows an error toast
 * dialog with the server's msg.
 */
package com.zenravio.huasuanhaoche.ui.activity;

import com.alibaba.fastjson.JSONObject;
import com.zenravio.huasuanhaoche.ui.dialog.ToastDialog;
import com.zenravio.huasuanhaoche.utils.PrefsUtils;

class LoginResultRunnable implements Runnable {
    final OtherLoginCallback owner;
    final JSONObject result;

    LoginResultRunnable(OtherLoginCallback otherLoginCallback, JSONObject object) {
        owner=otherLoginCallback;
        result=object;
    }

    @Override
    public void run() {
        if(result.getInteger("code")==200){
            PrefsUtils.saveToken(owner.activity,result.getJSONObject("data").getString("token"));
            owner.activity.startActivity(HomeActivity.class);
            owner.activity.finish();
        }else {
            new ToastDialog.ToastDialogBuilder(owner.activity).setType(ToastDialog.Type.ERROR).setMessage(result.getString("msg")).show();
        }
    }
}
