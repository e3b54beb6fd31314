/*
 * Receives the final submit reply for the personal info screen. A failure is logged, the loading
 * dialog is dismissed and the common network string is shown; replies are parsed as JSON and
 * passed to SubmitResultRunnable on the UI thread, which checks the code.
 */
package com.zenravio.huasuanhaoche.ui.activity;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenravio.huasuanhaoche.R;
import com.zenravio.huasuanhaoche.utils.HttpUtils;

import java.io.IOException;

import okhttp3.Response;

class UploadSubmitCallback extends HttpUtils.Callback {
    final UploadPersonalInfoActivity activity;

    UploadSubmitCallback(UploadPersonalInfoActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onFailure(IOException e) {
        Log.i("---res", "error: " + e);
        activity.loadingDialog.dismiss();
        activity.showToast(R.string.common_network);
    }

    @Override
    public void onResponse(Response response) throws IOException {
        // string() consumes the body, so the text is read once and kept in s.
        String s = response.body().string();
        Log.i("---res info", "success: " + s);
        JSONObject result = JSON.parseObject(s);
        activity.runOnUiThread(new SubmitResultRunnable(this, result));

    }

}
