/*
 * Photo picker callback for SettingActivity: the first selected path is kept in tempString,
 * encoded by FileUtils.encodeImage and passed to uploadAvatar. Cancelling does nothing.
 */
package com.zenravio.huasuanhaoche.ui.activity;

import com.zenravio.huasuanhaoche.utils.FileUtils;

import java.util.List;

class SettingPhotoPickListener implements PhotoActivity.PhotoCallback {

    final SettingActivity activity;

    SettingPhotoPickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPhotosSelected(List<String> photos) {
        activity.tempString = photos.get(0);
        activity.uploadAvatar(FileUtils.encodeImage(activity.tempString));
    }

    @Override
    public void onCancel() {
    }
}
