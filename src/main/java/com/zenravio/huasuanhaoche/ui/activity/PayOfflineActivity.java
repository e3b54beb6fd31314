/*
 * An offline-payment screen for the order given in the "order_id" extra. On start it fetches
 * payment details from PAY_INFO_URL. The user picks a transfer screenshot through PhotoActivity.
 * On submit, the image is first encoded and uploaded to UPLOAD_IMAGE_URL. uploadPayImage then
 * attaches the resulting image id to the order's voucher with a PUT. The callbacks share state
 * with the activity through its package-visible fields.
 */
package com.zenravio.huasuanhaoche.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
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

public class PayOfflineActivity extends MyActivity {

    @BindView(R.id.btn_submit)
    Button btn_submit;
    @BindView(R.id.tv_account)
    TextView tv_account;
    String accountNumber;
    @BindView(R.id.tv_bank)
    TextView tv_bank;
    String bankName;
    @BindView(R.id.tv_company)
    TextView tv_company;
    String companyName;
    @BindView(R.id.iv_add)
    ImageView iv_add;
    /**
     * Id of the uploaded screenshot. uploadPayImage sends it as pay_image, so it must be set
     * before that call; otherwise the default 0 is sent.
     */
    int payImageId;
    /**
     * Local path of the chosen screenshot. It is tested as the gate for the submit button.
     */
    String payImagePath;

    int flag;
    private String orderId;

    LoadingDialog.LoadingDialogBuilder loadingDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_offline;
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        orderId = intent.getStringExtra("order_id");
        // flag defaults to 0 when the extra is absent.
        flag = intent.getIntExtra("flag", 0);
        loadPayInfo();
        // The dialog is built here, and the submit branch of onClick calls show on it, so initData
        // must run before any click.
        loadingDialog = new LoadingDialog.LoadingDialogBuilder(this).setMessage("正在上传...");
    }

    private void loadPayInfo() {
        HttpUtils.get(ApiUrls.PAY_INFO_URL, new PayOfflineCompanyCallback(this));
    }

    @Override
    protected void initListeners() {
    }

    @OnClick({R.id.iv_add, R.id.btn_submit})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_add:
                PhotoActivity.start(this, new PayOfflinePhotoCallback(this));
                break;
            case R.id.btn_submit:
                // Without a chosen image, only a toast is shown and no request is made.
                if (StringUtils.isNotEmpty(payImagePath)) {
                    loadingDialog.show();
                    String imgStr = FileUtils.encodeImage(payImagePath);
                    uploadImage(imgStr);
                } else {
                    showToast("请上传转账截图");
                }
                break;
        }
    }

    private void uploadImage(String imgStr) {
        HashMap headers = new HashMap<>();
        headers.put("Authorization", "Bearer " + PrefsUtils.getCachedString(this, "token"));
        HashMap<String, Object> params = new HashMap<>();
        params.put("image", imgStr);
        HttpUtils.post(ApiUrls.UPLOAD_IMAGE_URL, params, headers, new PayOfflinePicIdCallback(this));
    }


    /**
     * The second step of submission. It sends payImageId to PAY_VOUCHER_URL/{orderId} using the
     * bearer token.
     */
    final void uploadPayImage() {
        HashMap headers = new HashMap<>();
        headers.put("Authorization", "Bearer " + PrefsUtils.getCachedString(this, "token"));
        HashMap<String, Object> params = new HashMap<>();
        params.put("pay_image", payImageId);
        HttpUtils.put(ApiUrls.PAY_VOUCHER_URL + "/" + orderId, params, headers, new PayOfflineCallback(this));
    }
}
