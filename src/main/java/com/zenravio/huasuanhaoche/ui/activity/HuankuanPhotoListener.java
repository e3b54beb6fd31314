/*
 * Takes the first photo picked in PhotoActivity as the proof image of HuankuanActivity and shows
 * it in iv_add. Cancelling keeps any earlier choice.
 */
package com.zenravio.huasuanhaoche.ui.activity;

import com.zenravio.huasuanhaoche.http.glide.GlideHelper;

import java.util.List;

class HuankuanPhotoListener implements PhotoActivity.PhotoCallback {

    final HuankuanActivity activity;

    HuankuanPhotoListener(HuankuanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPhotosSelected(List<String> data) {
        // Only data.get(0) is used; any further picks are ignored.
        activity.proofImage = data.get(0);
        GlideHelper.with(activity)
                .load(activity.proofImage)
                .into(activity.iv_add);
    }

    @Override
    public void onCancel() {

    }
}
