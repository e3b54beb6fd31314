/*
 * Applies the info-submit result on the UI thread, closing the loading dialog first. Code 200
 * posts an "info_submit" MessageWrap on the default EventBus and finishes the activity. Any other
 * code shows the server msg and keeps the screen open.
 */
package com.zenravio.huasuanhaoche.ui.activity;

import com.alibaba.fastjson.JSONObject;
import com.zenravio.huasuanhaoche.entity.MessageWrap;

import org.greenrobot.eventbus.EventBus;

class InfoSubmitRunnable implements Runnable {

    final UploadQucheInfoCouponCallback owner;
    final JSONObject result;

    InfoSubmitRunnable(UploadQucheInfoCouponCallback owner, JSONObject result) {
        this.owner = owner;
        this.result = result;
    }

    @Override
    public void run() {
        owner.activity.loadingDialog.dismiss();
        int status = result.getInteger("code");
        if (status == 200) {
            EventBus.getDefault().post(MessageWrap.getInstance("info_submit"));
            owner.activity.finish();
        } else {
            owner.activity.showToast(result.getString("msg"));
        }
    }
}
