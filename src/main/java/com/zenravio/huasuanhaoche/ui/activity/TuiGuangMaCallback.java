/*
 * Handles the HTTP response of a TuiGuangMaActivity request. It parses the JSON body and shows its
 * "msg" as a toast. The activity is closed only when "code" is 200.
 */
package com.zenravio.huasuanhaoche.ui.activity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenravio.huasuanhaoche.utils.HttpUtils;

import java.io.IOException;

import okhttp3.Response;

class TuiGuangMaCallback extends HttpUtils.Callback {
    final TuiGuangMaActivity activity;
    TuiGuangMaCallback(TuiGuangMaActivity ac) {
        activity = ac;
    }
    @Override
    public void onResponse(Response response) throws
            IOException {
        // Reads the body exactly once as text and parses it into a JSONObject for the code and msg
        // lookups.
        String res = response.body().string();
        JSONObject jsonObject = JSON.parseObject(res);
        int code = jsonObject.getInteger("code");
        // A 200 code closes the activity after the toast. Any other code leaves the screen open
        // with the server's message shown.
        if (code == 200) {
            activity.showToast(jsonObject.getString("msg"));
            activity.finish();
        } else {
            activity.showToast(jsonObject.getString("msg"));
        }
    }

    @Override
    public void onFailure(IOException e) {

    }
}
