/*
 * Collects a plate number and one photo for the record whose id comes from the "info_id" extra.
 * Submit checks both, shows the loading dialog and uploads the encoded photo, and
 * UploadQucheInfoCallback handles that reply. updateOrderCar and updateCouponCar PUT the plate
 * number and carPersonUrl to the order or coupon endpoint with the record id appended, each with
 * its own callback.
 */
package com.zenravio.huasuanhaoche.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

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

public class UploadQucheInfoActivity extends MyActivity {

    private String infoId;

    @BindView(R.id.et_num)
    EditText et_num;
    @BindView(R.id.iv_photo)
    ImageView iv_photo;

    /**
     * Local path chosen through UploadPhotoListener; it must be non-empty before submit uploads
     * anything.
     */
    String photoUrl;

    LoadingDialog.LoadingDialogBuilder loadingDialog;
    int flag;
    /**
     * Sent as "car_persion" by both update methods; nothing in this class assigns it, so it must
     * be set before either method is called.
     */
    String carPersonUrl;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_upload_quche_info;
    }

    @Override
    protected void initData() {
        infoId = getIntent().getStringExtra("info_id");
        flag = getIntent().getIntExtra("flag", 0);
        loadingDialog = new LoadingDialog.LoadingDialogBuilder(this).setMessage("正在上传...");
    }

    @Override
    protected void initListeners() {

    }

    /**
     * 提交订单信息
     */
    final void updateOrderCar() {
        HashMap<String, String> headerMap = new HashMap<>();
        headerMap.put("Authorization", "Bearer " + PrefsUtils.getCachedString(this, "token"));
        HashMap<String, String> map = new HashMap<>();
        map.put("license_no", "" + et_num.getText());
        map.put("car_persion", carPersonUrl);
        HttpUtils.put(ApiUrls.ORDER_INFO + "/" + infoId, map, headerMap, new UploadQucheCallback(this));
    }

    /**
     * 提交优惠券信息
     */
    final void updateCouponCar() {
        HashMap<String, String> headerMap = new HashMap<>();
        headerMap.put("Authorization", "Bearer " + PrefsUtils.getCachedString(this, "token"));
        HashMap<String, String> map = new HashMap<>();
        map.put("license_no", "" + et_num.getText());
        map.put("car_persion", carPersonUrl);
        HttpUtils.put(ApiUrls.COUPON_INFO + "/" + infoId, map, headerMap, new UploadQucheInfoCouponCallback(this));
    }


    @OnClick({R.id.iv_photo, R.id.tv_submit, R.id.tv_dismiss})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_dismiss:
                findViewById(R.id.rl).setVisibility(View.GONE);
                break;
            case R.id.iv_photo: //人车合照
                PhotoActivity.start(this, new UploadPhotoListener(this));
                break;
            case R.id.tv_submit:    //提交资料
                // The plate number is checked before the photo, so an empty plate shows its toast
                // even when no photo has been chosen either.
                if (StringUtils.isEmpty(et_num.getText().toString())) {
                    showToast("请输入车牌号");
                    return;
                }
                if (StringUtils.isEmpty(photoUrl)) {
                    showToast("请上传人车合照");
                    return;
                }
                // The dialog is shown before the upload, and nothing in this class dismisses it.
                loadingDialog.show();
                uploadPhoto(FileUtils.encodeImage(photoUrl));
                break;
            default:
                break;
        }
    }

    private void uploadPhoto(String filePath) {
        HashMap<String, String> headerMap = new HashMap<>();
        headerMap.put("Authorization", "Bearer " + PrefsUtils.getCachedString(this, "token"));
        HashMap<String, Object> map = new HashMap<>();
        map.put("image", filePath);
        // Uses the same upload endpoint and "image" key as UploadPersonalInfoActivity, with the
        // Bearer header from the cached token.
        HttpUtils.post(ApiUrls.UPLOAD_IMAGE, map, headerMap, new UploadQucheInfoCallback(this));

    }

}
