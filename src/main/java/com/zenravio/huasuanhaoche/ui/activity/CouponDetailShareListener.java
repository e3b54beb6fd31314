/*
 * Share result listener for CouponDetailActivity. Success and cancel are ignored, and an error
 * shows a toast made of a fixed prefix followed by the throwable's message.
 */
package com.zenravio.huasuanhaoche.ui.activity;

import com.zenravio.umeng.Platform;
import com.zenravio.umeng.ShareManager;

class CouponDetailShareListener implements ShareManager.ShareListener {

    final CouponDetailActivity activity;

    CouponDetailShareListener(CouponDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSucceed(Platform platform) {
    }

    @Override
    public void onError(Platform platform, Throwable t) {
        activity.showToast("分享出错" + t.getMessage());
    }

    @Override
    public void onCancel(Platform platform) {
    }
}
