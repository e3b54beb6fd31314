/*
 * Binds either an Alipay account or a bank card to the signed-in user, depending on the "flag"
 * extra that initData reads. Both paths PUT the name and account fields to the same BIND_ACCOUNT
 * endpoint with a bearer token read from cached prefs. Only the parameter keys and the callback
 * class differ between the two. InputTextHelper ties the bind button to the two input fields.
 */
package com.zenravio.huasuanhaoche.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import app.common.base.config.ApiUrls;
import app.common.base.helper.InputTextHelper;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.bar.TitleBar;
import com.zenravio.huasuanhaoche.R;
import com.zenravio.huasuanhaoche.common.MyActivity;
import com.zenravio.huasuanhaoche.utils.HttpUtils;
import com.zenravio.huasuanhaoche.utils.PrefsUtils;

import java.util.HashMap;
import java.util.Map;

//绑定支付宝
public class BindAlipayActivity extends MyActivity{
    @BindView(R.id.titleBar) TitleBar titleBar;
    @BindView(R.id.et_name) EditText et_name;
    @BindView(R.id.et_account) EditText et_account;
    @BindView(R.id.btn_bind) Button btn_bind;

    /**
     * Defaults to 0 when the "flag" extra is absent. In that case the layout's own title and hint
     * stay, and a click sends nothing, because onClick handles only 1 and 2.
     */
    private int bindType;//1 支付宝，2银行卡

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_alipay;
    }

    @Override
    protected void initView() {
        InputTextHelper.with(this)
                .addView(et_name)
                .addView(et_account)
                .setMain(btn_bind)
                .build();
    }

    @Override
    protected void initData() {
        bindType=getIntent().getIntExtra("flag",0);
        if(bindType==2){
            titleBar.setTitle("绑定银行卡");
            et_account.setHint("请输入银行卡号");
        }
    }

    @OnClick({R.id.btn_bind})
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_bind:
                if(bindType==1){
                    bindAlipay();
                }else if(bindType==2){
                    bindBankCard();
                }
                break;
        }
    }

    private void bindAlipay(){
        Map<String,String> headers=new HashMap<>();
        // The token is read at click time, so a token cached after this screen opened is still
        // used.
        headers.put("Authorization", "Bearer "+ PrefsUtils.getCachedString(this,"token"));

        Map<String, String> params = new HashMap<>();
        // Prefixing with "" turns the Editable into its current text. The alipay_ keys, as opposed
        // to the bank_ keys in bindBankCard, are the only thing in the request that tells the
        // server which kind of account is being bound.
        params.put("alipay_account",""+et_account.getText());
        params.put("alipay_username",""+et_name.getText());

        HttpUtils.put(ApiUrls.BIND_ACCOUNT, params, headers,
                new BindAlipayUpdateCallback(this));
    }

    private void bindBankCard(){
        Map<String,String> headers=new HashMap<>();
        headers.put("Authorization", "Bearer "+ PrefsUtils.getCachedString(this,"token"));

        Map<String, String> params = new HashMap<>();
        params.put("bank_account",""+et_account.getText());
        params.put("bank_username",""+et_name.getText());

        // Posts to the same BIND_ACCOUNT endpoint as bindAlipay; only the bank_ parameter keys and
        // BindBankCardCallback set this path apart.
        HttpUtils.put(ApiUrls.BIND_ACCOUNT, params, headers, new BindBankCardCallback(this));
    }
}
