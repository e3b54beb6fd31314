package com.zenravio.huasuanhaoche.ui.activity;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenravio.huasuanhaoche.utils.HttpUtils;

import java.io.IOException;

import okhttp3.Response;

class CouponDetailAddressCallback extends HttpUtils.Callback {

    final CouponDetailActivity activity;

    CouponDetailAddressCallback(CouponDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Response response) throws IOException {
        final String res = response.body().string();
        Log.i("---res quhuoAddress", "success: " + res);
        JSONObject jsonObject = JSON.parseObject(res);
        // Only a 200 reply changes servicePhone. Other codes and network failures leave it as it was,
        // and nothing is shown to the user.
        if (jsonObject.getInteger("code") == 200) {
            JSONObject data = jsonObject.getJSONObject("data");
            activity.servicePhone = data.getString("mobile");
        }
    }

    @Override
    public void onFailure(IOException e) {
    }
}
