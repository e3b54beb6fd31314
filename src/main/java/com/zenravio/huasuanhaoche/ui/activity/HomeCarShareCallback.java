/*
 * Fetches the share image for HomeCarDetailActivity. On code 200 the android_share_image string
 * from data becomes a bitmap stored in shareBitmap. Other codes and network failures leave
 * shareBitmap as it was and show nothing to the user.
 */
package com.zenravio.huasuanhaoche.ui.activity;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenravio.huasuanhaoche.utils.HttpUtils;

import java.io.IOException;

import okhttp3.Response;

class HomeCarShareCallback extends HttpUtils.Callback {

    final HomeCarDetailActivity activity;

    HomeCarShareCallback(HomeCarDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Response response) throws IOException {
        String res = response.body().string();
        Log.i("---res", "success: " + res);

        JSONObject result = JSON.parseObject(res);
        int status = result.getInteger("code");

        if (status == 200) {
            JSONObject data = result.getJSONObject("data");
            // fetchBitmap is called inside onResponse itself, not through runOnUiThread.
            String picture = data.getString("android_share_image");
            // The share image string from data is turned into a bitmap by fetchBitmap.
            activity.shareBitmap = HomeCarDetailActivity.fetchBitmap(picture);
        }
    }

    @Override
    public void onFailure(IOException e) {

    }
}
