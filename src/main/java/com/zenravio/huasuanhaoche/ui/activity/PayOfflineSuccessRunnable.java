/*
 * After a successful offline payment, toasts the server msg and then goes by the activity's flag.
 * A flag of 1 goes to HomeActivity, 2 goes to OrderActivity, and any other value stays on the
 * current screen.
 */
package com.zenravio.huasuanhaoche.ui.activity;

import android.content.Intent;

import com.alibaba.fastjson.JSONObject;

class PayOfflineSuccessRunnable implements Runnable {
    final PayOfflineCallback callback;
    final JSONObject object;

    PayOfflineSuccessRunnable(PayOfflineCallback callback, JSONObject object) {
        this.callback = callback;
        this.object = object;
    }

    @Override
    public void run() {
        callback.activity.showToast(object.getString("msg"));
        if (callback.activity.flag == 1) {
            Intent intent = new Intent(callback.activity, HomeActivity.class);
            // CLEAR_TOP closes the screens stacked above an existing instance of the target.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            callback.activity.startActivity(intent);
        } else if (callback.activity.flag == 2) {
            Intent intent = new Intent(callback.activity, OrderActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            callback.activity.startActivity(intent);
        }
    }
}
