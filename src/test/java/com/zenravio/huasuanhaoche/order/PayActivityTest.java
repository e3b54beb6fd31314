/*
 * Tests PayActivity's coupon purchase. pay() signs a buyer in, opens the screen for coupon id "1",
 * picks WeChat or Alipay and taps pay, which posts api/coupon/order. The Alipay outcome is set
 * through the static PayTask.setPaid, which the @After method resets. A WeChat payment reports
 * failure unless a PayResp is delivered to WXPayEntryActivity. Each test checks the toast, the
 * created coupon order's type, the order info handed to Alipay, or which screens finish.
 */
package com.zenravio.huasuanhaoche.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.zenravio.huasuanhaoche.R;
import com.zenravio.huasuanhaoche.ui.activity.CouponDetailActivity;
import com.zenravio.huasuanhaoche.ui.activity.MyKaquanActivity;
import com.zenravio.huasuanhaoche.ui.activity.PayActivity;
import com.zenravio.huasuanhaoche.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.After;
import org.junit.Test;

import java.util.List;

import backend.BackendStandIn;

public class PayActivityTest extends OrderTestCase {

    /** As the coupon's detail opens it; the payment is sent with the chosen method. */
    private PayActivity pay(int method) {
        buyer();
        PayActivity a = launch(PayActivity.class, new Intent(app, PayActivity.class).putExtra("id", "1"));
        click(a, method);
        click(a, R.id.btn_payment_pay);
        return a;
    }

    private static JSONObject lastCouponOrder() {
        // The newest coupon order in the store is the one the pay tap just created.
        List<JSONObject> orders = BackendStandIn.store().couponOrders;
        return orders.get(orders.size() - 1);
    }

    @After
    public void unpaid() {
        // The paid flag is static, so leaving it true would make a later test's Alipay payment
        // succeed.
        PayTask.setPaid(false);
    }

    @Test
    public void weChatPaymentFailsWithoutWeChat() {
        pay(R.id.ll_payment_wechat);
        waitForToast("支付失败");
        // The coupon order is recorded with type 1 for WeChat, while the Alipay test below expects
        // type 2.
        assertEquals(1, lastCouponOrder().getIntValue("type"));
    }

    @Test
    public void aNetworkFailureIsTold() {
        BackendStandIn.unreachable().add("api/coupon/order");
        pay(R.id.ll_payment_alipay);
        waitForToast("网络连接异常，请检查网络设置");
    }

    @Test
    public void aWeChatResultOfSuccessOpensTheCoupons() {
        PayActivity a = pay(R.id.ll_payment_wechat);
        waitForToast("支付失败");
        // as the WeChat app answers: a PayResp whose errCode is 0, paid
        WXPayEntryActivity entry = launch(WXPayEntryActivity.class);
        entry.onResp(new PayResp());
        waitForToast("支付成功");
        opened(MyKaquanActivity.class);
        // Success closes both the paying screen and the WeChat entry screen.
        assertTrue(a.isFinishing());
        assertTrue(entry.isFinishing());
    }

    @Test
    public void anUnpaidAlipayPaymentTellsTheFailure() {
        PayActivity a = pay(R.id.ll_payment_alipay);
        waitForToast("支付失败");
        JSONObject order = lastCouponOrder();
        assertEquals(2, order.getIntValue("type"));
        // The order string handed to PayTask carries out_trade_no equal to the backend's order_no,
        // which ties the payment to that coupon order.
        assertTrue(PayTask.getLastOrderInfo().contains("out_trade_no=" + order.getString("order_no")));
        // A failed payment leaves the screen open so the user can retry.
        assertFalse(a.isFinishing());
    }

    @Test
    public void aPaidAlipayPaymentOpensTheCouponsAndClosesTheDetail() {
        // The coupon detail is opened first, so the test can check that success closes it as well
        // as PayActivity.
        CouponDetailActivity detail = launch(CouponDetailActivity.class);
        PayTask.setPaid(true);
        PayActivity a = pay(R.id.ll_payment_alipay);
        waitForToast("支付成功");
        opened(MyKaquanActivity.class);
        assertTrue(a.isFinishing());
        assertTrue(detail.isFinishing());
    }
}
