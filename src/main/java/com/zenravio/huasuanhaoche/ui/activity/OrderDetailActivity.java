/*
 * Shows one order's details. initData reads the order id and a flag from the intent and shows the
 * bottom bar ll_bottom only when flag is 1. It then requests ORDER_DETAIL/<id> with the cached
 * Bearer token, and OrderDetailCallback handles the reply. The tv_go tap opens PayOfflineActivity
 * for this order, and onPause stops any countdown timer.
 */
package com.zenravio.huasuanhaoche.ui.activity;

import android.content.Intent;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.common.base.config.ApiUrls;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenravio.huasuanhaoche.R;
import com.zenravio.huasuanhaoche.common.MyActivity;
import com.zenravio.huasuanhaoche.entity.OrderDetailBean;
import com.zenravio.huasuanhaoche.utils.HttpUtils;
import com.zenravio.huasuanhaoche.utils.PrefsUtils;

import java.util.HashMap;

public class OrderDetailActivity extends MyActivity {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_leaveMsg)
    TextView et_leaveMsg;

    @BindView(R.id.tv_price)
    TextView tv_price;


    @BindView(R.id.tv_no)
    TextView tv_no;
    @BindView(R.id.iv_photo)
    ImageView iv_photo;
    @BindView(R.id.tv_fenqi)
    TextView tv_fenqi;
    @BindView(R.id.tv_monthPay)
    TextView tv_monthPay;

    @BindView(R.id.tv_createTime)
    TextView tv_createTime;
    @BindView(R.id.tv_changeTime)
    TextView tv_changeTime;

    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.tv_address)
    TextView tv_address;

    @BindView(R.id.tv_coutDown)
    TextView tv_timeDown;

    @BindView(R.id.tv_yunfei)
    TextView tv_yunfei;
    @BindView(R.id.tv_total1)
    TextView tv_total1;
    @BindView(R.id.tv_pay)
    TextView tv_pay;
    @BindView(R.id.tv_wuliu)
    TextView tv_wuliu;

    private int orderId;
    OrderDetailBean orderDetail;

    private void loadOrderDetail() {

        HashMap<String, String> headers = new HashMap<>();
        headers.put("Authorization", "Bearer " + PrefsUtils.getCachedString(this, "token"));
        Log.i("---res id", "getOrderDetail: "+orderId);

        // The id is appended as a path segment; id 42 gives ORDER_DETAIL + "/42", and a missing id
        // extra gives 0.
        HttpUtils.getWithParams(ApiUrls.ORDER_DETAIL+"/"+orderId, null, headers, new OrderDetailCallback(this));
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_detail;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

        orderId = getIntent().getIntExtra("id", 0);
        flag = getIntent().getIntExtra("flag", 0);

        // For any flag other than 1, ll_bottom keeps the visibility the layout gives it.
        if (flag == 1) {
            findViewById(R.id.ll_bottom).setVisibility(View.VISIBLE);
        }


        loadOrderDetail();

    }
    int flag;

    @OnClick({R.id.tv_wuliu, R.id.tv_go, R.id.iv_chooseAddress})
    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.tv_go:
                // PayOfflineActivity receives the order id as a String extra, along with flag 2.
                Intent intent = new Intent(this, PayOfflineActivity.class);
                intent.putExtra("order_id", orderId + "");
                intent.putExtra("flag", 2);
                startActivity(intent);
                break;
        }

    }


    //--------倒计时

    CountDownTimer countDownTimer;


    @Override
    protected void onPause() {
        super.onPause();
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }
}
