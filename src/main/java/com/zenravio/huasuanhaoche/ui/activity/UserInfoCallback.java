/*
 * Handles the user-info response for SettingActivity. When the JSON code is 200, it parses "data"
 * into the activity's userInfo on the callback thread and then posts BindProfileRunnable to the UI
 * thread to show it. Other codes and transport failures are only logged.
 */
package com.zenravio.huasuanhaoche.ui.activity;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenravio.huasuanhaoche.utils.HttpUtils;

import java.io.IOException;

import okhttp3.Response;

class UserInfoCallback extends HttpUtils.Callback {
    final SettingActivity activity;

    UserInfoCallback(SettingActivity activity){
        this.activity=activity;
    }

    @Override
    public void onResponse(Response response) throws IOException {
        // An OkHttp body can be consumed only once, so the raw string is kept and used for both
        // logging and parsing.
        String raw=response.body().string();
        Log.i("---res", "getUserInfo: "+ raw);

        JSONObject result= JSON.parseObject(raw);
        if(result.getInteger("code")==200){
            activity.userInfo= JSON.parseObject(result.getString("data"),
                    new UserInfoTypeReference(this));

            Runnable runnable = new BindProfileRunnable(this);
            activity.runOnUiThread(runnable);
        }
    }

    @Override
    public void onFailure(IOException e) {
        Log.i("---res getuserinfo", "error: "+e);
    }
}
