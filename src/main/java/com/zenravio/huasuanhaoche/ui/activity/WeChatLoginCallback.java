/*
 * Handles the server's reply to a WeChat login for LoginActivity. On a JSON code of 200, it passes
 * itself and the parsed object to WeChatLoginResultRunnable on the UI thread. Any other code shows
 * the server's "msg" as a toast. Transport failures are only logged.
 */
package com.zenravio.huasuanhaoche.ui.activity;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenravio.huasuanhaoche.utils.HttpUtils;

import java.io.IOException;

import okhttp3.Response;

/**
 * Keeps the openId, avatar and nickname given at construction so the runnable built on success
 * can read them.
 */
class WeChatLoginCallback extends HttpUtils.Callback {
    final LoginActivity activity;
    final String openId, avatar, nickname;
    WeChatLoginCallback(LoginActivity activity, String openId, String avatar, String nickname){
        this.activity=activity;
        this.openId=openId;
        this.avatar=avatar;
        this.nickname=nickname;
    }

    @Override
    public void onResponse(Response response) throws IOException {
        // The body is read into one string because an OkHttp body can be consumed only once.
        String raw=	response.body().string();
        Log.i("---res weChatLogin", "success: "+ raw);

        JSONObject res=JSON.parseObject(raw);
        if(res.getInteger("code")==200){

            Runnable runnable = new WeChatLoginResultRunnable(this,res);

            activity.runOnUiThread(runnable);
        }else{
            // The error message comes straight from the server's "msg" field.
            activity.showToast(res.getString("msg"));
        }
    }

    @Override
    public void onFailure(IOException e) {
        Log.i("---res weChatLogin", "error: "+e);
    }
}
