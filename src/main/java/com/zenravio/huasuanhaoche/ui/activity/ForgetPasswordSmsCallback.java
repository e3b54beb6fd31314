/*
 * Reads the send-SMS reply for ForgetPasswordActivity: the body is read once into a string,
 * logged, parsed, and its code decides whether a toast appears.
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
 * Handles the send-SMS response. A success shows nothing, and any code other than 200 shows the
 * server's msg as a toast.
 */
class ForgetPasswordSmsCallback extends HttpUtils.Callback {
    final ForgetPasswordActivity activity;

    ForgetPasswordSmsCallback(ForgetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Response response) throws IOException, JSONException {
        String res = response.body().string();
        Log.i("---res sendSms","success: " + res);
        JSONObject jsonObject = JSON.parseObject(res);
        // Unboxing throws if "code" is absent. A 200 reply does nothing further here and leaves
        // the screen as it is.
        if (jsonObject.getInteger("code") != 200) {
            activity.showToast(jsonObject.getString("msg"));
        }
    }

    @Override
    public void onFailure(IOException e) {
        // A network failure is only logged, so the user gets no message.
        Log.i("---res sendSms","error: " + e);
    }
}
