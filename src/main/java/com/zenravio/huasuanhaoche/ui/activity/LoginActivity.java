/*
 * Entry login screen. initData skips straight to HomeActivity when a token is cached. The WeChat
 * button starts third-party auth through ThirdLoginHelper with this activity as the listener, and
 * onActivityResult hands results back to the helper. onSucceed then sends the openid to the
 * openid-login endpoint and passes the avatar and name along to WeChatLoginCallback. The other
 * links open OtherLoginActivity, or WebViewActivity with a type extra.
 */
package com.zenravio.huasuanhaoche.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.zenravio.huasuanhaoche.R;
import com.zenravio.huasuanhaoche.common.MyActivity;
import com.zenravio.huasuanhaoche.utils.HttpUtils;
import com.zenravio.huasuanhaoche.utils.PrefsUtils;
import com.zenravio.huasuanhaoche.utils.StringUtils;
import com.zenravio.umeng.Platform;
import com.zenravio.umeng.ThirdLoginHelper;
import com.zenravio.umeng.UmengAuth;

import java.util.HashMap;

import app.common.base.config.ApiUrls;

public class LoginActivity extends MyActivity implements UmengAuth.AuthListener {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // Any non-empty cached token counts as logged in; it is not checked with the server here.
        String token = PrefsUtils.getCachedString(this, "token");
        if (StringUtils.isNotEmpty(token)) {
            startActivity(HomeActivity.class);
            // Finishing takes the login screen off the back stack, so Back from home does not
            // return here.
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Binds the @OnClick annotation on onClick to its views after the base class's onCreate
        // has run.
        ButterKnife.bind(this);
    }

    private void loginByOpenId(String openid, String headimg, String name) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("openid", openid);
        params.put("type", 1);
        // Headers are null because no token exists yet. The openid, avatar and name are all handed
        // to WeChatLoginCallback, so the next step has the profile without another call.
        HttpUtils.getWithParams(ApiUrls.OPENID_LOGIN, params, null, new WeChatLoginCallback(this, openid, headimg, name));
    }

    @Override
    public void onSucceed(Platform platform, UmengAuth.AuthResult authResult) {
        Log.i("---res wxinfo","onSucceed: " + JSON.toJSONString(authResult));
        // Only the openid and type go to the server; the avatar and name ride along in the
        // callback object.
        loginByOpenId(authResult.getOpenId(), authResult.getAvatar(), authResult.getName());
    }

    @Override
    public void onError(Platform platform, Throwable t) {
        // If t.getMessage() is null, the concatenation shows the text "null".
        showToast("第三方登录出错：" + t.getMessage());
    }

    @Override
    public void onCancel(Platform platform) {
        showToast("取消第三方登录");
    }

    @Override
    @OnClick({R.id.wechat_login, R.id.tv_otherLogin, R.id.yonghuxieyi, R.id.yinsizhengce})
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.wechat_login:
                // 微信登录
                ThirdLoginHelper.login(this, Platform.WECHAT, this);
                break;

            case R.id.tv_otherLogin:
                // 其他登录
                startActivity(OtherLoginActivity.class);
                break;

            case R.id.yonghuxieyi:
                // 用户协议
                intent = new Intent(this, WebViewActivity.class);
                // WebViewActivity gets type 3 for this link and 4 for the privacy link; the two
                // cases differ only in that value.
                intent.putExtra("type", 3);
                startActivity(intent);
                break;

            case R.id.yinsizhengce:
                // 隐私政策
                intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("type", 4);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result is handed to ThirdLoginHelper, which started the auth flow from this
        // activity.
        ThirdLoginHelper.onActivityResult(this, requestCode, resultCode, data);
    }

}
