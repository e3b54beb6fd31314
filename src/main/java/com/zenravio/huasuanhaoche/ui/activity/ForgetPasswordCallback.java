/*
 * Receives the reset-password HTTP reply, then reads and parses the body on the callback's thread.
 * The parsed object goes to ForgetPasswordUiUpdater on the UI thread, where success or error is
 * decided. Failures are only logged.
 */
package com.zenravio.huasuanhaoche.ui.activity;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.zenravio.huasuanhaoche.utils.HttpUtils;

import java.io.IOException;

import okhttp3.Response;

class ForgetPasswordCallback extends HttpUtils.Callback {
    final ForgetPasswordActivity activity;

    ForgetPasswordCallback(ForgetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Response response) throws IOException, JSONException {
        String res = response.body().string();
        Log.i("---res forget","success: " + res);
        JSONObject jsonObject = JSON.parseObject(res);
        // Unlike the address list, the code is checked inside the UI runnable, so every parsed
        // reply reaches the screen.
        activity.runOnUiThread(new ForgetPasswordUiUpdater(this, jsonObject));
    }

    @Override
    public void onFailure(IOException e) {
        Log.i("---res register","error: " + e);
    }
}
