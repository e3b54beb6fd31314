/*
 * Loads a news article. On code 200 the whole reply is posted to NewsDetailRunnable on the UI
 * thread. Failures and other codes leave the WebView as it is.
 */
package com.zenravio.huasuanhaoche.ui.activity;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenravio.huasuanhaoche.utils.HttpUtils;

import java.io.IOException;

import okhttp3.Response;

class NewsDetailCallback extends HttpUtils.Callback {
    final WebViewActivity activity;

    NewsDetailCallback(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(IOException e) {
    }

    @Override
    public void onResponse(Response response) throws IOException {
        String res = response.body().string();
        Log.i("---res newsdetail", "success: " + res);
        JSONObject result = JSON.parseObject(res);
        // intValue throws a NullPointerException if the reply has no code.
        if (result.getInteger("code").intValue() == 200) {
            activity.runOnUiThread(new NewsDetailRunnable(this, result));
        }
    }
}
