/*
 * A payment screen that charges for the coupon whose id comes in the "id" extra. Tapping either
 * payment row ticks its checkbox and clears the other one. The pay button posts an order, and a
 * callback handles the response. A separate result message sent over EventBus finishes the flow.
 * The activity registers with EventBus in initData and unregisters in onDestroy, so it only
 * receives result messages while it is alive.
 */
package com.zenravio.huasuanhaoche.ui.activity;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.BindView;

import com.zenravio.huasuanhaoche.R;
import com.zenravio.huasuanhaoche.aop.SingleClick;
import com.zenravio.huasuanhaoche.common.MyActivity;
import com.zenravio.huasuanhaoche.entity.MessageWrap;
import com.zenravio.huasuanhaoche.utils.HttpUtils;
import com.zenravio.huasuanhaoche.utils.PrefsUtils;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import app.common.base.config.ApiUrls;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 支付页面
 */
public class PayActivity extends MyActivity {
    private static final int PAY_REQUEST_CODE = 1;
    IWXAPI wxApi;
    @BindView(R.id.ll_payment_wechat)
    LinearLayout mWechatView;
    @BindView(R.id.cb_payment_wechat)
    AppCompatCheckBox mWechatCBView;
    @BindView(R.id.ll_payment_alipay)
    LinearLayout mAlipayView;
    @BindView(R.id.cb_payment_alipay)
    AppCompatCheckBox mAlipayCBView;
    @BindView(R.id.btn_payment_pay)
    AppCompatButton mPayView;

    private String couponId;

    @SuppressLint("HandlerLeak")
    Handler handler = new PayHandler(this);

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay;
    }

    @Override
    protected void initData() {
        // Registration must stay paired with the unregister in onDestroy, or the bus keeps a
        // reference to the finished activity.
        EventBus.getDefault().register(this);
        couponId = getIntent().getStringExtra("id");
    }

    @Override
    protected void initListeners() {
        setOnClickListener(R.id.btn_payment_pay, R.id.ll_payment_wechat, R.id.ll_payment_alipay);
    }


    @SingleClick
    @Override
    public void onClick(View v) {
        // The two row cases keep the checkboxes mutually exclusive, so submitPayment normally sees
        // exactly one of them checked.
        switch (v.getId()) {
            case R.id.btn_payment_pay:
                submitPayment();
                break;
            case R.id.ll_payment_wechat:
                mAlipayCBView.setChecked(false);
                mWechatCBView.setChecked(true);
                break;
            case R.id.ll_payment_alipay:
                mAlipayCBView.setChecked(true);
                mWechatCBView.setChecked(false);
                break;
        }
    }

    /**
     * Sends coupon_id and a payment type to ORDER_URL with the cached token as a bearer header.
     * The WeChat checkbox is tested first, so it gives type 1; otherwise the Alipay checkbox gives
     * type 2. If neither box is checked, no "type" key is sent at all.
     */
    private void submitPayment() {
        HashMap headers = new HashMap<>();
        headers.put("Authorization", "Bearer " + PrefsUtils.getCachedString(this, "token"));
        HashMap<String, Object> params = new HashMap<>();
        params.put("coupon_id", couponId);
        if (mWechatCBView.isChecked()) {
            params.put("type", 1);
        } else if (mAlipayCBView.isChecked()) {
            params.put("type", 2);
        }
        HttpUtils.post(ApiUrls.ORDER_URL, params, headers, new CreateCouponCallback(this));
    }

    /**
     * Issues a PUT to ORDER_URL/{orderId} with no body, using the same bearer header as
     * submitPayment. PayCouponCallback handles the reply.
     */
    void queryOrder(String orderId) {
        HashMap headers = new HashMap<>();
        headers.put("Authorization", "Bearer " + PrefsUtils.getCachedString(this, "token"));
        HttpUtils.put(ApiUrls.ORDER_URL + "/" + orderId, null, headers, new PayCouponCallback(this));
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    //获取支付结果
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(MessageWrap message) {
        // Only "wxpay_success" is acted on. The "pay_success" message this method posts also
        // reaches this subscriber, but the string check makes it ignore its own message. The
        // method then opens MyKaquanActivity and finishes, so the user cannot return to this
        // screen.
        if (message.message.equals("wxpay_success")) {
            showToast("支付成功");
            EventBus.getDefault().post(MessageWrap.getInstance("pay_success"));
            startActivity(MyKaquanActivity.class);
            finish();
        }
    }
}
