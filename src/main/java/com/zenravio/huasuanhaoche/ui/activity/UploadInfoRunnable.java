/*
 * Acts on the upload reply: code 200 queues FinishOrOpenOrderTask through runOnUiThread, while
 * other codes dismiss the loading dialog and show msg as a toast, leaving the screen open.
 */
package com.zenravio.huasuanhaoche.ui.activity;

import com.alibaba.fastjson.JSONObject;

class UploadInfoRunnable implements Runnable {
    final UploadInfoCallback owner;
    final JSONObject result;

    UploadInfoRunnable(UploadInfoCallback callback, JSONObject object) {
        owner = callback;
        result = object;
    }

    @Override
    public void run() {
        if (result.getInteger("code").intValue() == 200) {
            owner.activity.runOnUiThread(new FinishOrOpenOrderTask(this));
        } else {
            owner.activity.loadingDialog.dismiss();
            owner.activity.showToast(result.getString("msg"));
        }
    }
}
