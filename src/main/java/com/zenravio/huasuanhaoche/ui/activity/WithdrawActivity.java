/*
 * Drives the withdrawal screen. Each onResume reloads withdrawal info with a bearer token through
 * WithdrawUserInfoCallback. The account row opens a dialog of the two account types built in
 * initData, and WithdrawTypeSelectListener receives the choice. The submit button posts the
 * amount, withdrawType and the matching account fields. The title bar's right action opens the
 * withdrawal history.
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
import com.zenravio.huasuanhaoche.entity.BaseBean;
import com.zenravio.huasuanhaoche.entity.UserInfoBean;
import com.zenravio.huasuanhaoche.ui.dialog.ItemSelectDialog;
import com.zenravio.huasuanhaoche.utils.HttpUtils;
import com.zenravio.huasuanhaoche.utils.PrefsUtils;
import com.zenravio.huasuanhaoche.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.common.base.config.ApiUrls;

public class WithdrawActivity extends MyActivity {
    @BindView(R.id.tv_money)
    TextView tv_money;
    @BindView(R.id.et_withdraw)
    EditText et_withdraw;
    @BindView(R.id.tv_account)
    TextView tv_account;
    @BindView(R.id.iv)
    ImageView iv;
    UserInfoBean userInfo;
    @BindView(R.id.tv_type)
    TextView tv_type;
    int withdrawType;
    /**
     * Options for the account dialog, filled once in initData with names only; no ids are set on
     * them.
     */
    private List<BaseBean> accountTypes=new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdraw;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // The order sets the dialog list: Alipay comes first, then bank card.
        BaseBean type1=new BaseBean();
        type1.setName("支付宝");
        accountTypes.add(type1);
        BaseBean type2=new BaseBean();
        type2.setName("银行卡");
        accountTypes.add(type2);
    }

    @Override
    @OnClick({R.id.btn_submit,R.id.ll_account,R.id.tv_withdraw_all})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_withdraw_all:
                // Fills the field with the usable balance from the last loaded userInfo; until it
                // has loaded, this and the account row do nothing.
                if (userInfo != null) et_withdraw.setText(userInfo.getAccount().getUsable());
                break;
            case R.id.ll_account:
                if (userInfo == null) break;
                new ItemSelectDialog.ItemSelectBuilder(this)
                        .setItems(accountTypes)
                        .setCancelable(false)
                        .setItemSelectListener(new WithdrawTypeSelectListener(this))
                        .show();
                break;
            case R.id.btn_submit:
                // Only emptiness is checked here; the amount is sent as the entered text.
                if(StringUtils.isEmpty(et_withdraw.getText()+"")){
                    showToast("请输入提现金额");
                }else {
                    submitWithdraw();
                }
                break;
        }

    }

    /**
     * Builds the withdraw POST with the cached token as a bearer header and sends the reply to
     * WithdrawAskCallback.
     */
    private void submitWithdraw(){
        HashMap<String,String> headers=new HashMap<>();
        headers.put("Authorization","Bearer "+ PrefsUtils.getCachedString(this,"token"));

        HashMap<String,Object> params=new HashMap<>();
        params.put("amount",et_withdraw.getText()+"");
        // withdrawType picks the account fields: 1 sends the Alipay account and name, 2 sends the
        // bank account and name, and any other value, including the initial 0, sends neither.
        params.put("type",withdrawType);
        if(withdrawType==1){
            params.put("account",userInfo.getAlipay_account());
            params.put("account_username",userInfo.getAlipay_username());
        }else if(withdrawType==2){
            params.put("account",userInfo.getBank_account());
            params.put("account_username",userInfo.getBank_username());
        }

        HttpUtils.post(ApiUrls.WITHDRAW_URL,params,headers,new WithdrawAskCallback(this));
    }

    private void loadUserInfo(){
        HashMap<String,String> headers=new HashMap<>();
        headers.put("Authorization","Bearer "+ PrefsUtils.getCachedString(this,"token"));
        HttpUtils.getWithParams(ApiUrls.WITHDRAW_INFO_URL,null,headers,new WithdrawUserInfoCallback(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the shown data each time the screen returns, for
        // example after the history page is closed.
        loadUserInfo();
    }

    @Override
    public void onRightClick(View view) {
        startActivity(WithdrawDetailActivity.class);
    }

}
