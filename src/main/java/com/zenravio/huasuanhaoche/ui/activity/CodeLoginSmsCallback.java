/*
 * Handles the reply to the login screen's SMS request by logging the body and reading its code.
 * Network failures are logged under the same tag.
 */
package com.zenravio.huasuanhaoche.ui.activity;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.zenravio.huasuanhaoche.utils.HttpUtils;

import java.io.IOException;

import okhttp3.Response;

/**
 * Logs the send-SMS reply. No branch depends on its code, and nothing is shown to the user.
 */
class CodeLoginSmsCallback extends HttpUtils.Callback {
    final CodeLoginActivity activity;

    CodeLoginSmsCallback(CodeLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(IOException e) {
        // A network error gives the user no feedback.
        Log.i("---res sendSms", "error: " + e);
    }

    @Override
    public void onResponse(Response response) throws IOException, JSONException {
        String res = response.body().string();
        Log.i("---res sendSms", "success: " + res);
        // Throws if the body is not JSON or has no "code".
        JSON.parseObject(res).getInteger("code").intValue();
    }
}
