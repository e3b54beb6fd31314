/*
 * Detail screen for a coupon. initData registers with EventBus and starts three requests, for the
 * share image (with the cached token and device=android), the service phone and the coupon detail,
 * each callback getting this activity. Every button needs a login: tv_go opens PayActivity for the
 * loaded detail, tv_kefu opens a contact dialog, and the right title action opens a share dialog
 * built around qrCode. A pay_success event closes the screen, and onDestroy unregisters from
 * EventBus.
 */
package com.zenravio.huasuanhaoche.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapter.ShopCarAdapter;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.alibaba.fastjson.JSONObject;
import com.zenravio.base.BaseDialog;
import com.zenravio.huasuanhaoche.R;
import com.zenravio.huasuanhaoche.common.MyActivity;
import com.zenravio.huasuanhaoche.entity.HomeBannerBean;
import com.zenravio.huasuanhaoche.entity.MessageWrap;
import com.zenravio.huasuanhaoche.ui.dialog.ShareDialogs;
import com.zenravio.huasuanhaoche.utils.HttpUtils;
import com.zenravio.huasuanhaoche.utils.PrefsUtils;
import com.zenravio.huasuanhaoche.utils.StringUtils;
import com.zenravio.umeng.ThirdLoginHelper;
import com.zhengsr.tablib.view.flow.LabelFlowLayout;

import app.common.base.config.ApiUrls;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CouponDetailActivity extends MyActivity {


    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_sales)
    TextView tv_sales;
    @BindView(R.id.tv_position)
    TextView tv_postion;
    @BindView(R.id.labelflow)
    LabelFlowLayout labelFlowLayout;
    @BindView(R.id.singleflow)
    LabelFlowLayout flowLayout;
    @BindView(R.id.rv)
    RecyclerView rv_car;
    @BindView(R.id.banner_content)
    BGABanner bgaBanner;
    @BindView(R.id.iv_info_image)
    ImageView iv_info_image;
    private ShopCarAdapter carAdapter;
    private int couponId;
    /**
     * Coupon detail as JSON; its id string is what PayActivity receives.
     */
    JSONObject detail;
    /**
     * Starts as an empty list, so size() gives 0 before any banners are added.
     */
    List<HomeBannerBean> bannerList=new ArrayList<>();
    /**
     * Bitmap handed to the share dialog in onRightClick; null until something assigns it.
     */
    Bitmap qrCode;
    String servicePhone;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_coupon_detail;
    }

    @Override
    protected void initData() {
        // Pairs with the unregister in onDestroy; without it EventBus would keep delivering events
        // to, and holding, a destroyed activity.
        EventBus.getDefault().register(this);
        loadShareImage();
        loadServicePhone();
        loadDetail();
    }

    private void loadDetail() {
        HttpUtils.getWithParams(ApiUrls.COUPON_DETAIL, null, null, new CouponDetailCallback(this));
    }

    private void loadServicePhone() {
        HttpUtils.get(ApiUrls.ADDRESS_INFO, new CouponDetailAddressCallback(this));
    }

    private void loadShareImage() {
        Map<String, String> header = new HashMap<>();
        // Only this request carries the login token as a Bearer header, and it names the platform
        // as android.
        header.put("Authorization", "Bearer " + PrefsUtils.getCachedString(this, "token"));
        Map<String, Object> params = new HashMap<>();
        params.put("device", "android");
        HttpUtils.getWithParams(ApiUrls.SHARE_IMAGE, params, header, new CouponDetailShareImageCallback(this));
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ThirdLoginHelper.onActivityResult(this, requestCode, resultCode, data);
    }

    @OnClick({R.id.tv_go,R.id.tv_kefu})
    @Override
    public void onClick(View v) {
        // Both buttons require login: with no cached token the user goes to LoginActivity and the
        // click is dropped, not replayed after login.
        if (StringUtils.isEmpty(PrefsUtils.getCachedString(this, "token"))) {
            startActivity(LoginActivity.class);
            return;
        }
        switch (v.getId()){
            case R.id.tv_go:
                // Nothing to pay for until the detail has arrived.
                if (detail == null) {
                    break;
                }
                Intent intent = new Intent(this, PayActivity.class);
                // PayActivity receives the coupon id as a string extra named id.
                intent.putExtra("id", detail.getString("id"));
                startActivity(intent);
                break;
            case R.id.tv_kefu:
                // Contact dialog with three actions, close, call and leave a message, each
                // listener getting this activity.
                new BaseDialog.DialogBuilder<>(this)
                        .setContentView(R.layout.dialog_kefu)
                        .setOnClickListener(R.id.iv_cancel, new CouponDetailCancelListener(this))
                        .setOnClickListener(R.id.tv_call, new CouponHotlineListener(this))
                        .setOnClickListener(R.id.tv_msg, new CouponLeaveMessageListener(this))
                        .show();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, so finish() runs there; only the pay_success message closes
     * the screen, others are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(MessageWrap msg){
        if (msg.message.equals("pay_success")) {
            finish();
        }
    }

    @Override
    public void onRightClick(View view) {
        // Builds the share dialog around qrCode with cancelling turned off; share actions go to
        // CouponDetailShareListener.
        new ShareDialogs.ShareDialogBuilder(this)
                .setCancelable(false)
                .setImage(qrCode)
                .setShareListener(new CouponDetailShareListener(this))
                .show();
    }

    /**
     * Blocking network I/O, so it must run off the main thread. Returns null for a missing or
     * malformed URL, when the stream fails or the data cannot be decoded.
     */
    static Bitmap downloadBitmap(String imageURI) {
        URL url= null;
        try {
            url = new URL(imageURI);
        } catch (MalformedURLException e) {
            e.printStackTrace();
            return null;
        }
        // 开启连接
        HttpURLConnection conn= null;
        Bitmap bitmap=null;
        try {
            conn = (HttpURLConnection) url.openConnection();
            conn.setDoInput(true);
            conn.connect();
            InputStream is=conn.getInputStream();
            //将输入流转化为bitmap对象
            bitmap=BitmapFactory.decodeStream(is);
            is.close();

        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;

    }
}
