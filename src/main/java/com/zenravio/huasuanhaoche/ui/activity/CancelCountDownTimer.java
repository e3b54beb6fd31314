/*
 * Shows a live countdown to automatic closing in the order detail activity's tv_timeDown label,
 * reached through the fill task's owner chain, and refreshes it at the interval the caller passes.
 */
package com.zenravio.huasuanhaoche.ui.activity;

import android.os.CountDownTimer;

class CancelCountDownTimer extends CountDownTimer {
    final OrderDetailFillTask owner;

    CancelCountDownTimer(OrderDetailFillTask owner, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.owner=owner;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        long hour,minutes,second,day;
        // Example: millisUntilFinished = 90061000 ms gives 1 day, 1 h, 1 min, 1 s.
        day = millisUntilFinished / (60 * 60 * 24 * 1000);
        // Each unit first subtracts the larger units already taken, which keeps hour in 0-23 and
        // minutes and seconds in 0-59.
        hour = (millisUntilFinished - day * 24 * 60 * 60 * 1000) / (60 * 60 * 1000);
        minutes = (millisUntilFinished - day * 24 * 60 * 60 * 1000 -hour * 60 * 60 * 1000) / (60 * 1000);
        second = (millisUntilFinished - day * 24 * 60 * 60 * 1000 - hour * 60 * 60 * 1000 - minutes * 60 * 1000 ) / 1000;
        // Leading zero units are dropped: 61000 ms gives day 0, hour 0, minutes 1 and second 1 and
        // shows "剩1分1秒自动关闭", while any nonzero day shows all four units.
        if (day == 0 && hour == 0 && minutes == 0) {
            owner.owner.activity.tv_timeDown.setText("剩"+second + "秒自动关闭");
        } else if (day == 0 && hour == 0) {
            owner.owner.activity.tv_timeDown.setText("剩"+minutes + "分" + second + "秒自动关闭");
        } else if (day == 0) {
            owner.owner.activity.tv_timeDown.setText("剩"+hour + "时" + minutes + "分" + second + "秒自动关闭");
        } else {
            owner.owner.activity.tv_timeDown.setText("剩"+day + "天" + hour + "时" + minutes + "分" + second + "秒自动关闭");
        }
    }

    @Override
    public void onFinish() {

    }
}
