/*
 * Runs the outcome of a WeChat login lookup, reading the activity and the WeChat profile fields
 * held by the WeChatLoginCallback that created it.
 */
package com.zenravio.huasuanhaoche.ui.activity;

import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.zenravio.huasuanhaoche.utils.PrefsUtils;

class WeChatLoginResultRunnable implements Runnable {
    /**
     * Source of the activity to navigate from and of the openId, avatar and nickname forwarded on
     * a first login.
     */
    final WeChatLoginCallback state;
    /**
     * Parsed reply; its data object must be present, as both branches read it.
     */
    final JSONObject response;

    WeChatLoginResultRunnable(WeChatLoginCallback state, JSONObject response) {
        this.state = state;
        this.response = response;
    }

    @Override
    public void run() {
        // Both branches read data.is_reg: 0 passes the WeChat identity on to TuiGuangMaActivity, 1
        // logs in, and any other value does nothing.
        if (response.getJSONObject("data").getInteger("is_reg") == 0){
            Intent intent = new Intent(state.activity, TuiGuangMaActivity.class);
            intent.putExtra("flag", 1);
            intent.putExtra("openid", state.openId);
            intent.putExtra("avatar", state.avatar);
            intent.putExtra("username", state.nickname);
            // This screen is not finished on this branch, so back returns to it from
            // TuiGuangMaActivity.
            state.activity.startActivity(intent);
        }else if (response.getJSONObject("data").getInteger("is_reg") == 1){
            // The token is stored before HomeActivity starts; finish removes this screen from the
            // back stack.
            PrefsUtils.saveToken(state.activity, response.getJSONObject("data").getString("token"));
            state.activity.startActivity(HomeActivity.class);
            state.activity.finish();
        }
    }
}
