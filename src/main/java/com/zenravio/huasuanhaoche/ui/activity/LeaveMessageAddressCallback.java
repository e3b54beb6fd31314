/*
 * Fetches the service phone for LeaveMessageActivity by copying a 200 reply's data.mobile into
 * activity.servicePhone. The field is written straight from the callback, since no view changes.
 */
package com.zenravio.huasuanhaoche.ui.activity;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenravio.huasuanhaoche.utils.HttpUtils;

import java.io.IOException;

import okhttp3.Response;

class LeaveMessageAddressCallback extends HttpUtils.Callback {

    final LeaveMessageActivity activity;

    LeaveMessageAddressCallback(LeaveMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Response response) throws IOException {
        // OkHttp's body().string() reads the whole body and can be called only once per response.
        final String res = response.body().string();
        Log.i("---res quhuoAddress", "success: " + res);
        // fastjson throws on a body that is not JSON, and servicePhone is then left untouched.
        JSONObject jsonObject = JSON.parseObject(res);
        // servicePhone is set only from a 200 reply. Otherwise, and on network failure, it silently
        // keeps its earlier value.
        if (jsonObject.getInteger("code") == 200) {
            JSONObject data = jsonObject.getJSONObject("data");
            activity.servicePhone = data.getString("mobile");
        }
    }

    @Override
    public void onFailure(IOException e) {
    }
}
