/*
 * Handles the share image reply for CouponDetailActivity. On code 200 it downloads the image named
 * by data.android_share_image through CouponDetailActivity.downloadBitmap and stores the result in
 * activity.qrCode.
 */
package com.zenravio.huasuanhaoche.ui.activity;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenravio.huasuanhaoche.utils.HttpUtils;

import java.io.IOException;

import okhttp3.Response;

class CouponDetailShareImageCallback extends HttpUtils.Callback {

    final CouponDetailActivity activity;

    CouponDetailShareImageCallback(CouponDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Response response) throws IOException {
        final String res = response.body().string();
        Log.i("---res", "success: " + res);
        JSONObject jsonObject = JSON.parseObject(res);
        if (jsonObject.getInteger("code") == 200) {
            JSONObject data = jsonObject.getJSONObject("data");
            // The download runs inside onResponse. On other codes, or on failure, qrCode keeps its
            // earlier value and nothing is reported.
            activity.qrCode = CouponDetailActivity.downloadBitmap(data.getString("android_share_image"));
        }
    }

    @Override
    public void onFailure(IOException e) {
    }
}
