/*
 * Applies an upload result on the UI thread for UploadQucheInfoActivity, closing the loading
 * dialog first. On code 200 a flag of 1 just finishes the screen, and any other flag opens
 * OrderActivity. Other codes show the server msg.
 */
package com.zenravio.huasuanhaoche.ui.activity;

import android.content.Intent;

import com.alibaba.fastjson.JSONObject;

class OrderNavigateRunnable implements Runnable {

    final UploadQucheCallback owner;
    final JSONObject result;

    OrderNavigateRunnable(UploadQucheCallback owner, JSONObject result) {
        this.owner = owner;
        this.result = result;
    }

    @Override
    public void run() {
        owner.activity.loadingDialog.dismiss();

        int status = result.getInteger("code");
        if (status == 200) {
            if (owner.activity.flag == 1) {
                owner.activity.finish();
            } else {
                Intent i = new Intent(owner.activity, OrderActivity.class);
                // FLAG_ACTIVITY_CLEAR_TOP brings an existing OrderActivity forward and removes the
                // activities above it in the task.
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                owner.activity.startActivity(i);
            }
        } else {
            owner.activity.showToast(result.getString("msg"));
        }
    }
}
