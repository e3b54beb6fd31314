/*
 * Builds a WeChat PayReq from the data object of the order reply and sends it through a new IWXAPI
 * stored on the PayCouponCallback activity.
 */
package com.zenravio.huasuanhaoche.ui.activity;

import com.alibaba.fastjson.JSONObject;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zenravio.huasuanhaoche.wxapi.WXPayEntryActivity;

/**
 * Hands the order's pay data to the WeChat app. If the SDK declines the request (for example, no
 * WeChat app is installed) the payment fails at once; otherwise the result comes back through
 * WXPayEntryActivity as the "wxpay_success" message that PayActivity waits for.
 */
class WechatPayRunnable implements Runnable {
    final PayCouponCallback outer;
    final JSONObject object;

    WechatPayRunnable(PayCouponCallback payCouponCallback, JSONObject jSONObject) {
        this.outer = payCouponCallback;
        this.object = jSONObject;
    }

    @Override
    public void run() {
        // Each field is read as a string from data under the reply's lower-case key, for example
        // prepayid for prepayId.
        JSONObject data = object.getJSONObject("data");
        PayReq req = new PayReq();
        req.appId = data.getString("appid");
        req.partnerId = data.getString("partnerid");
        req.prepayId = data.getString("prepayid");
        req.packageValue = data.getString("package");
        req.nonceStr = data.getString("noncestr");
        req.timeStamp = data.getString("timestamp");
        req.sign = data.getString("sign");
        // A static field of WXPayEntryActivity keeps the app id, which each later payment
        // overwrites.
        WXPayEntryActivity.appId = req.appId;
        outer.activity.wxApi = WXAPIFactory.createWXAPI(outer.activity, req.appId);
        // A new API object is created and registered with this order's app id on every run, before
        // sendReq.
        outer.activity.wxApi.registerApp(req.appId);
        if (!outer.activity.wxApi.sendReq(req)) {
            outer.activity.showToast("支付失败");
        }
    }
}
