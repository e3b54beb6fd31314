/*
 * Imitates Alipay's PayTask without reaching Alipay: the constructor ignores the activity, and
 * payV2 answers only from a static flag.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Alipay SDK's PayTask (com.alipay.sdk.app.PayTask). There is no Alipay here: a
 * payment answers unpaid (resultStatus "6001", cancelled by the user) unless a test has called
 * setPaid(true); then it answers "9000", paid. The last order string is kept for tests.
 */
public class PayTask {

    private static volatile boolean paid;
    private static volatile String lastOrderInfo;

    public PayTask(Activity activity) {
    }

    /**
     * Test hook: whether payments from now on answer paid.
     */
    public static void setPaid(boolean answerPaid) {
        paid = answerPaid;
    }

    /**
     * Test hook: the order string of the last payment, or null.
     */
    public static String getLastOrderInfo() {
        return lastOrderInfo;
    }

    /**
     * Pays the order; blocks like the real SDK, so it must run off the main thread.
     */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        lastOrderInfo = orderInfo;
        Map<String, String> result = new HashMap<>();
        // showLoading is ignored, and "result" stays empty even when paid.
        if (paid) {
            result.put("resultStatus", "9000");
            result.put("memo", "支付成功");
            result.put("result", "");
        } else {
            result.put("resultStatus", "6001");
            result.put("memo", "用户取消");
            result.put("result", "");
        }
        return result;
    }
}
