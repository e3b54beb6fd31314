/*
 * Acts on the Alipay result that PayCouponCallback sends as message what 1. Status "9000" toasts
 * success, posts a "pay_success" MessageWrap on the default EventBus, opens MyKaquanActivity and
 * finishes PayActivity. Any other status toasts failure, and other message codes are ignored.
 */
package com.zenravio.huasuanhaoche.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.zenravio.huasuanhaoche.entity.MessageWrap;
import com.zenravio.huasuanhaoche.entity.PayResult;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

class PayHandler extends Handler {

    final PayActivity activity;

    PayHandler(PayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            // msg.obj is cast unchecked to the String map that payV2 returned.
            PayResult payResult = new PayResult((Map<String, String>) msg.obj);
            payResult.getResult();
            String resultStatus = payResult.getResultStatus();
            // 判断resultStatus 为9000则代表支付成功
            if (TextUtils.equals(resultStatus, "9000")) {
                activity.showToast((CharSequence) "支付成功");

                EventBus.getDefault().post(MessageWrap.getInstance("pay_success"));

                activity.startActivity(MyKaquanActivity.class);

                activity.finish();
            } else {
                activity.showToast((CharSequence) "支付失败");
            }

        }
    }
}
