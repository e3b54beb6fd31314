/*
 * Handles the reply to the UploadQucheInfoActivity submission: success bodies are logged, parsed
 * and passed to InfoSubmitRunnable on the UI thread, while a network failure closes the loading
 * dialog and shows the network error text.
 */
package com.zenravio.huasuanhaoche.ui.activity;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenravio.huasuanhaoche.R;
import com.zenravio.huasuanhaoche.utils.HttpUtils;

import java.io.IOException;

import okhttp3.Response;

class UploadQucheInfoCouponCallback extends HttpUtils.Callback {

   final UploadQucheInfoActivity activity;

    UploadQucheInfoCouponCallback(UploadQucheInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Response response) throws IOException {
        // The body can be read only once, so it is kept for logging and parsing.
        String res = response.body().string();
        Log.i("---res",
                "success: " + res);
        JSONObject result = JSON.parseObject(res);
        // The result goes to the UI thread, which closes the screen on success.
        activity.runOnUiThread(new InfoSubmitRunnable(this, result));
    }

    @Override
    public void onFailure(IOException e) {
        Log.i("---res",
                "error: " + e);
        // The dialog must have been created before the request, since it is used here without a
        // null check.
        activity.loadingDialog.dismiss();
        activity.showToast(R.string.common_network);
    }
}
