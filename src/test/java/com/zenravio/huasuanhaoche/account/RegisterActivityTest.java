package com.zenravio.huasuanhaoche.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.zenravio.huasuanhaoche.R;
import com.zenravio.huasuanhaoche.ui.activity.HomeActivity;
import com.zenravio.huasuanhaoche.ui.activity.RegisterActivity;

import org.junit.Test;

import backend.BackendStandIn;

public class RegisterActivityTest extends AccountTestCase {

    /** Sends the code and fills the form as the user does. */
    private void fillForm(RegisterActivity screen, String phone) {
        type(screen, R.id.et_phone, phone);
        click(screen, R.id.cv_register_countdown);
        type(screen, R.id.et_code, waitForSmsCode(phone));
        // Waits until the countdown is running, which confirms the code request succeeded before
        // the password is typed.
        waitUntil(() -> !screen.findViewById(R.id.cv_register_countdown).isEnabled());
        type(screen, R.id.et_password, "abc123");
        assertTrue(screen.findViewById(R.id.btn_login).isEnabled());
    }

    @Test
    public void registersByPhoneUnderTheInviteCode() {
        // The inviter's "code" field is the invite code passed to the screen, and its "id" becomes
        // the new user's parent.
        JSONObject inviter = BackendStandIn.createUser(newPhone(), "123456", null);
        String phone = newPhone();
        RegisterActivity screen = launch(RegisterActivity.class,
                new Intent(app, RegisterActivity.class).putExtra("invite_code", inviter.getString("code")));
        fillForm(screen, phone);
        click(screen, R.id.btn_login);
        waitForStarted(HomeActivity.class);
        // The new record's parent_id points at the inviter.
        assertEquals(inviter.get("id"), user(phone).get("parent_id"));
        assertEquals("abc123", user(phone).getString("password"));
    }

    @Test
    public void flagOneRegistersTheWeChatAccount() {
        String phone = newPhone();
        // An empty invite code is passed with flag 1 and the WeChat openid, avatar and name. The
        // new record must keep the openid and name.
        RegisterActivity screen = launch(RegisterActivity.class, new Intent(app, RegisterActivity.class)
                .putExtra("invite_code", "").putExtra("flag", 1).putExtra("openid", "wx-" + phone)
                .putExtra("avatar", "http://a/avatar.png").putExtra("username", "微信用户"));
        fillForm(screen, phone);
        click(screen, R.id.btn_login);
        waitForStarted(HomeActivity.class);
        assertEquals("wx-" + phone, user(phone).getString("openid"));
        assertEquals("微信用户", user(phone).getString("username"));
    }

    @Test
    public void registeredPhoneGetsNoCode() {
        String phone = newPhone();
        BackendStandIn.createUser(phone, "123456", null);
        RegisterActivity screen = launch(RegisterActivity.class);
        type(screen, R.id.et_phone, phone);
        click(screen, R.id.cv_register_countdown);
        waitForToast("该手机号已注册");
        // After the refusal the countdown stays enabled, so no countdown started.
        assertTrue(screen.findViewById(R.id.cv_register_countdown).isEnabled());
    }

    @Test
    public void wrongCodeShowsErrorDialog() {
        String phone = newPhone();
        RegisterActivity screen = launch(RegisterActivity.class);
        type(screen, R.id.et_phone, phone);
        type(screen, R.id.et_code, "0000");
        type(screen, R.id.et_password, "abc123");
        click(screen, R.id.btn_login);
        assertEquals("验证码错误", waitForDialogMessage());
        // No record exists for the phone after the failed attempt.
        assertNull(user(phone));
    }

    @Test
    public void agreementLinksOpenTheirPages() {
        RegisterActivity screen = launch(RegisterActivity.class);
        assertAgreement(screen, R.id.tv_yhxy, 3);
        assertAgreement(screen, R.id.tv_ysxy, 4);
    }
}
