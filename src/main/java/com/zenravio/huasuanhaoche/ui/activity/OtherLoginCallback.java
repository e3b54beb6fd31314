/*
 * Handles the login reply for OtherLoginActivity by parsing the body and posting
 * LoginResultRunnable with the result to the UI thread. A network failure is only logged, so
 * nothing on screen changes and the user gets no message.
 */
package com.zenravio.huasuanhaoche.ui.activity;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenravio.huasuanhaoche.utils.HttpUtils;

import java.io.IOException;

import okhttp3.Response;

class OtherLoginCallback extends HttpUtils.Callback {

    final OtherLoginActivity activity;

    OtherLoginCallback(OtherLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Response response) throws IOException {
        String res = response.body().string();
        Log.i("---res login ",
                "success: " + res);
        JSONObject result = JSON.parseObject(res);
        activity.runOnUiThread(new LoginResultRunnable(this, result));
    }

    @Override
    public void onFailure(IOException e) {
        Log.i("---res error",
                "error: " + e);
    }
}
