/*
 * Binds a mobile number to the signed-in account using two requests. Tapping the countdown view
 * POSTs a send-SMS request. The commit button PUTs the number and the received code with a bearer
 * token. Both replies go to BindPhoneCallback, whose boolean tells the SMS reply (true) apart from
 * the bind reply (false).
 */
package com.zenravio.huasuanhaoche.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import app.common.base.config.ApiUrls;
import app.common.base.helper.InputTextHelper;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenravio.huasuanhaoche.R;
import com.zenravio.huasuanhaoche.common.MyActivity;
import com.zenravio.huasuanhaoche.utils.HttpUtils;
import com.zenravio.huasuanhaoche.utils.PrefsUtils;
import com.zenravio.widget.view.CountdownView;

import java.util.HashMap;
import java.util.Map;

public class BindPhoneActivity extends MyActivity {
    @BindView(R.id.et_phone) EditText et_phone;
    @BindView(R.id.cv_countdown) CountdownView cv_countdown;
    @BindView(R.id.et_code) EditText et_code;
    @BindView(R.id.btn_commit) Button btn_commit;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_phone;
    }

    @Override
    protected void initView() {
        InputTextHelper.with(this)
                .addView(et_code)
                .addView(et_phone)
                .setMain(btn_commit)
                .setListener(some->{
                    // Enables commit only while the phone text is exactly 11 characters and the
                    // code exactly 4. Both lengths are measured untrimmed, unlike the trimmed
                    // check in onClick.
                    return et_phone.getText().toString().length()==11 &&
                            et_code.getText().toString().length()==4;
                })
                .build();
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.btn_commit, R.id.cv_countdown})
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_commit:
                submitPhone();
                break;
            case R.id.cv_countdown:
                // The number is trimmed only for this length check. Shorter or longer input
                // silently sends nothing, and the untrimmed text is what gets sent.
                if (et_phone.getText().toString().trim().length() == 11) {
                    sendSmsCode(et_phone.getText() + "");
                }
                break;
        }
    }

    private void submitPhone(){
        Map<String,String> headers=new HashMap<>();
        headers.put("Authorization","Bearer "+ PrefsUtils.getCachedString(this,"token"));

        Map<String, String> params = new HashMap<>();
        params.put("mobile",""+et_phone.getText());
        params.put("smsCode",""+et_code.getText());
        HttpUtils.put(ApiUrls.BIND_PHONE, params, headers, new BindPhoneCallback(this, false));
    }

    private void sendSmsCode(String mobile) {
        Map<String, Object> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("type", 4);
        // Unlike submitPhone, this request passes no header map and no token. It sends "type" as
        // the number 4, which is why this map holds Object values.
        HttpUtils.post(ApiUrls.SEND_SMS_CODE, params, null, new BindPhoneCallback(this, true));
    }
}
