/*
 * Receives the server reply to an ApplyDlsActivity request, parses the body as JSON and hands it
 * to ApplyDlsCostRunnable on the UI thread. A network failure only shows the common network-error
 * toast.
 */
package com.zenravio.huasuanhaoche.ui.activity;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenravio.huasuanhaoche.R;
import com.zenravio.huasuanhaoche.utils.HttpUtils;

import java.io.IOException;

import okhttp3.Response;

class ApplyDlsCallback extends HttpUtils.Callback {

    final ApplyDlsActivity activity;

    ApplyDlsCallback(ApplyDlsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Response response) throws IOException {
        // An OkHttp body can be read only once, so the string is kept and used for both the log
        // and the parse.
        String res = response.body().string();
        Log.i("---res",
                "success: " + res);
        JSONObject result = JSON.parseObject(res);
        activity.runOnUiThread(new ApplyDlsCostRunnable(this, result));
    }

    @Override
    public void onFailure(IOException e) {
        activity.showToast(R.string.common_network);
    }
}
