/*
 * Receives the payment result intent from the WeChat SDK. onCreate and onNewIntent build or reuse
 * an IWXAPI for the stored appId and let handleIntent call back onReq or onResp. onResp posts on
 * EventBus only for errCode 0 and closes the screen in every case.
 */
package com.zenravio.huasuanhaoche.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zenravio.huasuanhaoche.entity.MessageWrap;

import org.greenrobot.eventbus.EventBus;

/**
 * Where the WeChat app returns a payment's result. A successful payment is posted as
 * "wxpay_success", the message PayActivity waits for.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    /**
     * The app id of the last payment, from the pay reply that WechatPayRunnable reads.
     */
    public static String appId;
    private IWXAPI wxApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        wxApi = WXAPIFactory.createWXAPI(this, appId);
        wxApi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent() in step with the intent just delivered when the activity is
        // reused.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only errCode 0 posts a message; any other code just closes the screen.
        if (resp.errCode == 0) {
            EventBus.getDefault().post(MessageWrap.getInstance("wxpay_success"));
        }
        finish();
    }
}
