/*
 * Handles the reply to the offline payment submission, and both handlers close the loading dialog.
 * Code 200 posts PayOfflineSuccessRunnable with the reply to the UI thread. Another code toasts
 * the server msg, and a network failure toasts the common network string.
 */
package com.zenravio.huasuanhaoche.ui.activity;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenravio.huasuanhaoche.R;
import com.zenravio.huasuanhaoche.utils.HttpUtils;

import java.io.IOException;

import okhttp3.Response;

class PayOfflineCallback extends HttpUtils.Callback {
    final PayOfflineActivity activity;

    PayOfflineCallback(PayOfflineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(IOException e) {
        activity.loadingDialog.dismiss();
        activity.showToast(R.string.common_network);
    }

    @Override
    public void onResponse(Response response) throws IOException {
        String res = response.body().string();
        Log.i("---res pay", "success: " + res);
        JSONObject result = JSON.parseObject(res);
        // The dialog is dismissed before the code check, so both branches start with it closed.
        activity.loadingDialog.dismiss();
        if (result.getInteger("code").intValue() == 200) {
            activity.runOnUiThread(new PayOfflineSuccessRunnable(this, result));
        } else {
            activity.showToast(result.getString("msg"));
        }
    }
}
