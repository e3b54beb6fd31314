/*
 * Tests the entry login screen. A cached token skips straight to home. WeChat login through
 * UmengAuth either signs in an existing user, or sends a new one to the invite code screen
 * carrying their WeChat identity. Errors and cancels are reported by toast, and the links open
 * password login and the agreements. UmengAuth's account is static state set per test, so it is
 * cleared after each test.
 */
package com.zenravio.huasuanhaoche.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zenravio.huasuanhaoche.R;
import com.zenravio.huasuanhaoche.ui.activity.HomeActivity;
import com.zenravio.huasuanhaoche.ui.activity.LoginActivity;
import com.zenravio.huasuanhaoche.ui.activity.OtherLoginActivity;
import com.zenravio.huasuanhaoche.ui.activity.TuiGuangMaActivity;
import com.zenravio.huasuanhaoche.utils.PrefsUtils;
import com.zenravio.umeng.Platform;
import com.zenravio.umeng.UmengAuth;

import org.junit.After;
import org.junit.Test;

import android.content.Intent;

public class LoginActivityTest extends AccountTestCase {

    @After
    public void signOutOfWeChat() {
        // Without this, a WeChat account set in one test would answer the next test's login.
        UmengAuth.setAccount(null);
    }

    @Test
    public void cachedTokenGoesStraightHome() {
        PrefsUtils.saveToken(app, "cached");
        LoginActivity login = launch(LoginActivity.class);
        waitForStarted(HomeActivity.class);
        assertTrue(login.isFinishing());
    }

    @Test
    public void weChatErrorOrCancelShowsToast() {
        LoginActivity login = launch(LoginActivity.class);
        click(login, R.id.wechat_login);
        // No account has been set, which surfaces as the missing-client error.
        waitForToast("第三方登录出错：未安装微信客户端");
        // Calls the cancel callback directly, as the auth flow would when the user backs out.
        login.onCancel(Platform.WECHAT);
        assertEquals("取消第三方登录", latestToast());
    }

    @Test
    public void registeredWeChatLogsInAndGoesHome() {
        String phone = newPhone();
        signIn(phone, null);
        // Drops the token that signIn cached, so the screen shows its login buttons instead of
        // going straight home.
        PrefsUtils.remove(app, "token");
        // Links the WeChat openid to the existing record, so the login finds this user.
        user(phone).put("openid", "wx-" + phone);
        UmengAuth.setAccount(new UmengAuth.AuthResult("wx-" + phone, "微信用户", "http://a/avatar.png"));
        LoginActivity login = launch(LoginActivity.class);
        click(login, R.id.wechat_login);
        waitForStarted(HomeActivity.class);
        assertTrue(PrefsUtils.getCachedString(app, "token").length() > 0);
        assertTrue(login.isFinishing());
    }

    @Test
    public void newWeChatUserGoesToInviteCodeWithIdentity() {
        UmengAuth.setAccount(new UmengAuth.AuthResult("wx-new-" + newPhone(), "微信用户", "http://a/avatar.png"));
        LoginActivity login = launch(LoginActivity.class);
        click(login, R.id.wechat_login);
        Intent next = waitForStarted(TuiGuangMaActivity.class);
        // Flag 1 marks the WeChat path on the invite code screen, as opposed to 0 from plain
        // registration.
        assertEquals(1, next.getIntExtra("flag", 0));
        assertTrue(next.getStringExtra("openid").startsWith("wx-new-"));
        assertEquals("http://a/avatar.png", next.getStringExtra("avatar"));
        assertEquals("微信用户", next.getStringExtra("username"));
    }

    @Test
    public void linksOpenOtherLoginAndAgreements() {
        LoginActivity login = launch(LoginActivity.class);
        click(login, R.id.tv_otherLogin);
        waitForStarted(OtherLoginActivity.class);
        assertAgreement(login, R.id.yonghuxieyi, 3);
        assertAgreement(login, R.id.yinsizhengce, 4);
    }
}
