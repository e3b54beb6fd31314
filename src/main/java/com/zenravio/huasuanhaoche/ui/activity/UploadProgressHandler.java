/*
 * Counts messages whose what is 1 in the activity's pendingUploads field. When the count reaches
 * 4, it calls submitCouponInfo if the activity's flag is 3 and submitInfo otherwise. Messages with
 * any other what are ignored.
 */
package com.zenravio.huasuanhaoche.ui.activity;

import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;

class UploadProgressHandler extends Handler {
    final UploadPersonalInfoActivity activity;

    UploadProgressHandler(UploadPersonalInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(@NonNull Message msg) {
        super.handleMessage(msg);
        if (msg.what == 1) {
            // The counter lives on the activity, so a fifth message moves it past 4 and triggers
            // no second submit.
            ++activity.pendingUploads;
            // submit once all four uploads have reported back
            if (activity.pendingUploads == 4) {
                if (activity.flag == 3) {
                    activity.submitCouponInfo();
                } else {
                    activity.submitInfo();
                }
            }
        }
    }
}
