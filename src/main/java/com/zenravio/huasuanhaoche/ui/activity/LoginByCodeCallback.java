/*
 * Receives the code-login reply, parses the body as JSON and posts LoginByCodeRunnable to the UI
 * thread, which checks the code. A network failure is only logged, with no feedback on screen.
 */
package com.zenravio.huasuanhaoche.ui.activity;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenravio.huasuanhaoche.utils.HttpUtils;

import java.io.IOException;

import okhttp3.Response;

class LoginByCodeCallback extends HttpUtils.Callback {
    final CodeLoginActivity activity;

    LoginByCodeCallback(CodeLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(IOException ioexception) {
        Log.i("---res byCode", "error: " + ioexception);
    }

    @Override
    public void onResponse(Response response) throws IOException {
        String s = response.body().string();
        // The body carries the login token, so it is not logged
        Log.i("---res loginByCode", "success");
        JSONObject jsonobject = JSON.parseObject(s);
        // The code is not checked here; every reply that parses is passed to the runnable.
        activity.runOnUiThread(new LoginByCodeRunnable(this, jsonobject));
    }
}
