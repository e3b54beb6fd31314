package com.zenravio.huasuanhaoche.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.zenravio.huasuanhaoche.R;
import com.zenravio.huasuanhaoche.ui.activity.CodeLoginActivity;
import com.zenravio.huasuanhaoche.ui.activity.HomeActivity;
import com.zenravio.huasuanhaoche.ui.activity.OtherLoginActivity;
import com.zenravio.huasuanhaoche.ui.activity.RegisterActivity;
import com.zenravio.huasuanhaoche.utils.PrefsUtils;

import org.junit.Test;

import backend.BackendStandIn;

public class CodeLoginActivityTest extends AccountTestCase {

    @Test
    public void shortPhoneShowsMessage() {
        CodeLoginActivity screen = launch(CodeLoginActivity.class);
        type(screen, R.id.et_phone, "1390000");
        click(screen, R.id.cv_register_countdown);
        // "1390000" has only seven digits, so it is rejected before any request and the countdown
        // stays enabled.
        assertEquals("手机号不合法", latestToast());
        assertTrue(screen.findViewById(R.id.cv_register_countdown).isEnabled());
    }

    @Test
    public void smsCodeCountsDownAndLogsIn() {
        String phone = newPhone();
        BackendStandIn.createUser(phone, "123456", null);
        CodeLoginActivity screen = launch(CodeLoginActivity.class);
        type(screen, R.id.et_phone, phone);
        click(screen, R.id.cv_register_countdown);
        // The countdown is disabled straight after the click, before the code has been read.
        assertFalse(screen.findViewById(R.id.cv_register_countdown).isEnabled());
        type(screen, R.id.et_code, waitForSmsCode(phone));
        assertTrue(screen.findViewById(R.id.btn_login).isEnabled());
        click(screen, R.id.btn_login);
        waitForStarted(HomeActivity.class);
        assertEquals(BackendStandIn.store().tokens.get(PrefsUtils.getCachedString(app, "token")), user(phone).get("id"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void wrongCodeShowsErrorDialog() {
        String phone = newPhone();
        BackendStandIn.createUser(phone, "123456", null);
        CodeLoginActivity screen = launch(CodeLoginActivity.class);
        type(screen, R.id.et_phone, phone);
        type(screen, R.id.et_code, "0000");
        click(screen, R.id.btn_login);
        assertEquals("验证码错误", waitForDialogMessage());
        // The failed login leaves the cached token empty.
        assertEquals("", PrefsUtils.getCachedString(app, "token"));
    }

    @Test
    public void linksOpenTheirScreens() {
        CodeLoginActivity screen = launch(CodeLoginActivity.class);
        // Part 2 is the title bar's right item, which opens registration here.
        titleBarPart(screen, 2).performClick();
        waitForStarted(RegisterActivity.class);
        // The two agreement links open WebViewActivity with page types 3 and 4.
        assertAgreement(screen, R.id.tv_yhxy, 3);
        assertAgreement(screen, R.id.tv_ysxy, 4);
        click(screen, R.id.tv_otherLogin);
        waitForStarted(OtherLoginActivity.class);
        // Switching to password login finishes this screen.
        assertTrue(screen.isFinishing());
    }
}
