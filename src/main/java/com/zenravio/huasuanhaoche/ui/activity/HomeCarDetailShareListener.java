/*
 * Share result listener for HomeCarDetailActivity: a failed share shows a toast ending with the
 * error's message, while success and cancel do nothing.
 */
package com.zenravio.huasuanhaoche.ui.activity;

import com.zenravio.umeng.Platform;
import com.zenravio.umeng.ShareManager;

class HomeCarDetailShareListener implements ShareManager.ShareListener {

    final HomeCarDetailActivity activity;

    HomeCarDetailShareListener(HomeCarDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Platform platform, Throwable t) {
        activity.showToast("分享出错" + t.getMessage());
    }

    @Override
    public void onSucceed(Platform platform) {
    }

    @Override
    public void onCancel(Platform platform) {
    }

}
