/*
 * Receives photos picked for LeaveMessageActivity, keeps only the first path in imagePath and
 * shows it in iv_add; cancelling leaves the earlier choice as it was.
 */
package com.zenravio.huasuanhaoche.ui.activity;

import com.zenravio.huasuanhaoche.http.glide.GlideHelper;

import java.util.List;

class LeaveMessagePhotoListener implements PhotoActivity.PhotoCallback {
  final LeaveMessageActivity activity;

  LeaveMessagePhotoListener(LeaveMessageActivity owner) {
    this.activity = owner;
  }

  @Override
  public void onPhotosSelected(List<String> data) {
    activity.imagePath = data.get(0);

    GlideHelper.with(activity)
      .load(activity.imagePath)
      .into(activity.iv_add);
  }

  @Override
  public void onCancel() {

  }
}
