/*
 * Account settings screen. Each onResume fetches the user's info with the cached token as a Bearer
 * header and hands this activity to UserInfoCallback. Clicks on phone, Alipay, card and WeChat act
 * only while userInfo is set and the matching field is empty; logout removes the token, opens
 * LoginActivity and finishes the activity stack. Nickname edits go through an input dialog to
 * onNicknameConfirm and then updateProfile, and a photo click goes to the picker with
 * SettingPhotoPickListener. WeChat binding starts the third-party login, whose result this class
 * receives as its AuthListener and passes to bindWechat.
 */
package com.zenravio.huasuanhaoche.ui.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.main.core.helper.ActivityStack;
import app.helper.CacheUtils;
import app.common.base.config.ApiUrls;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.zenravio.base.BaseDialog;
import com.zenravio.huasuanhaoche.R;
import com.zenravio.huasuanhaoche.common.MyActivity;
import com.zenravio.huasuanhaoche.entity.UserInfoBean;
import com.zenravio.huasuanhaoche.http.glide.GlideHelper;
import com.zenravio.huasuanhaoche.ui.dialog.InputDialog;
import com.zenravio.huasuanhaoche.utils.HttpUtils;
import com.zenravio.huasuanhaoche.utils.PrefsUtils;
import com.zenravio.huasuanhaoche.utils.StringUtils;
import com.zenravio.umeng.Platform;
import com.zenravio.umeng.ThirdLoginHelper;
import com.zenravio.umeng.UmengAuth;
import com.zenravio.widget.layout.SettingBar;

import java.util.HashMap;
import java.util.Map;

public class SettingActivity extends MyActivity implements UmengAuth.AuthListener {

    @BindView(R.id.iv_photo)
    ImageView iv_photo;

    @BindView(R.id.sb_adress)
    SettingBar sb_address;

    @BindView(R.id.sb_clean)
    SettingBar sb_clean;

    @BindView(R.id.sb_phone)
    SettingBar sb_phone;

    @BindView(R.id.sb_nickname)
    SettingBar sb_nickname;

    @BindView(R.id.sb_alipay)
    SettingBar sb_alipay;

    @BindView(R.id.sb_card)
    SettingBar sb_card;

    @BindView(R.id.sb_bindvx)
    SettingBar sb_bindvx;

    @BindView(R.id.sb_code)
    SettingBar sb_code;

    @BindView(R.id.tv_wx)
    TextView tv_wx;
    /**
     * Read by the click handlers, which do nothing for phone, Alipay, card and WeChat while it is
     * null; nothing in this class assigns it.
     */
    UserInfoBean userInfo;
    String tempString;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initView() {
    }

    private void loadUserInfo() {
        // Each request method here builds the same Bearer header from the cached token.
        Map<String, String> headers = new HashMap<>();
        headers.put("Authorization", "Bearer " + PrefsUtils.getCachedString(this, "token"));
        // Sent with null params; because onResume calls this, coming back from a bind screen
        // reloads the info.
        HttpUtils.getWithParams(ApiUrls.USER_INFO, null, headers, new UserInfoCallback(this));
    }


