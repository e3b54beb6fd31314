/*
 * Branches on a submit reply: code 200 hands off to SubmitSuccessRunnable through runOnUiThread,
 * and any other code dismisses the loading dialog and shows the server's msg as a toast.
 */
package com.zenravio.huasuanhaoche.ui.activity;

import com.alibaba.fastjson.JSONObject;

class SubmitResultRunnable implements Runnable {
    final UploadSubmitCallback owner;
    final JSONObject result;

    SubmitResultRunnable(UploadSubmitCallback uploadSubmitCallback, JSONObject object) {
        this.owner=uploadSubmitCallback;
        result=object;
    }

    @Override
    public void run() {
        if(result.getInteger("code").intValue() ==200) {
            owner.activity.runOnUiThread(new SubmitSuccessRunnable(this));
        }else {
            owner.activity.loadingDialog.dismiss();
            owner.activity.showToast(result.getString("msg"));
        }
    }

}
