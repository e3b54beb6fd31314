/*
 * Reacts to share outcomes on the invite screen. Cancel toasts a fixed notice, an error toasts a
 * fixed prefix joined with the throwable's message, and success does nothing.
 */
package com.zenravio.huasuanhaoche.ui.activity;

import com.zenravio.umeng.Platform;
import com.zenravio.umeng.ShareManager;

class InviteFriendShareListener implements ShareManager.ShareListener {
   final InviteFriendActivity activity;

   InviteFriendShareListener(InviteFriendActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onCancel(Platform platform) {
      activity.showToast("分享取消");
   }

   @Override
   public void onSucceed(Platform platform) {
   }

   @Override
   public void onError(Platform platform, Throwable throwable) {
      // A null message is appended as the text null.
      activity.showToast("分享出错" + throwable.getMessage());
   }
}
