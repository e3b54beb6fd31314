/*
 * Collects an application form. On start it fetches category and brand lists for the two pickers,
 * and a choice from either picker goes through ItemPickListener. Submitting checks that a photo
 * path is set and the agreement box is ticked, then shows the upload dialog and posts the photo as
 * an encoded image. submitApplication posts the form with the image and cost ids it holds, and
 * loadFriendCost asks for the cost that matches the chosen brand and category.
 */
package com.zenravio.huasuanhaoche.ui.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.common.base.config.ApiUrls;
import app.common.base.helper.InputTextHelper;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.zenravio.huasuanhaoche.R;
import com.zenravio.huasuanhaoche.common.MyActivity;
import com.zenravio.huasuanhaoche.entity.BaseBean;
import com.zenravio.huasuanhaoche.ui.dialog.LoadingDialog;
import com.zenravio.huasuanhaoche.ui.dialog.ItemSelectDialog;
import com.zenravio.huasuanhaoche.utils.FileUtils;
import com.zenravio.huasuanhaoche.utils.HttpUtils;
import com.zenravio.huasuanhaoche.utils.PrefsUtils;
import com.zenravio.huasuanhaoche.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ApplyDlsActivity extends MyActivity {
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.et_cardid)
    EditText et_idcard;
    @BindView(R.id.tv_brand)
    TextView tv_brand;
    @BindView(R.id.iv_photo)
    ImageView iv_photo;
    @BindView(R.id.cb)
    CheckBox cb;
    @BindView(R.id.btn_ask)
    Button btn_ask;
    @BindView(R.id.tv_cate)
    TextView tv_cate;
    @BindView(R.id.tv_money)
    TextView tv_money;
    /**
     * Local path of the chosen photo, checked for emptiness before upload; imageId is the id sent
     * with the form.
     */
    String imagePath;
    int imageId;
    /**
     * Public lists passed to showPicker as each picker's items.
     */
    public List<BaseBean> brands = new ArrayList<>();
    public List<BaseBean> cates = new ArrayList<>();
    /**
     * Built once in initData and shown just before the image upload starts.
     */
    LoadingDialog.LoadingDialogBuilder uploadDialog;
    int brandId;
    int cateId;
    int costId;
    private int step = 1;

    final void submitApplication() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Authorization", "Bearer " + PrefsUtils.getCachedString(this, "token"));
        // costId and imageId are sent as they are at call time, so both must already hold the
        // server ids from the cost lookup and the image upload.
        Map<String, Object> params = new HashMap<>();
        params.put("username", et_name.getText() + "");
        params.put("mobile", et_phone.getText() + "");
        params.put("identity", et_idcard.getText() + "");
        params.put("friendCostId", costId);
        params.put("image", imageId);
        HttpUtils.post(ApiUrls.APPLY_DLS, params, headers, new ApplyDlsJoinCallback(this));
    }

    final void loadFriendCost() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Authorization", "Bearer " + PrefsUtils.getCachedString(this, "token"));
        Map<String, Object> params = new HashMap<>();
        // The cost lookup depends on both brandId and cateId, and type is fixed at 1.
        params.put("brand_id", brandId);
        params.put("cate", cateId);
        params.put("type", 1);
        Log.i("---res ", "friendCost: " + JSON.toJSONString(params));
        HttpUtils.getWithParams(ApiUrls.FRIEND_COST, params, headers, new ApplyDlsCallback(this));
    }

    private void loadOptions() {
        HttpUtils.get(ApiUrls.CATEGORY, new CategoryCallback(this));
        // Both requests go without a token header, unlike the other calls here, and their
        // callbacks run in whatever order the responses arrive.
        HttpUtils.get(ApiUrls.BRAND_LIST, new BrandListCallback(this));
    }

    private void uploadImage(String image) {
        Map<String, String> headers = new HashMap<>();
        headers.put("Authorization", "Bearer " + PrefsUtils.getCachedString(this, "token"));
        Map<String, Object> params = new HashMap<>();
        // The image travels as a string field named image, in the form FileUtils.encodeImage
        // produces.
        params.put("image", image);

        HttpUtils.post(ApiUrls.UPLOAD_IMAGE, params, headers, new ApplyDlsPicIdCallback(this));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_apply_dls;
    }

    @Override
    protected void initData() {
        uploadDialog = new LoadingDialog.LoadingDialogBuilder(this)
                .setMessage("正在上传...");
        loadOptions();
    }

    @Override
    protected void initView() {
        // All five views feed the submit button's state. The listener adds the rule that the phone
        // text be exactly 11 characters.
        InputTextHelper.with(this)
                .addView(et_phone)
                .addView(et_name)
                .addView(et_idcard)
                .addView(tv_brand)
                .addView(tv_cate)
                .setMain(btn_ask)
                .setListener(input -> et_phone.getText().toString().length() == 11)
                .build();
    }

    @OnClick({R.id.btn_ask,R.id.tv_brand,R.id.tv_cate,R.id.tv_ysxy,R.id.iv_photo})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_ask:
                // Both guards return before the dialog appears, so a missing photo or an unticked
                // box sends no request.
                if (StringUtils.isEmpty(imagePath)) {
                    showToast("请上传转账截图");
                    return;
                }
                if (!cb.isChecked()) {
                    showToast("请勾选隐私协议");
                    return;
                }
                uploadDialog.show();
                uploadImage(FileUtils.encodeImage(imagePath));
                break;
            case R.id.tv_brand:
                // The shown amount is cleared while brand or category is being changed, since it
                // was looked up for the previous pair.
                tv_money.setText("");
                showPicker(tv_brand,brands);
                break;
            case R.id.tv_cate:
                tv_money.setText("");
                showPicker(tv_cate,cates);
                break;
            case R.id.iv_photo:
                // The picked photo arrives through ApplyDlsPhotoCallback.
                PhotoActivity.start(this, new ApplyDlsPhotoCallback(this));
                break;
            case R.id.tv_ysxy:
                Intent intent2 = new Intent(this, WebViewActivity.class);
                intent2.putExtra("type", 4);
                startActivity(intent2);
                break;
            default:
                break;
        }
    }


    /**
     * Cancelling cannot dismiss the picker. ItemPickListener receives the tapped TextView, so one
     * listener class serves both pickers.
     */
    private void showPicker(TextView textView,List list) {
        new ItemSelectDialog.ItemSelectBuilder(this)
                .setItems(list)
                .setCancelable(false)
                .setItemSelectListener(new ItemPickListener(this,textView))
                .show();
    }
}
