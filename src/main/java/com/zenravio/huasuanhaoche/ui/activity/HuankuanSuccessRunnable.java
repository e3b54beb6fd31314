/*
 * Runs on the UI thread after a successful repayment: it toasts the server msg and opens
 * MyBillActivity for the activity's orderId.
 */
package com.zenravio.huasuanhaoche.ui.activity;

import android.content.Intent;

import com.alibaba.fastjson.JSONObject;

class HuankuanSuccessRunnable implements Runnable {
    final HuankuanCallback callback;
    final JSONObject object;

    HuankuanSuccessRunnable(HuankuanCallback callback, JSONObject object) {
        this.callback = callback;
        this.object = object;
    }

    @Override
    public void run() {
        callback.activity.showToast(object.getString("msg"));
        Intent intent = new Intent(callback.activity, MyBillActivity.class);
        // The bill screen receives the order id under the key id.
        intent.putExtra("id", callback.activity.orderId);
        // Closes activities stacked above an existing MyBillActivity.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        callback.activity.startActivity(intent);
    }
}
