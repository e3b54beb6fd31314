/*
 * Copies the four values from the response's data object into the fans screen's text views,
 * reaching the screen through the callback that created it, so it must run on the main thread.
 */
package com.zenravio.huasuanhaoche.ui.activity;

import com.alibaba.fastjson.JSONObject;

class FansInfoUpdater implements Runnable {
    final FansCallback callback;
    final JSONObject object;

    FansInfoUpdater(FansCallback callback, JSONObject object) {
        this.callback = callback;
        this.object = object;
    }

    @Override
    public void run() {
        // A key missing from data gives null from getString.
        this.callback.activity.tv_count.setText(this.object.getJSONObject("data").getString("fans_count"));
        this.callback.activity.tv_today_count.setText(this.object.getJSONObject("data").getString("today_count"));
        this.callback.activity.tv_yesterday_count.setText(this.object.getJSONObject("data").getString("yesterday_count"));
        this.callback.activity.tv_name.setText(this.object.getJSONObject("data").getString("my_parent_user"));
    }
}
