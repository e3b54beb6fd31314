/*
 * First step of leaving a message with a picture: a 200 upload reply stores data.id in
 * activity.imageId and calls submitMessage straight from onResponse. Any other code shows the
 * server's msg through showToast instead, and no message is sent.
 */
package com.zenravio.huasuanhaoche.ui.activity;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenravio.huasuanhaoche.utils.HttpUtils;

import java.io.IOException;

import okhttp3.Response;

/**
 * Handles the picture upload reply. The message is submitted only after a 200 reply, so
 * submitMessage always sees the new imageId.
 */
class LeaveMessageUploadCallback extends HttpUtils.Callback {

    final LeaveMessageActivity activity;

    LeaveMessageUploadCallback(LeaveMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Response response) throws IOException {
        final String res = response.body().string();
        Log.i("---res picid", "success: " + res);
        JSONObject jsonObject = JSON.parseObject(res);
        if (jsonObject.getInteger("code") == 200) {
            JSONObject data = jsonObject.getJSONObject("data");
            activity.imageId = data.getInteger("id");
            activity.submitMessage();
        } else {
            activity.showToast(jsonObject.getString("msg"));
        }
    }

    @Override
    public void onFailure(IOException e) {
        // An I/O failure is only logged, so no message is submitted and the user sees nothing.
        Log.i("---res", "error: " + e);
    }
}
