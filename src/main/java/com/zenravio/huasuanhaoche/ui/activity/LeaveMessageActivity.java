/*
 * Screen for sending a message to customer service. initData requests the service info through
 * LeaveMessageAddressCallback, and the Call button opens a dialog only once servicePhone is
 * non-empty. Submitting needs text. When an image path has been picked through PhotoActivity, the
 * image is posted first with LeaveMessageUploadCallback; otherwise submitMessage posts the text
 * directly. Both posts carry the cached token as a Bearer Authorization header.
 */
package com.zenravio.huasuanhaoche.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenravio.huasuanhaoche.R;
import com.zenravio.huasuanhaoche.common.MyActivity;
import com.zenravio.huasuanhaoche.ui.dialog.ConfirmDialog;
import com.zenravio.huasuanhaoche.utils.FileUtils;
import com.zenravio.huasuanhaoche.utils.HttpUtils;
import com.zenravio.huasuanhaoche.utils.PrefsUtils;
import com.zenravio.huasuanhaoche.utils.StringUtils;

import java.util.HashMap;

import app.common.base.config.ApiUrls;

/**
 * Leave-message screen. The content must be non-empty, and sending goes through an image upload
 * first when an image was chosen.
 */
public class LeaveMessageActivity extends MyActivity {

    @BindView(R.id.et_content)
    EditText et_content;

    @BindView(R.id.iv_add)
    ImageView iv_add;

    @BindView(R.id.tv_size)
    TextView tv_size;

    /**
     * Read by the Call button, which does nothing while this is null or empty.
     */
    String servicePhone;
    /**
     * Sent as the image parameter. It stays 0 unless assigned, and 0 is what a text-only message
     * sends.
     */
    int imageId;
    /**
     * Local path of the picked picture. A non-empty value makes submit go through uploadImage
     * instead of submitMessage.
     */
    String imagePath;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_leave_message;
    }

    @Override
    protected void initView() {
        // The watcher receives the activity so it can reach the activity's fields as the text
        // changes.
        et_content.addTextChangedListener(new ContentTextWatcher(this));
    }

    @Override
    protected void initData() {
        loadData();
    }

    @Override
    @OnClick({R.id.tv_call, R.id.btn_submit, R.id.iv_add})
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_call:
                // A tap before servicePhone has a value shows nothing, so early taps are ignored.
                if (StringUtils.isNotEmpty(servicePhone)) {
                    new ConfirmDialog.DialogBuilder(this)
                            .setTitle("客服热线")
                            .setMessage(servicePhone)
                            .setConfirm("呼叫")
                            .setCancel(getString(R.string.common_cancel))
                            .setCancelable(false)
                            .setListener(new CallServiceConfirmListener(this, servicePhone))
                            .show();
                }
                break;

            case R.id.btn_submit:
                // Adding "" turns the Editable into a String. Only a field with no characters at
                // all is rejected, so text of only spaces passes.
                if ((et_content.getText() + "").equals("")) {
                    showToast("请输入内容");
                } else {
                    // The chosen image is encoded as base64 and uploaded first. With no image
                    // chosen, the text is sent alone (image 0).
                    if (StringUtils.isNotEmpty(imagePath)) {
                        String base64 = FileUtils.encodeImage(imagePath);
                        uploadImage(base64);
                    } else {
                        submitMessage();
                    }
                }
                break;

            case R.id.iv_add:
                // The photo listener receives this activity so the picked photo can be recorded on
                // it.
                PhotoActivity.start(this, new LeaveMessagePhotoListener(this));
                break;

        }
    }

    private void loadData() {
        // The service info request is sent without headers, unlike the two posts below.
        HttpUtils.get(ApiUrls.SERVICE_INFO, new LeaveMessageAddressCallback(this));
    }
    /**
     * Reads the text and imageId when it runs. After an upload, imageId must already be assigned
     * when this is called, or 0 is sent.
     */
    final void submitMessage() {
        HashMap<String, Object> headers = new HashMap<>();
        headers.put("Authorization", "Bearer " + PrefsUtils.getCachedString(this, "token"));
        HashMap<String, Object> params = new HashMap<>();
        params.put("content", et_content.getText() + "");
        params.put("image", imageId);
        HttpUtils.post(ApiUrls.LEAVE_MESSAGE, params, headers, new LeaveMessageCallback(this));
    }
    /**
     * Posts the base64 string as the image field. The reply goes to LeaveMessageUploadCallback
     * rather than straight to the message endpoint.
     */
    private void uploadImage(String base64Image) {
        HashMap<String, Object> headers = new HashMap<>();
        headers.put("Authorization", "Bearer " + PrefsUtils.getCachedString(this, "token"));
        HashMap<String, Object> params = new HashMap<>();
        params.put("image", base64Image);
        HttpUtils.post(ApiUrls.UPLOAD_IMAGE, params, headers, new LeaveMessageUploadCallback(this));
    }
}
