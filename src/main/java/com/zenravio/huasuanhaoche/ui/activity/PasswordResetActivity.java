/*
 * Changes the logged-in user's password. initView ties the commit button to a check on the
 * new-password fields. A commit tap sends old_password, password and re_password by PUT to
 * PASSWORD_RESET with the cached Bearer token, and PasswordResetCallback handles the reply.
 */
package com.zenravio.huasuanhaoche.ui.activity;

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
import com.zenravio.huasuanhaoche.utils.PrefsUtils;

import java.util.HashMap;

public class PasswordResetActivity extends MyActivity {


    @BindView(R.id.et_oldpwd)
    EditText et_oldpwd;
    @BindView(R.id.et_reset_password1)
    EditText et_reset_password1;
    @BindView(R.id.et_reset_password2)
    EditText et_reset_password2;
    @BindView(R.id.btn_password_reset_commit)
    Button btn_commit;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_password_reset;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        InputTextHelper.with(this)
                .addView(et_oldpwd)
                .addView(et_reset_password1)
                .addView(et_reset_password2)
                .setMain(btn_commit)
                .setListener(s -> {
                    // True only when the new password has at least 6 characters and the
                    // confirmation matches exactly. The old password is not checked here; for
                    // example, new "abc123" with confirmation "abc124" fails.
                    return et_reset_password1.getText().toString().length() >= 6 &&
                            et_reset_password1.getText().toString().equals(et_reset_password2.getText().toString());
                })
                .build();
    }

    @OnClick({R.id.btn_password_reset_commit})//提交
    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.btn_password_reset_commit:
                submitReset();
                break;
        }

    }

    private void submitReset() {


        HashMap<String, String> headers = new HashMap<>();
        headers.put("Authorization", "Bearer " + PrefsUtils.getCachedString(this, "token"));

        HashMap<String, Object> params = new HashMap<>();
        // Appending "" turns each field's Editable into a String.
        params.put("old_password", et_oldpwd.getText() + "");
        params.put("password", et_reset_password1.getText() + "");
        // The confirmation is sent as well, so the server receives both entries as typed.
        params.put("re_password", et_reset_password2.getText() + "");



        HttpUtils.put(ApiUrls.PASSWORD_RESET, params, headers, new PasswordResetCallback(this));
    }
}
