/*
 * Handles the reply to the bindwx request: code 200 updates the settings screen on the UI thread,
 * any other code shows the server's msg as a toast, and network failures are only logged.
 */
package com.zenravio.huasuanhaoche.ui.activity;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenravio.huasuanhaoche.utils.HttpUtils;

import java.io.IOException;

import okhttp3.Response;

class BindWxCallback extends HttpUtils.Callback {
    final SettingActivity activity;

    BindWxCallback(SettingActivity settingActivity) {
        this.activity = settingActivity;
    }

    @Override
    public void onFailure(IOException e) {
        Log.i("---res bindwx", "error: " + e);
    }

    @Override
    public void onResponse(Response response) throws IOException {
        // A response body can be read only once, so it is kept in res for both the log and the
        // parse.
        String res = response.body().string();
        Log.i("---res bindwx", "success: " + res);
        JSONObject result = JSON.parseObject(res);
        if (result.getInteger("code") == 200) {
            this.activity.runOnUiThread(new BindWxSuccessRunnable(this));
            return;
        }
        this.activity.showToast(result.getString("msg"));
    }
}
