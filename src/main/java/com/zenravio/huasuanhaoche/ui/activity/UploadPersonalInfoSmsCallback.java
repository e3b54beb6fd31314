/*
 * Receives the personal info screen's SMS request reply, logs the raw body and parses it as JSON
 * to read the code field.
 */
package com.zenravio.huasuanhaoche.ui.activity;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.zenravio.huasuanhaoche.utils.HttpUtils;

import java.io.IOException;

import okhttp3.Response;

/**
 * Reply handler for the SMS request; a network failure is only logged too, so the screen gets no
 * feedback either way.
 */
class UploadPersonalInfoSmsCallback extends HttpUtils.Callback {

    final UploadPersonalInfoActivity activity;

    UploadPersonalInfoSmsCallback(UploadPersonalInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Response response) throws IOException, JSONException {
        // The body string is taken once and used for both the log line and the parse.
        String res = response.body().string();
        Log.i("---res sendSms", "success: " + res);
        // the result code is read but not acted on
        JSONObject result = JSON.parseObject(res);
        int code = result.getInteger("code");
    }

    /**
     * Gets network failures from HttpUtils; the log tag matches the success line so both show
     * under one filter.
     */
    @Override
    public void onFailure(IOException e) {
        Log.i("---res sendSms", "error: " + e);
    }
}
