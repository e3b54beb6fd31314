/*
 * Handles the reply to a coupon payment order from PayActivity. On code 200 the checked payment
 * box picks the route: WeChat goes to WechatPayRunnable on the UI thread. Alipay runs
 * PayTask.payV2 here and sends the result map to activity.handler as message what 1, the code
 * PayHandler checks. If neither box is checked, nothing happens; other codes show the server msg.
 */
package com.zenravio.huasuanhaoche.ui.activity;

import android.os.Message;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.zenravio.huasuanhaoche.R;
import com.zenravio.huasuanhaoche.utils.HttpUtils;

import java.io.IOException;
import java.util.Map;

import okhttp3.Response;

class PayCouponCallback extends HttpUtils.Callback {

    final PayActivity activity;

    PayCouponCallback(PayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Response response) throws IOException {
        String res = response.body().string();
        Log.i("---res payCouponOrder",
                "success: " + res);
        JSONObject result = JSON.parseObject(res);
        int status = result.getInteger("code");
        if (status == 200) {
            // WeChat is tested first, so if both boxes were checked, WeChat would be used.
            if (activity.mWechatCBView.isChecked()) {
                activity.runOnUiThread(new WechatPayRunnable(this, result));
            } else if (activity.mAlipayCBView.isChecked()) {
                String orderInfo = result.getString("data");
                PayTask alipay = new PayTask(activity);
                // payV2 blocks until the Alipay flow returns its result map; true asks the SDK to
                // show its own loading view.
                Map<String, String> result2 = alipay.payV2(orderInfo, true);
                Message msg = new Message();
                msg.what = 1;
                msg.obj = result2;
                activity.handler.sendMessage(msg);
                Log.i("---res alipay",
                        "run: " + result2);
            }
        } else {
            activity.showToast(result.getString("msg"));
        }
    }

    @Override
    public void onFailure(IOException e) {
        Log.d("---res payerror",
                "error: " + e);
        activity.showToast(R.string.common_network);
    }
}
