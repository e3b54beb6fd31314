/*
 * Screen for entering a code in et_tuiguangma. The submit button is enabled only while the text is
 * longer than one character. With flag 2 the code is sent to BIND_INVITE_CODE through a PUT.
 * Otherwise RegisterActivity is opened with the code as invite_code, and the openid, avatar and
 * username extras are added only when flag is 1.
 */
package com.zenravio.huasuanhaoche.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;
import app.common.base.config.ApiUrls;
import app.common.base.helper.InputTextHelper;

import com.zenravio.huasuanhaoche.R;
import com.zenravio.huasuanhaoche.common.MyActivity;
import com.zenravio.huasuanhaoche.utils.HttpUtils;
import com.zenravio.huasuanhaoche.utils.PrefsUtils;

import java.util.HashMap;

public class TuiGuangMaActivity extends MyActivity {

    @BindView(R.id.et_tuiguangma)
    EditText et_tuiguangma;
    @BindView(R.id.btn_sure)
    Button btn_sure;

    /**
     * Mode read from the "flag" extra, 0 when absent: 1 forwards the login extras, 2 binds
     * directly, and any other value only passes the code on.
     */
    private int flag;
    private String openid;
    private String avatar;
    private String username;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_tui_guang_ma;
    }

    @Override
    protected void initData() {
        flag = getIntent().getIntExtra("flag", 0);
        openid = getIntent().getStringExtra("openid");
        avatar = getIntent().getStringExtra("avatar");
        username = getIntent().getStringExtra("username");

    }

    @Override
    protected void initListeners() {
        // The rule reads the field text directly, so a single character keeps the button disabled.
        InputTextHelper.with(this)
                .addView(et_tuiguangma)
                .setMain(btn_sure)
                .setListener(input -> et_tuiguangma.getText().toString().length() > 1)
                .build();
    }

    @Override
    @OnClick({R.id.btn_sure})
    public void onClick(View view) {
        if (view.getId() == R.id.btn_sure) {
            //直接绑定邀请码
            if (flag == 2) {
                bindInviteCode();
                // Returning here keeps the register screen from opening after a bind request.
                return;
            }
            Intent intent = new Intent(TuiGuangMaActivity.this, RegisterActivity.class);
            intent.putExtra("invite_code", et_tuiguangma.getText() + "");
            if (flag == 1) {
                intent.putExtra("flag", 1);
                intent.putExtra("openid", openid);
                intent.putExtra("avatar", avatar);
                intent.putExtra("username", username);
            }
            startActivity(intent);
        }
    }

    private void bindInviteCode() {
        HashMap<String, String> headerMap = new HashMap<>();
        // The body field "code" holds the raw field text, and TuiGuangMaCallback receives the
        // reply.
        headerMap.put("Authorization", "Bearer " + PrefsUtils.getCachedString(this, "token"));
        HashMap<String, String> map = new HashMap<>();
        map.put("code", et_tuiguangma.getText() + "");
        HttpUtils.put(ApiUrls.BIND_INVITE_CODE, map, headerMap, new TuiGuangMaCallback(this));
    }

}
