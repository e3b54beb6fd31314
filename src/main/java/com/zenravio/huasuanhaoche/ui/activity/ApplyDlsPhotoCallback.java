/*
 * Takes the photo picker's result for ApplyDlsActivity: the chosen path is stored on the activity
 * and loaded into its photo view.
 */
package com.zenravio.huasuanhaoche.ui.activity;

import com.zenravio.huasuanhaoche.http.glide.GlideHelper;

import java.util.List;

class ApplyDlsPhotoCallback implements PhotoActivity.PhotoCallback {

    final ApplyDlsActivity activity;

    ApplyDlsPhotoCallback(ApplyDlsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPhotosSelected(List<String> data) {
        // Only the first path is kept.
        activity.imagePath = data.get(0);
        GlideHelper.with(activity)
                .load(activity.imagePath)
                .into(activity.iv_photo);
    }

    @Override
    public void onCancel() {
    }
}
