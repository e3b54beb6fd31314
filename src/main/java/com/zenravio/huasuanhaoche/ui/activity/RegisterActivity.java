/*
 * Registration screen that creates an account from a phone number, an SMS code and a password. The
 * launching intent supplies an optional invite code and a mode flag. For mode 1 it also supplies
 * the openid, avatar and username from a third-party login. The countdown view requests an SMS
 * code. The login button posts either a plain registration or an openid-binding registration, and
 * each is handled by its own callback class. The two agreement links open WebViewActivity with
 * type 4 or type 3.
 */
package com.zenravio.huasuanhaoche.ui.activity;

import android.content.Intent;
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
import com.zenravio.huasuanhaoche.utils.StringUtils;
import com.zenravio.widget.view.CountdownView;

import java.util.HashMap;

public class RegisterActivity extends MyActivity {


    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.et_code)
    EditText et_code;

    @BindView(R.id.btn_login)
    Button btn_login;
    @BindView(R.id.cv_register_countdown)
    CountdownView mCountdownView;
    @BindView(R.id.et_password)
    EditText et_psw;

    private String inviteCode;
    /**
     * A value of 1 selects the openid path in both sendSmsCode and the login button. Any other
     * value, including the default 0, uses plain phone registration.
     */
    private int loginMode;
    private String openid;
    private String avatar;
    private String username;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected void initData() {
        inviteCode = getIntent().getStringExtra("invite_code");
        loginMode = getIntent().getIntExtra("flag", 0);
        openid = getIntent().getStringExtra("openid");
        avatar = getIntent().getStringExtra("avatar");
        username = getIntent().getStringExtra("username");
    }

    @Override
    protected void initListeners() {
        // The condition given for btn_login requires a phone of exactly 11 characters, a code of
        // at least 4 and a password of at least 3. For example, 11 digits, a 6-digit code and a
        // 2-character password fail the condition.
        InputTextHelper.with(this).addView(et_phone).addView(et_code).addView(et_psw).setMain(btn_login)
                .setListener(s -> et_phone.getText().toString().length() == 11
                        && et_code.getText().toString().length() >= 4
                        && et_psw.getText().toString().length() > 2).build();
        setOnClickListener(R.id.btn_login);
    }

    @Override
    @OnClick({R.id.btn_login, R.id.cv_register_countdown, R.id.tv_ysxy, R.id.tv_yhxy})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_ysxy:
                Intent privacy = new Intent(this, WebViewActivity.class);
                privacy.putExtra("type", 4);
                startActivity(privacy);
                break;
            case R.id.tv_yhxy:
                Intent protocol = new Intent(this, WebViewActivity.class);
                protocol.putExtra("type", 3);
                startActivity(protocol);
                break;
            case R.id.cv_register_countdown:
                // The length check uses the trimmed text, but the untrimmed text is sent. A number
                // with fewer than 11 characters sends nothing, and the click has no effect.
                if (et_phone.getText().toString().trim().length() == 11) {
                    sendSmsCode(et_phone.getText() + "");
                }
                break;
            case R.id.btn_login:

                if (loginMode == 1) {
                    registerWithOpenId();
                } else {
                    registerWithPhone();
                }
                break;
        }
    }

    private void registerWithPhone() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("mobile", et_phone.getText() + "");
        params.put("smsCode", et_code.getText() + "");
        params.put("password", et_psw.getText() + "");
        // The code key is added only when an invite code was passed in. Otherwise it is left out
        // of the request entirely.
        if (StringUtils.isNotEmpty(inviteCode)) {
            params.put("code", inviteCode);
        }

        HttpUtils.post(ApiUrls.REGISTER, params, null,
                new RegisterCallback(this));
    }

    private void registerWithOpenId() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("mobile", et_phone.getText() + "");
        params.put("smsCode", et_code.getText() + "");
        params.put("password", et_psw.getText() + "");
        params.put("openid", openid);
        params.put("avatar", avatar);
        params.put("username", username);
        // Every openid registration sends type 1, and its reply goes to BindMobileCallback rather
        // than RegisterCallback.
        params.put("type", 1);
        if (StringUtils.isNotEmpty(inviteCode)) {
            params.put("code", inviteCode);
        }
        HttpUtils.post(ApiUrls.REGISTER_WITH_OPENID,
                params, null,
                new BindMobileCallback(this));
    }

    private void sendSmsCode(String mobile) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("mobile", mobile);
        // The SMS type follows the mode: 4 for openid binding and 1 for plain registration.
        if (loginMode == 1) {
            params.put("type", 4);
        } else {
            params.put("type", 1);
        }
        HttpUtils.post(ApiUrls.SEND_SMS_CODE, params, null, new RegisterSmsCallback(this));
    }
}
