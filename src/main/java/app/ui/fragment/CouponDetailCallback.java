/*
 * Reads one coupon's detail reply and, when its code is 200, hands the data object to
 * CoverImageTask on the UI thread to show the cover image.
 */
package app.ui.fragment;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;

import com.zenravio.huasuanhaoche.utils.HttpUtils;

import okhttp3.Response;

class CouponDetailCallback extends HttpUtils.Callback {
    final CouponFragment owner;

    CouponDetailCallback(CouponFragment couponFragment) {
        this.owner = couponFragment;
    }

    @Override
    public void onResponse(Response response) throws IOException {
        String body = response.body().string();
        Log.i("---res couponDetail", "success: " + body);
        JSONObject jsonObject = JSON.parseObject(body);
        if (jsonObject.getInteger("code").intValue() == 200) {
            final JSONObject data = jsonObject.getJSONObject("data");
            this.owner.getAttachActivity().runOnUiThread(new CoverImageTask(this, data));
        }
    }

    /**
     * Network failures, like replies with other codes, leave the view unchanged.
     */
    @Override
    public void onFailure(IOException e) {
    }
}
