/*
 * Shows one car's details. initData sets up the car list and then starts three requests: car
 * detail, the company-address endpoint and share info. Each request has a callback bound to this
 * activity. The package-visible fields carDetail, servicePhone and shareBitmap stay null until
 * assigned, and the buttons read them as they stand. The order and customer-service buttons need a
 * cached login token and open the login screen without one. The title bar's right button opens a
 * share dialog with the current bitmap.
 */
package com.zenravio.huasuanhaoche.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapter.ShopCarAdapter;

import app.common.base.config.ApiUrls;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.zenravio.base.BaseDialog;
import com.zenravio.huasuanhaoche.R;
import com.zenravio.huasuanhaoche.common.MyActivity;
import com.zenravio.huasuanhaoche.entity.CarDetailBean;
import com.zenravio.huasuanhaoche.entity.HomeBannerBean;
import com.zenravio.huasuanhaoche.ui.dialog.LoadingDialog;
import com.zenravio.huasuanhaoche.ui.dialog.ShareDialogs;
import com.zenravio.huasuanhaoche.utils.HttpUtils;
import com.zenravio.huasuanhaoche.utils.PrefsUtils;
import com.zenravio.huasuanhaoche.utils.StringUtils;
import com.zenravio.umeng.ThirdLoginHelper;
import com.zhengsr.tablib.view.flow.LabelFlowLayout;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeCarDetailActivity extends MyActivity {
    @BindView(R.id.rv)
    RecyclerView rv_car;
    @BindView(R.id.singleflow)
    LabelFlowLayout flowLayout;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_color)
    TextView tv_color;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_pay)
    TextView tv_pay;
    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.labelflow)
    LabelFlowLayout labelFlowLayout;
    @BindView(R.id.tv_position)
    TextView tv_postion;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.tv_sales)
    TextView tv_sales;
    @BindView(R.id.tv_go_peizhi)
    TextView tv_go_peizhi;
    @BindView(R.id.tv_periods)
    TextView tv_periods;
    @BindView(R.id.tv_monthPay)
    TextView tv_monthPay;
    @BindView(R.id.iv_info_image)
    ImageView iv_info_image;
    @BindView(R.id.banner_content)
    BGABanner bgaBanner;

    ShopCarAdapter adapter;
    /**
     * Read from the id extra in initData, with 0 when the extra is missing.
     */
    private int carId;
    List<HomeBannerBean> bannerList=new ArrayList<>();
    CarDetailBean carDetail;
    BaseDialog dialog;
    String servicePhone;
    /**
     * Passed to the share dialog as it stands, so the dialog gets null while it is unset.
     */
    Bitmap shareBitmap;
    private void loadCarDetail(){
        // The loading dialog is kept in dialog before the request starts. The id is appended
        // straight to the endpoint: id 15 gives CAR_DETAIL followed by 15.
        dialog = new LoadingDialog.LoadingDialogBuilder(this).show();
        HttpUtils.get(ApiUrls.CAR_DETAIL + carId, new GoodsDetailCallback(HomeCarDetailActivity.this));
    }
    private void loadServicePhone(){
        // Requests the company-address endpoint without an auth header; QuhuoAddressCallback
        // handles the reply.
        HttpUtils.get(ApiUrls.COMPANY_ADDRESS,new QuhuoAddressCallback(this));
    }
    private void loadConfig(){
        Map<String, String> headers = new HashMap<>();
        // Share info is requested with the cached token as a Bearer header and with device set to
        // android.
        headers.put("Authorization","Bearer "+PrefsUtils.getCachedString(this,"token"));
        Map<String, Object> params = new HashMap<>();
        params.put("device","android");
        HttpUtils.getWithParams(ApiUrls.SHARE_INFO,params,headers,new HomeCarShareCallback(this));
    }

    // Package-level access to downloadBitmap for the request callbacks.
    static Bitmap fetchBitmap(String url) {
        return downloadBitmap(url);
    }

    /**
     * Downloads and decodes an image with blocking HttpURLConnection I/O, so it must run off the
     * main thread, where Android forbids network access. It returns null for a malformed URL, a
     * failed connection or read, or a stream BitmapFactory cannot decode.
     */
    private static Bitmap downloadBitmap(String url) {
        Bitmap bitmap = null;
        URL imageUrl = null;
        try {
            imageUrl = new URL(url);
        } catch (MalformedURLException e) {
            e.printStackTrace();
            return bitmap;
        }
        try {
            HttpURLConnection conn = (HttpURLConnection) imageUrl
                    .openConnection();
            conn.setDoInput(true);
            conn.connect();
            InputStream is = conn.getInputStream();
            bitmap = BitmapFactory.decodeStream(is);
            is.close();
        } catch (IOException e) {
            e.printStackTrace();

        }

        return bitmap;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_car_detail;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        carId=getIntent().getIntExtra("id",0);
        LinearLayoutManager linearLayoutManager1=new LinearLayoutManager(this);
        linearLayoutManager1.setOrientation(RecyclerView.VERTICAL);
        rv_car.setLayoutManager(linearLayoutManager1);
        adapter=new ShopCarAdapter(this);
        rv_car.setAdapter(adapter);
        // The three requests start back to back and may finish in any order; nothing here waits
        // for one before starting the next.
        loadCarDetail();
        loadServicePhone();
        loadConfig();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is also handed to ThirdLoginHelper with this activity, after the
        // base class has handled it.
        ThirdLoginHelper.onActivityResult(this, requestCode, resultCode, data);
    }

    @OnClick({R.id.tv_go, R.id.tv_kefu,R.id.tv_go_peizhi})
    @Override
    public void onClick(View v) {

        // Without a cached token, the order and customer-service buttons open the login screen
        // instead; only the configuration button works while logged out.
        if (StringUtils.isEmpty(PrefsUtils.getCachedString(this,"token"))&&v.getId()!=R.id.tv_go_peizhi){
            startActivity(LoginActivity.class);
            return;
        }
        switch (v.getId()) {
            case R.id.tv_go:
                // carDetail is whatever the detail callback has stored; until that response has
                // arrived, this and the configuration button do nothing.
                if (carDetail == null) break;
                Intent intent=new Intent(this,ConfigOrderActivity.class);
                intent.putExtra("data",carDetail);
                startActivity(intent);
                break;
            case R.id.tv_kefu:
                // The customer-service dialog wires its close, call and message buttons to
                // listeners bound to this activity.
                new BaseDialog.DialogBuilder<>(this)
                        .setContentView(R.layout.dialog_kefu)
                        .setOnClickListener(R.id.iv_cancel, new HomeCarDetailDismissListener(this))
                        .setOnClickListener(R.id.tv_call,new CallServiceClickListener(this))
                        .setOnClickListener(R.id.tv_msg,new LeaveMessageClickListener(this))
                        .show();
                break;
            case R.id.tv_go_peizhi:
                if (carDetail == null) break;
                Intent intent1=new Intent(this,PeizhiActivity.class);
                // The name is made a String by concatenation, but price is put as the raw
                // CharSequence from getText, so the receiving screen must read price as a
                // CharSequence.
                intent1.putExtra("name",tv_name.getText()+"");
                intent1.putExtra("price",tv_price.getText());
                intent1.putExtra("img",carDetail.getConfig_image());
                startActivity(intent1);
                break;
        }

    }

    @Override
    public void onRightClick(View v) {
        // The builder gets setCancelable(false) and a share listener bound to this activity.
        new ShareDialogs.ShareDialogBuilder(this)
                .setCancelable(false)
                .setImage(shareBitmap)
                .setShareListener(new HomeCarDetailShareListener(HomeCarDetailActivity.this))
                .show();
    }
}