    @Override
    protected void initData() {
        // The cache size label is filled once here and refreshed only after the clear button.
        sb_clean.setRightText(CacheUtils.getTotalCacheSize(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is also passed to ThirdLoginHelper, the same helper that starts the WeChat
        // login.
        ThirdLoginHelper.onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    @OnClick({R.id.iv_photo, R.id.tv_out, R.id.sb_nickname, R.id.sb_phone, R.id.sb_adress, R.id.sb_clean,
            R.id.sb_changePwd, R.id.sb_alipay, R.id.sb_card, R.id.sb_bindvx})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_photo:
                PhotoActivity.start(this, new SettingPhotoPickListener(this));
                break;
            case R.id.tv_out:
                PrefsUtils.remove(this, "token");
                startActivity(LoginActivity.class);
                ActivityStack.getInstance().finishAllActivities();
                break;

            case R.id.sb_nickname:
                new InputDialog.InputDialogBuilder(this)
                        .setTitle(getString(R.string.personal_data_name_hint))
                        .setContent(sb_nickname.getRightText())
                        .setCancelable(false)
                        .setListener(new SettingDialogListener(this))
                        .show();
                break;
            case R.id.sb_phone:
                // Opens binding only when no mobile is stored; with a bound number the bar does
                // nothing.
                if (userInfo != null && StringUtils.isEmpty(userInfo.getMobile())) startActivity(BindPhoneActivity.class);
                break;
            case R.id.sb_alipay:
                if (userInfo != null && StringUtils.isEmpty(userInfo.getAlipay_account())) {
                    Intent intent1 = new Intent(SettingActivity.this, BindAlipayActivity.class);
                    // Flags 1 and 2 open the same BindAlipayActivity, for the Alipay account and
                    // the bank card respectively.
                    intent1.putExtra("flag", 1);
                    startActivity(intent1);
                }
                break;

            case R.id.sb_card:
                if (userInfo != null && StringUtils.isEmpty(userInfo.getBank_account())) {
                    Intent intent2 = new Intent(SettingActivity.this, BindAlipayActivity.class);
                    intent2.putExtra("flag", 2);
                    startActivity(intent2);
                }
                break;
            case R.id.sb_changePwd:
                startActivity(PasswordResetActivity.class);
                break;
            case R.id.sb_adress:
                startActivity(AddressActivity.class);
                break;
            case R.id.sb_clean:
                // Memory is cleared here on the main thread, while the disk cache is cleared on a
                // new thread, because Glide requires clearDiskCache to run off the main thread.
                GlideHelper.getGlide(getActivity()).clearMemory();
                new Thread(() -> GlideHelper.getGlide(getActivity()).clearDiskCache()).start();
                CacheUtils.clearAllCache(this);
                // The size is read again 500 ms later so the label shows the result of the clear.
                postDelayed(()->{
                    sb_clean.setRightText(CacheUtils.getTotalCacheSize(getActivity()));
                }, 500);
                break;
            case R.id.sb_bindvx:
                // Authorization starts only when info has loaded and no openid is bound; the
                // outcome arrives in onSucceed, onError or onCancel.
                if (userInfo != null && StringUtils.isEmpty(userInfo.getOpenid())) {
                    ThirdLoginHelper.login(this, Platform.WECHAT, this);
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadUserInfo();
    }

    public void onNicknameConfirm(BaseDialog dialog, String content) {
        // Nothing is sent when the text is unchanged. A 16-character name only shows a toast,
        // while a 15-character one is sent as the username alone.
        if (!sb_nickname.getRightText().equals(content)) {
            if (content.length() > 15) {
                showToast("昵称太长了哦~");
            } else {
                updateProfile("" + content, null, null);
            }
        }
    }

    void uploadAvatar(String path) {
        Map<String, String> headers = new HashMap<>();
        headers.put("Authorization", "Bearer " + PrefsUtils.getCachedString(this, "token"));
        Map<String, Object> object = new HashMap<>();
        object.put("image", path);
        HttpUtils.post(ApiUrls.UPLOAD_IMAGE, object, headers, new PicIdCallback(this));
    }

    /**
     * Each argument is added only when non-empty, so the nickname call sends a PUT with just
     * username. UpdateUserCallback also receives username and avatar as passed.
     */
    void updateProfile(String username, String avatar, String alipay_account) {
        Map<String, String> headers = new HashMap<>();
        headers.put("Authorization", "Bearer " + PrefsUtils.getCachedString(this, "token"));
        Map<String, Object> params = new HashMap<>();
        if (StringUtils.isNotEmpty(avatar)) {
            params.put("avatar", avatar);
        }
        if (StringUtils.isNotEmpty(username)) {
            params.put("username", username);
        }
        if (StringUtils.isNotEmpty(alipay_account)) {
            params.put("alipay_account", alipay_account);
        }
        HttpUtils.put(ApiUrls.USER_INFO, params, headers, new UpdateUserCallback(this, username, avatar));
    }


    @Override
    public void onSucceed(Platform platform, UmengAuth.AuthResult result) {
        Log.i("---res wxinfo", "onSucceed: " + JSON.toJSONString(result));
        // The openid from the authorization result is the value bound to the account.
        bindWechat(result.getOpenId());
    }

    private void bindWechat(String openid) {
        Map<String, String> headers = new HashMap<>();
        headers.put("Authorization", "Bearer " + PrefsUtils.getCachedString(this, "token"));
        Map<String, Object> params = new HashMap<>();
        params.put("openid", openid);
        HttpUtils.put(ApiUrls.BIND_WECHAT, params, headers, new BindWxCallback(this));
    }

    @Override
    public void onError(Platform platform, Throwable t) {
        showToast("第三方授权出错：" + t.getMessage());
    }

    @Override
    public void onCancel(Platform platform) {
        showToast("取消第三方授权");
    }
}
