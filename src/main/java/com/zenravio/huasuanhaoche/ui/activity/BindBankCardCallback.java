/*
 * Handles the reply to a request from BindAlipayActivity by reading code and msg from the JSON
 * body; a network failure is only logged.
 */
package com.zenravio.huasuanhaoche.ui.activity;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenravio.huasuanhaoche.utils.HttpUtils;

import java.io.IOException;

import okhttp3.Response;

class BindBankCardCallback extends HttpUtils.Callback {

    final BindAlipayActivity activity;

    BindBankCardCallback(BindAlipayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Response response) throws IOException {
        // The body can be read only once, so it is kept for logging and parsing.
        String res = response.body().string();
        Log.i("---res updateuser2",
                "success: " + res);
        JSONObject result = JSON.parseObject(res);
        // Unboxes the Integer, so a reply without "code" throws NullPointerException before any
        // toast is shown.
        int status = result.getInteger("code");
        // Both outcomes show the server msg; only code 200 also closes the screen.
        if (status == 200) {
            activity.showToast(result.getString("msg"));
            activity.finish();
        } else {
            activity.showToast(result.getString("msg"));
        }
    }

    @Override
    public void onFailure(IOException e) {
        // The user sees nothing, and the screen stays open.
        Log.i("---res user1",
                "error: " + e);
    }
}
