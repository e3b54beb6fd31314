/*
 * Receives the picture-picker result for the payment proof. Cancel toasts a fixed notice, and a
 * selection keeps the first path in payImagePath and shows it in iv_add through GlideHelper.
 */
package com.zenravio.huasuanhaoche.ui.activity;

import com.zenravio.huasuanhaoche.http.glide.GlideHelper;

import java.util.List;

class PayOfflinePhotoCallback implements PhotoActivity.PhotoCallback {
    final PayOfflineActivity activity;

    PayOfflinePhotoCallback(PayOfflineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        activity.showToast("取消了");
    }

    @Override
    public void onPhotosSelected(List<String> list) {
        // Only the first path is used; an empty list throws IndexOutOfBoundsException.
        activity.payImagePath = list.get(0);
        GlideHelper.with(activity).load(activity.payImagePath).into(activity.iv_add);
    }
}
