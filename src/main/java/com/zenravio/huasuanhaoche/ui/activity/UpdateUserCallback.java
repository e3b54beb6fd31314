package com.zenravio.huasuanhaoche.ui.activity;

import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.zenravio.huasuanhaoche.utils.HttpUtils;

import java.io.IOException;

import okhttp3.Response;

/**
 * Reply to the profile update. username and avatar are kept for ProfileUpdateRunnable, which runs
 * on the UI thread only on code 200. Any other code shows the server message.
 */
class UpdateUserCallback extends HttpUtils.Callback {
    final SettingActivity activity;
    final String username;
    final String avatar;
    UpdateUserCallback(SettingActivity activity, String username, String avatar) {
        this.activity = activity;
        this.username = username;
        this.avatar = avatar;
    }

    @Override
    public void onResponse(Response response) throws IOException {
        String res = response.body().string();
        Log.i("---res updateuser", "success: " + res);
        JSONObject jsonObject = JSONObject.parseObject(res);
        if (jsonObject.getInteger("code") == 200) {
            activity.runOnUiThread(new ProfileUpdateRunnable(this));
        } else {
            activity.showToast(jsonObject.getString("msg"));
        }
    }

    @Override
    public void onFailure(IOException e) {
        Log.i("---res", "error: " + e);
    }
}
