/*
 * Takes the first photo picked in PhotoActivity as photoUrl of UploadQucheInfoActivity and shows
 * it in iv_photo through GlideHelper. Cancelling keeps any earlier photo.
 */
package com.zenravio.huasuanhaoche.ui.activity;

import com.zenravio.huasuanhaoche.http.glide.GlideHelper;

import java.util.List;

class UploadPhotoListener implements PhotoActivity.PhotoCallback {

    final UploadQucheInfoActivity activity;

    UploadPhotoListener(UploadQucheInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPhotosSelected(List<String> data) {
        activity.photoUrl = data.get(0);
        GlideHelper.with(activity)
                .load(activity.photoUrl)
                .into(activity.iv_photo);
    }

    @Override
    public void onCancel() {

    }
}
