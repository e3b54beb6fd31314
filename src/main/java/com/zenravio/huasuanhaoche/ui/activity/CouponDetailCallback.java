/*
 * Handles the coupon detail reply. On code 200 it stores the data object on the activity and posts
 * CouponDetailBinder to the UI thread to draw it. Other codes and network failures leave the
 * screen unchanged.
 */
package com.zenravio.huasuanhaoche.ui.activity;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenravio.huasuanhaoche.utils.HttpUtils;

import java.io.IOException;

import okhttp3.Response;

class CouponDetailCallback extends HttpUtils.Callback {
    final CouponDetailActivity activity;

    CouponDetailCallback(CouponDetailActivity couponDetailActivity) {
        this.activity = couponDetailActivity;
    }

    @Override
    public void onFailure(IOException e) {
    }

    @Override
    public void onResponse(Response response) throws IOException {
        String res = response.body().string();
        Log.i("---res couponDetail", "success: " + res);
        JSONObject result = JSON.parseObject(res);
        if (result.getInteger("code") == 200) {
            // detail must be set before the binder is posted, since the binder reads every field
            // from it.
            this.activity.detail = result.getJSONObject("data");
            this.activity.runOnUiThread(new CouponDetailBinder(this));
        }
    }
}
