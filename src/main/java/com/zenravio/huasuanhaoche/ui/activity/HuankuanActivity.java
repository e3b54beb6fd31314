/*
 * Collects a repayment proof for one instalment. initData requests the company payment details and
 * reads price, id, order_id and periods from the intent. It then shows the amount and the month.
 * The add button opens photo picking. Submit requires a non-empty proofImage, shows the loading
 * dialog, encodes the image and posts it with the cached token. submitPayment is package-visible
 * and sends a PUT to the repayment endpoint with id and payId.
 */
package com.zenravio.huasuanhaoche.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenravio.huasuanhaoche.R;
import com.zenravio.huasuanhaoche.common.MyActivity;
import com.zenravio.huasuanhaoche.ui.dialog.LoadingDialog;
import com.zenravio.huasuanhaoche.utils.FileUtils;
import com.zenravio.huasuanhaoche.utils.HttpUtils;
import com.zenravio.huasuanhaoche.utils.PrefsUtils;
import com.zenravio.huasuanhaoche.utils.StringUtils;

import app.common.base.config.ApiUrls;

import java.util.HashMap;
import java.util.Map;

public class HuankuanActivity extends MyActivity {
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_company)
    TextView tv_company;
    @BindView(R.id.tv_bank)
    TextView tv_bank;
    @BindView(R.id.tv_account)
    TextView tv_account;
    @BindView(R.id.iv_add)
    ImageView iv_add;
    @BindView(R.id.tv_periods)
    TextView tv_periods;
    private String price;
    private int id;
    private String periods;
    LoadingDialog.LoadingDialogBuilder loadingDialog;
    private void loadPayInfo(){
        HttpUtils.get(ApiUrls.COMPANY_ADDRESS,new HuankuanAddressCallback(this));
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_huankuan;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        loadPayInfo();
        Intent intent=getIntent();
        price=intent.getStringExtra("price");
        id=intent.getIntExtra("id",0);
        orderId=intent.getIntExtra("order_id",0);
        periods=intent.getStringExtra("periods");
        // A missing price extra is concatenated as the text null.
        tv_price.setText(price+"元");
        tv_periods.setText("第"+periods+"个月");
        // The builder is made once here and shown again on every submit that has an image.
        loadingDialog=new LoadingDialog.LoadingDialogBuilder(this).setMessage("正在上传...");
    }

    @OnClick({R.id.btn_submit,R.id.iv_add})
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_add:
                PhotoActivity.start(this,new HuankuanPhotoListener(this));
                break;
            case R.id.btn_submit:
                // Without an image path nothing is sent and a toast prompt is shown instead.
                if (StringUtils.isNotEmpty(proofImage)){
                    loadingDialog.show();
                    uploadProof(FileUtils.encodeImage(proofImage));
                }else {
                    showToast("请上传转账截图");
                }
                break;
        }
    }
    String proofImage;
    /**
     * Sent as pay_image by submitPayment; it stays 0 until assigned.
     */
    int payId;
    int orderId;

    private void uploadProof(String imageData){
        Map<String , String > headers = new HashMap<>();
        headers.put("Authorization","Bearer "+ PrefsUtils.getCachedString(this,"token"));
        Map<String, Object> params = new HashMap<>();
        params.put("image", imageData);
        // The upload carries the encoded image under the image key, authorized with the cached
        // token.
        HttpUtils.post(ApiUrls.UPLOAD_IMAGE, params,headers, new HuankuanPicIdCallback(this));
    }
    final void submitPayment(){
        Map<String , String > headers = new HashMap<>();
        headers.put("Authorization","Bearer "+PrefsUtils.getCachedString(this,"token"));
        Map<String, Object> params = new HashMap<>();
        params.put("id",id);
        params.put("pay_image",payId);
        // id goes both into the URL path and into the body: id 42 gives REPAYMENT followed by /42.
        HttpUtils.put(ApiUrls.REPAYMENT+"/"+id,params,headers,new HuankuanCallback(this));
    }
}
