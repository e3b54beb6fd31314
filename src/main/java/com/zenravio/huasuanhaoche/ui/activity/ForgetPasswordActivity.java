/*
 * Resets a password using the register layout. initData relabels the welcome text, the button and
 * the password hint, and initView enables the button only when the input is valid. The countdown
 * view requests an SMS code with type 3 for the entered phone. The main button sends the phone,
 * code and new password to the reset endpoint as a PUT.
 */
package com.zenravio.huasuanhaoche.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import app.common.base.helper.InputTextHelper;
import app.common.base.config.ApiUrls;
import butterknife.BindView;
import butterknife.OnClick;

import com.zenravio.huasuanhaoche.R;
import com.zenravio.huasuanhaoche.common.MyActivity;
import com.zenravio.huasuanhaoche.utils.HttpUtils;
import com.zenravio.widget.view.CountdownView;

import java.util.HashMap;

public class ForgetPasswordActivity extends MyActivity {
    @BindView(R.id.btn_login)
    Button btn_login;
    @BindView(R.id.et_code)
    EditText et_code;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.et_password)
    EditText et_psw;
    @BindView(R.id.cv_register_countdown)
    CountdownView mCountdownView;
    @BindView(R.id.tv)
    TextView tv;

    /**
     * The request carries only mobile and a fixed type of 3, with null headers;
     * ForgetPasswordSmsCallback receives the reply.
     */
    private void sendCode(String phone) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("mobile", phone);
        params.put("type", 3);
        HttpUtils.post(ApiUrls.SEND_CODE, params, null, new ForgetPasswordSmsCallback(this));
    }

    private void resetPassword() {
        HashMap<String, Object> params = new HashMap<String, Object>();
        // Prefixing an empty string turns each Editable into its text; values are sent as typed,
        // without trimming.
        params.put("mobile", "" + this.et_phone.getText());
        params.put("smsCode", "" + this.et_code.getText());
        params.put("password", "" + this.et_psw.getText());
        HttpUtils.put(ApiUrls.RESET_PASSWORD, params, null, new ForgetPasswordCallback(this));
    }

    @Override
    protected void initData() {
        this.tv.setText("欢迎登录划算好车！");
        this.btn_login.setText("重置密码");
        this.et_psw.setHint("请输入新密码");
    }

    @Override
    protected void initView() {
        // The listener decides when the main button is enabled: the phone needs exactly 11
        // characters, the code at least 4 and the password at least 3. For example, an 11-digit
        // phone with a 4-digit code and a 6-character password enables it.
        InputTextHelper.with(this).addView(this.et_phone).addView(this.et_code).addView(this.et_psw).setMain(this.btn_login).setListener(input -> ForgetPasswordActivity.this.et_phone.getText().toString().length() == 11 && ForgetPasswordActivity.this.et_code.getText().toString().length() >= 4 && ForgetPasswordActivity.this.et_psw.getText().toString().length() > 2).build();
        setOnClickListener(R.id.btn_login);
    }

    @Override
    @OnClick({R.id.btn_login, R.id.cv_register_countdown, R.id.tv_yhxy, R.id.tv_ysxy})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                resetPassword();
                return;
            case R.id.cv_register_countdown:
                // Unlike the button check, this one trims the phone, so a number with stray spaces
                // still starts the countdown; any other length does nothing.
                if (this.et_phone.getText().toString().trim().length() == 11) {
                    // The countdown starts before the request is sent, so it runs even if the
                    // request later fails.
                    this.mCountdownView.start();
                    sendCode(this.et_phone.getText().toString().trim());
                    return;
                }
                return;
            case R.id.tv_yhxy:
                Intent yhxy_intent = new Intent(this, WebViewActivity.class);
                yhxy_intent.putExtra("type", 3);
                startActivity(yhxy_intent);
                return;
            case R.id.tv_ysxy:
                Intent ysxy_intent = new Intent(this, WebViewActivity.class);
                ysxy_intent.putExtra("type", 4);
                startActivity(ysxy_intent);
                return;
            default:
                return;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }
}
