/*
 * Logs in with an SMS code. The countdown view validates the number, starts counting and POSTs a
 * send-code request that CodeLoginSmsCallback handles. The login button POSTs phone, code and
 * platform to CODE_LOGIN, handled by LoginByCodeCallback. Other links switch to the other login
 * screen or open an agreement page in WebViewActivity, and the title bar's right action opens
 * registration.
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
import com.zenravio.widget.view.CountdownView;

import java.util.HashMap;
import java.util.Map;

/**
 *    desc   : 验证码登录界面
 */
public class CodeLoginActivity extends MyActivity {
    @BindView(R.id.et_phone) EditText et_phone;
    @BindView(R.id.cv_register_countdown) CountdownView mCountdownView;
    @BindView(R.id.et_code) EditText et_code;
    @BindView(R.id.btn_login) Button btn_login;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_code_login;
    }

    @Override
    protected void initView() {
        InputTextHelper.with(this)
                .addView(et_phone)
                .addView(et_code)
                .setMain(btn_login)
                .setListener(input -> et_phone.getText().toString().length()==11 &&
                        et_code.getText().toString().length()>=4)
                .build();
        setOnClickListener(R.id.cv_register_countdown, R.id.btn_login);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onRightClick(View v) {
        startActivity(RegisterActivity.class);
    }


    @OnClick({R.id.cv_register_countdown,R.id.btn_login,
            R.id.tv_otherLogin, R.id.tv_yhxy,R.id.tv_ysxy})
    @Override
    public void onClick(View v){
        switch (v.getId()){
            case R.id.cv_register_countdown://发送验证码
                if(checkPhone()){
                    // The countdown starts before the request is sent and does not depend on its
                    // outcome.
                    mCountdownView.start();

                    sendCode(et_phone.getText().toString());

                }
                break;
            case R.id.btn_login:
                // login does not call checkPhone; the button's enabled state is the only check.
                // The phone text is sent untrimmed.
                login(et_phone.getText().toString(),et_code.getText().toString());
                break;

            case R.id.tv_otherLogin://其他登录方式
                startActivity(OtherLoginActivity.class);
                // This screen is finished when switching, so going back from the other login
                // screen does not return here.
                finish();
                break;

            case R.id.tv_yhxy:
                Intent intent3 = new Intent(this, WebViewActivity.class);
                // Each agreement link opens the same WebViewActivity, told apart only by its
                // "type" extra (3 or 4).
                intent3.putExtra("type",3);
                startActivity(intent3);
                break;

            case R.id.tv_ysxy:
                Intent intent4 = new Intent(this, WebViewActivity.class);
                intent4.putExtra("type",4);
                startActivity(intent4);
                break;

        }
    }

    private void login(String phone,String code){
        Map<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        map.put("code",code);
        // The fixed "type" value "android" goes with every code login request.
        map.put("type","android");

        HttpUtils.post(ApiUrls.CODE_LOGIN, map, null,new LoginByCodeCallback(this));
    }

    private void sendCode(String phone){
        Map<String, Object> map = new HashMap<>();
        map.put("mobile", phone);
        // This send-code request uses type 3, while the phone-binding screen sends 4 to its SMS
        // endpoint.
        map.put("type",3);
        //调用网络请求接口
        HttpUtils.post(ApiUrls.SEND_CODE, map,null, new CodeLoginSmsCallback(this));
    }

    /**
     * Checks only the trimmed length, not that the characters are digits, so " 12345678901 " and
     * "abcdefghijk" both pass. On failure it toasts and returns false.
     */
    public boolean checkPhone(){
        //判断手机
        if(et_phone.getText().toString().trim().length()!=11){
            showToast("手机号不合法");
            return false;
        }
        return true;
    }
}
