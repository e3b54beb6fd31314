/*
 * One class serves two requests. The sendsCode flag fixed at construction picks the success path,
 * while the code check and the failure logging are shared.
 */
package com.zenravio.huasuanhaoche.ui.activity;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenravio.huasuanhaoche.utils.HttpUtils;

import java.io.IOException;

import okhttp3.Response;

/**
 * Reply to BindPhoneActivity's SMS request (200 starts the countdown) or to its bind request (200
 * shows msg and closes the screen); any other code shows msg.
 */
class BindPhoneCallback extends HttpUtils.Callback {
    final BindPhoneActivity activity;
    /**
     * Pass true for the SMS request and false for the bind request.
     */
    final boolean sendsCode;

    BindPhoneCallback(BindPhoneActivity activity, boolean sendsCode) {
        this.activity = activity;
        this.sendsCode = sendsCode;
    }

    @Override
    public void onResponse(Response response) throws IOException {
        String res = response.body().string();
        Log.i("---res bindphone", "success: " + res);
        JSONObject result = JSON.parseObject(res);
        // The code check comes first, so a non-200 reply shows msg for either request and never
        // starts the countdown.
        if (result.getInteger("code") != 200) {
            activity.showToast(result.getString("msg"));
        } else if (sendsCode) {
            // The countdown start goes through runOnUiThread; the other branches call showToast
            // and finish directly.
            activity.runOnUiThread(() -> activity.cv_countdown.start());
        } else {
            activity.showToast(result.getString("msg"));
            activity.finish();
        }
    }

    @Override
    public void onFailure(IOException e) {
        Log.i("---res bindphone", "error: " + e);
    }
}
