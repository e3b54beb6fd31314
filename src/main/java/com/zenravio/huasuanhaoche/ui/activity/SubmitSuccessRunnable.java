/*
 * Completes a successful submission by dismissing the loading dialog, posting an "info_submit"
 * MessageWrap on the default EventBus for subscribers, and then finishing the activity.
 */
package com.zenravio.huasuanhaoche.ui.activity;

import com.zenravio.huasuanhaoche.entity.MessageWrap;

import org.greenrobot.eventbus.EventBus;

class SubmitSuccessRunnable implements Runnable{
    final SubmitResultRunnable owner;

    SubmitSuccessRunnable(SubmitResultRunnable submitResultRunnable) {
        owner=submitResultRunnable;
    }

    @Override
    public void run() {
        owner.owner.activity.loadingDialog.dismiss();
        EventBus.getDefault().post(MessageWrap.getInstance("info_submit"));
        owner.owner.activity.finish();
    }
}
