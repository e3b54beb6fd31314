/*
 * Password login screen. initView ties btn_login to a check on the phone and password fields. A
 * tap on it posts mobile and password to PASSWORD_LOGIN, and OtherLoginCallback handles the reply.
 * Other taps open password recovery, code login or one of the two agreement pages in
 * WebViewActivity. The right-click action opens TuiGuangMaActivity.
 */
package com.zenravio.huasuanhaoche.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import app.common.base.helper.InputTextHelper;
import app.common.base.config.ApiUrls;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenravio.huasuanhaoche.R;
import com.zenravio.huasuanhaoche.common.MyActivity;
import com.zenravio.huasuanhaoche.utils.HttpUtils;

import java.util.HashMap;

public class OtherLoginActivity extends MyActivity {



    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.et_password)
    EditText et_password;
    @BindView(R.id.btn_login)
    Button btn_login;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_other_login;
    }

    @Override
    protected void initView() {
        InputTextHelper.with(this)
                .addView(et_phone)
                .addView(et_password)
                .setMain(btn_login)
                .setListener(s -> {
                    // True only for a phone text of exactly 11 characters and a non-empty
                    // password; for example, 10 digits or an empty password fails.
                    return et_phone.getText().toString().length() == 11
                            && et_password.getText().toString().length() >= 1;
                })
                .build();
        setOnClickListener(R.id.btn_login);
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onRightClick(View view) {
        startActivity(TuiGuangMaActivity.class);
    }

    @OnClick({R.id.btn_login, R.id.tv_forget, R.id.tv_codeLogin, R.id.tv_ysxy, R.id.tv_yhxy})
    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.btn_login:
                login(et_phone.getText().toString(), et_password.getText().toString());
                break;
            case R.id.tv_forget:
                startActivity(ForgetPasswordActivity.class);
                break;
            case R.id.tv_codeLogin:
                // Switching to code login finishes this screen, so back does not return to it.
                startActivity(CodeLoginActivity.class);
                finish();
                break;
            case R.id.tv_yhxy:
                Intent intent = new Intent(this, WebViewActivity.class);
                // WebViewActivity is told which page to show by type: 3 here for tv_yhxy, and 4
                // below for tv_ysxy.
                intent.putExtra("type", 3);
                startActivity(intent);
                break;
            case R.id.tv_ysxy:
                Intent intent2 = new Intent(this, WebViewActivity.class);
                intent2.putExtra("type", 4);
                startActivity(intent2);
                break;

        }
    }


    private void login(String phone, String pwd) {

        HashMap<String, Object> params = new HashMap<>();
        params.put("mobile", phone);
        params.put("password", pwd);

        // headers is null, so unlike the token-bearing requests no Bearer header is attached.
        HttpUtils.post(ApiUrls.PASSWORD_LOGIN, params, null, new OtherLoginCallback(this));

    }

}
