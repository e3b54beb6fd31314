/*
 * Reads a contact mobile number for HomeCarDetailActivity. On code 200 the mobile string from the
 * data object is stored in servicePhone. Other codes and network failures leave servicePhone
 * unchanged and show nothing.
 */
package com.zenravio.huasuanhaoche.ui.activity;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenravio.huasuanhaoche.utils.HttpUtils;

import java.io.IOException;

import okhttp3.Response;

class QuhuoAddressCallback extends HttpUtils.Callback {

    final HomeCarDetailActivity activity;

    QuhuoAddressCallback(HomeCarDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Response response) throws IOException {
        String res = response.body().string();
        Log.i("---res quhuoAddress",
                "success: " + res);

        JSONObject result = JSON.parseObject(res);
        int status = result.getInteger("code");
        if (status == 200) {
            JSONObject data = result.getJSONObject("data");
            // servicePhone is written inside onResponse, without runOnUiThread.
            activity.servicePhone = data.getString("mobile");
        }
    }

    @Override
    public void onFailure(IOException e) {

    }
}
