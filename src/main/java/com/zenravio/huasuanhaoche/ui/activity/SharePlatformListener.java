/*
 * Reports share results from InviteShareFragment as toasts: a cancel shows a fixed message, an
 * error appends the throwable's message, and success shows nothing.
 */
package com.zenravio.huasuanhaoche.ui.activity;

import com.zenravio.umeng.Platform;
import com.zenravio.umeng.ShareManager;

class SharePlatformListener implements ShareManager.ShareListener {
  final InviteShareFragment owner;

  SharePlatformListener(InviteShareFragment owner) {
    this.owner = owner;
  }

  @Override
  public void onCancel(Platform platform) {
    owner.showToast("分享取消");
  }

  @Override
  public void onSucceed(Platform platform) {

  }

  @Override
  public void onError(Platform platform, Throwable throwable) {
    owner.showToast("分享出错" + throwable.getMessage());
  }
}
