/*
 * Collects a person's details and four photos, then submits them in two stages. Picking a photo
 * stores its local path in one of four url fields. On submit, the activity checks that all four
 * are set, shows the loading dialog and posts each photo, encoded by FileUtils, as a separate
 * upload; each upload's callback records the returned id and signals handler. submitInfo or
 * submitCouponInfo then sends the form text and the four ids. These two methods send the same
 * fields and differ only in endpoint, in the key that holds orderId and in their callback.
 */
package com.zenravio.huasuanhaoche.ui.activity;

import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import app.common.base.config.ApiUrls;
import app.common.base.helper.InputTextHelper;

import com.zenravio.huasuanhaoche.R;
import com.zenravio.huasuanhaoche.common.MyActivity;
import com.zenravio.huasuanhaoche.ui.dialog.LoadingDialog;
import com.zenravio.huasuanhaoche.utils.FileUtils;
import com.zenravio.huasuanhaoche.utils.HttpUtils;
import com.zenravio.huasuanhaoche.utils.PrefsUtils;
import com.zenravio.huasuanhaoche.utils.StringUtils;
import com.zenravio.widget.view.CountdownView;

import java.util.HashMap;

public class UploadPersonalInfoActivity extends MyActivity {

    private String orderId;
    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.et_idcard)
    EditText et_idcard;
    @BindView(R.id.et_bandcard)
    EditText et_bandcard;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.iv_card_zheng)
    ImageView iv_card_zheng;
    @BindView(R.id.iv_card_fan)
    ImageView iv_card_fan;
    @BindView(R.id.iv_card_shou)
    ImageView iv_card_shou;
    @BindView(R.id.iv_card_jia)
    ImageView iv_card_jia;
    @BindView(R.id.et_code)
    EditText et_code;
    @BindView(R.id.countdown)
    CountdownView countdownView;
    @BindView(R.id.tv_submit)
    TextView tv_submit;
    int flag;

    /**
     * Reset to 0 each time submit starts a new round of four uploads.
     */
    int pendingUploads;
    /**
     * Server ids of the uploaded images, filled by ImageUploadCallback for indexes 1 to 4 and sent
     * by both submit methods; each stays 0 until its upload succeeds.
     */
    int identityFrontId;
    int identityBehindId;
    int identityPersonId;
    int licenseId;

    /**
     * Local paths of the picked photos, set by PhotoPickCallback according to the ImageView id;
     * all four must be non-empty before submit uploads anything.
     */
    String zhengUrl;
    String fanUrl;
    String shouUrl;
    String jiaUrl;
    /**
     * Built once in initData and shown on submit; ImageUploadCallback dismisses it when an upload
     * fails.
     */
    LoadingDialog.LoadingDialogBuilder loadingDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_upload_personal_info;
    }

    @Override
    protected void initData() {
        orderId = getIntent().getStringExtra("orderid");

        flag = getIntent().getIntExtra("flag", 0);
        loadingDialog = new LoadingDialog.LoadingDialogBuilder(this).setMessage("正在上传...");

        //监听验证码输入内容
        et_code.addTextChangedListener(new SmsCodeWatcher(this));
    }

    @Override
    protected void initListeners() {
        // Submit is enabled only when the phone has exactly 11 characters and the code has at
        // least 4; for example, a 10-digit phone keeps it disabled whatever the code is.
        InputTextHelper
                .with(this)
                .addView(et_name)
                .addView(et_idcard)
                .addView(et_bandcard)
                .addView(et_phone)
                .addView(et_code)
                .setMain(tv_submit)
                .setListener(input -> et_phone.getText().toString().length() == 11 && et_code.getText().toString().length() >= 4)
                .build();
    }

    @OnClick({R.id.iv_card_zheng, R.id.iv_card_fan, R.id.iv_card_shou,
            R.id.iv_card_jia, R.id.tv_submit, R.id.tv_dismiss, R.id.countdown})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.countdown:    //获取验证码
                // The countdown starts and the SMS request is sent only for an 11-character phone;
                // any other length does nothing.
                if (("" + et_phone.getText()).length() == 11) {
                    countdownView.start();
                    sendSmsCode("" + et_phone.getText());
                }
                break;
            case R.id.iv_card_zheng: //选择身份证正面照
                pickImage(iv_card_zheng);
                break;
            case R.id.iv_card_fan: //选择身份证反面照
                pickImage(iv_card_fan);
                break;
            case R.id.iv_card_shou: //选择手持身份证照片
                pickImage(iv_card_shou);
                break;
            case R.id.iv_card_jia://选择行驶证照片
                pickImage(iv_card_jia);
                break;
            case R.id.tv_submit://提交资料
                // Only the four photos are checked here; the text fields are gated by the
                // InputTextHelper rule.
                if (!StringUtils.isNotEmpty(zhengUrl)
                        || !StringUtils.isNotEmpty(fanUrl)
                        || !StringUtils.isNotEmpty(shouUrl)
                        || !StringUtils.isNotEmpty(jiaUrl)) {
                    showToast("请填写完整资料");
                    return;
                }
                loadingDialog.show();
                // The index passed with each upload tells ImageUploadCallback which id field to
                // fill.
                pendingUploads = 0;
                uploadImage(1, FileUtils.encodeImage(zhengUrl));
                uploadImage(2, FileUtils.encodeImage(fanUrl));
                uploadImage(3, FileUtils.encodeImage(shouUrl));
                uploadImage(4, FileUtils.encodeImage(jiaUrl));
                break;
            case R.id.tv_dismiss:
                findViewById(R.id.rl).setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    //发送验证码
    private void sendSmsCode(String phone) {
        // Sends type 2 with the mobile number and no auth header; UploadPersonalInfoSmsCallback
        // handles the reply.
        HashMap<String, Object> map = new HashMap<>();
        map.put("mobile", phone);
        map.put("type", 2);
        HttpUtils.post(ApiUrls.SEND_SMS_CODE, map, null, new UploadPersonalInfoSmsCallback(this));
    }

    //证件照选择
    private void pickImage(ImageView imageView) {
        // PhotoPickCallback receives the target ImageView, so one callback class serves all four
        // slots.
        PhotoActivity.start(this, new PhotoPickCallback(this, imageView));
    }

    /**
     * Posts the encoded image under the key "image" with the Bearer header; index reaches the
     * reply only through the callback object.
     */
    private void uploadImage(int index, String filePath) {
        HashMap<String, String> headerMap = new HashMap<>();
        headerMap.put("Authorization", "Bearer " + PrefsUtils.getCachedString(this, "token"));
        HashMap<String, Object> map = new HashMap<>();
        map.put("image", filePath);
        HttpUtils.post(ApiUrls.UPLOAD_IMAGE, map, headerMap, new ImageUploadCallback(this, index));


    }

    /**
     * Created by the field initializer, so it exists before initData runs; ImageUploadCallback
     * posts what = 1 here after each successful upload.
     */
    Handler handler = new UploadProgressHandler(this);

    //提交订单信息
    final void submitInfo() {
        HashMap<String, String> headerMap = new HashMap<>();
        headerMap.put("Authorization", "Bearer " + PrefsUtils.getCachedString(this, "token"));
        HashMap<String, Object> map = new HashMap<>();
        map.put("order_id", orderId);
        map.put("username", et_name.getText() + "");
        map.put("identity", et_idcard.getText() + "");
        map.put("account", et_bandcard.getText() + "");
        map.put("mobile", et_phone.getText() + "");
        map.put("smsCode", et_code.getText() + "");
        map.put("identity_front", identityFrontId);
        map.put("identity_behind", identityBehindId);
        map.put("identity_persion", identityPersonId);
        map.put("license", licenseId);

        Log.i("---res", "submitInfo: " + orderId);
        HttpUtils.post(ApiUrls.ORDER_INFO, map, headerMap, new UploadInfoCallback(this));
    }

    //提交优惠券信息
    final void submitCouponInfo() {
        HashMap<String, String> headerMap = new HashMap<>();
        headerMap.put("Authorization", "Bearer " + PrefsUtils.getCachedString(this, "token"));
        HashMap<String, Object> map = new HashMap<>();
        map.put("coupon_receive_id", orderId);
        map.put("username", et_name.getText() + "");
        map.put("identity", et_idcard.getText() + "");
        map.put("account", et_bandcard.getText() + "");
        map.put("mobile", et_phone.getText() + "");
        map.put("smsCode", et_code.getText() + "");
        map.put("identity_front", identityFrontId);
        map.put("identity_behind", identityBehindId);
        map.put("identity_persion", identityPersonId);
        map.put("license", licenseId);

        Log.i("---res", "submitInfo: " + orderId);
        HttpUtils.post(ApiUrls.COUPON_INFO, map, headerMap, new UploadSubmitCallback(this));
    }

}
