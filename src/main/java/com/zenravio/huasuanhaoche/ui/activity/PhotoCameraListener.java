/*
 * Camera result listener for PhotoActivity: a taken photo's file goes to handlePhoto, and a cancel
 * is passed, with this listener, to CameraCallbackHelper.onCameraCallback.
 */
package com.zenravio.huasuanhaoche.ui.activity;

import java.io.File;

public final class PhotoCameraListener implements CameraActivity.OnCameraListener {

  private final PhotoActivity photoActivity;

  public PhotoCameraListener(PhotoActivity photoActivity) {
    this.photoActivity = photoActivity;
  }

  @Override
  public final void onPhotoTaken(File file) {
    this.photoActivity.handlePhoto(file);
  }


  @Override
  public void onCancel() {
    CameraCallbackHelper.onCameraCallback(this);
  }
}
