/*
 * Handles the reply to a coupon order created from PayActivity. On code 200 the order number goes
 * to queryOrder; otherwise the server msg is shown. A network failure shows the common
 * network-error toast.
 */
package com.zenravio.huasuanhaoche.ui.activity;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenravio.huasuanhaoche.R;
import com.zenravio.huasuanhaoche.utils.HttpUtils;

import java.io.IOException;

import okhttp3.Response;

class CreateCouponCallback extends HttpUtils.Callback {

    final PayActivity activity;

    CreateCouponCallback(PayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Response response) throws IOException {
        String res = response.body().string();
        Log.i("---res createCoupon",
                "success: " + res);

        JSONObject result = JSON.parseObject(res);
        int status = result.getInteger("code");
        if (status == 200) {
            // order_no is read from the top level of the result, not from a data object as in the
            // other replies.
            String orderNumber = result.getString("order_no");
            activity.queryOrder(orderNumber);
        } else {
            activity.showToast(result.getString("msg"));
        }
    }

    @Override
    public void onFailure(IOException e) {
        activity.showToast(R.string.common_network);
    }
}
