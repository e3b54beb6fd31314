/*
 * Receives the reply to the leave-message submission, then logs and parses it. The parsed object
 * is posted, whatever its code, to a LeaveMessageResultTask on the UI thread, which picks success
 * or error; network failures give no feedback.
 */
package com.zenravio.huasuanhaoche.ui.activity;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenravio.huasuanhaoche.utils.HttpUtils;

import java.io.IOException;

import okhttp3.Response;

class LeaveMessageCallback extends HttpUtils.Callback {

    final LeaveMessageActivity activity;

    LeaveMessageCallback(LeaveMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Response response) throws IOException {
        final String res = response.body().string();
        Log.i("---res leavemsg", "success: " + res);
        JSONObject jsonObject = JSON.parseObject(res);
        activity.runOnUiThread(new LeaveMessageResultTask(this, jsonObject));
    }

    @Override
    public void onFailure(IOException e) {
    }
}
