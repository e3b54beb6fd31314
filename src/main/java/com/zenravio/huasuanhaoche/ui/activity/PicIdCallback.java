/*
 * Handles a reply whose data carries a url for SettingActivity. On code 200 that url is passed to
 * updateProfile as its second argument, with null for the other two; any other code shows the
 * server's msg, and a network failure is only logged.
 */
package com.zenravio.huasuanhaoche.ui.activity;

import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.zenravio.huasuanhaoche.utils.HttpUtils;

import java.io.IOException;

import okhttp3.Response;

class PicIdCallback extends HttpUtils.Callback {
    final SettingActivity activity;
    PicIdCallback(SettingActivity activity) {this.activity = activity;}

    @Override
    public void onResponse(Response response) throws IOException {
        String res = response.body().string();
        Log.i("---res picid", "success: " + res);
        JSONObject jsonObject = JSONObject.parseObject(res);
        if (jsonObject.getInteger("code") == 200) {
            JSONObject data = jsonObject.getJSONObject("data");
            activity.updateProfile(null, data.getString("url"), null);
        } else {
            activity.showToast(jsonObject.getString("msg"));
        }
    }

    @Override
    public void onFailure(IOException e) {
        Log.i("---res", "error: " + e);
    }
}
