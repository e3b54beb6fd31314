/*
 * Runs on the UI thread after a successful bind, setting the sb_bindvx row's right text to the
 * bound label, removing its right icon and hiding tv_wx.
 */
package com.zenravio.huasuanhaoche.ui.activity;

import android.view.View;

class BindWxSuccessRunnable implements Runnable {
    final BindWxCallback outer;

    BindWxSuccessRunnable(BindWxCallback bindWxCallback) {
        this.outer = bindWxCallback;
    }

    @Override
    public void run() {
        this.outer.activity.sb_bindvx.setRightText("已绑定");
        this.outer.activity.sb_bindvx.setRightIcon(null);
        this.outer.activity.tv_wx.setVisibility(View.GONE);
    }
}
