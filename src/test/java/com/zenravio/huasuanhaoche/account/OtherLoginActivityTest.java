package com.zenravio.huasuanhaoche.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.zenravio.huasuanhaoche.R;
import com.zenravio.huasuanhaoche.ui.activity.CodeLoginActivity;
import com.zenravio.huasuanhaoche.ui.activity.ForgetPasswordActivity;
import com.zenravio.huasuanhaoche.ui.activity.HomeActivity;
import com.zenravio.huasuanhaoche.ui.activity.OtherLoginActivity;
import com.zenravio.huasuanhaoche.ui.activity.TuiGuangMaActivity;
import com.zenravio.huasuanhaoche.utils.PrefsUtils;

import org.junit.Test;

import backend.BackendStandIn;

public class OtherLoginActivityTest extends AccountTestCase {

    @Test
    public void passwordLoginEnabledOnValidInputGoesHome() {
        String phone = newPhone();
        BackendStandIn.createUser(phone, "123456", null);
        OtherLoginActivity screen = launch(OtherLoginActivity.class);
        View button = screen.findViewById(R.id.btn_login);
        // Dropping the first digit makes the number too short, so the button stays off even with a
        // password typed.
        type(screen, R.id.et_phone, phone.substring(1));
        type(screen, R.id.et_password, "123456");
        assertFalse(button.isEnabled());
        type(screen, R.id.et_phone, phone);
        assertTrue(button.isEnabled());
        click(screen, R.id.btn_login);
        waitForStarted(HomeActivity.class);
        assertEquals(BackendStandIn.store().tokens.get(PrefsUtils.getCachedString(app, "token")), user(phone).get("id"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void wrongPasswordShowsErrorDialog() {
        String phone = newPhone();
        BackendStandIn.createUser(phone, "123456", null);
        OtherLoginActivity screen = launch(OtherLoginActivity.class);
        type(screen, R.id.et_phone, phone);
        type(screen, R.id.et_password, "654321");
        click(screen, R.id.btn_login);
        assertEquals("手机号或密码错误", waitForDialogMessage());
        // A failed login leaves the screen open for another try.
        assertFalse(screen.isFinishing());
    }

    @Test
    public void linksOpenTheirScreens() {
        OtherLoginActivity screen = launch(OtherLoginActivity.class);
        click(screen, R.id.tv_forget);
        waitForStarted(ForgetPasswordActivity.class);
        // The right title item opens the invite code screen with flag 0, the plain registration
        // path.
        titleBarPart(screen, 2).performClick();
        assertEquals(0, waitForStarted(TuiGuangMaActivity.class).getIntExtra("flag", 0));
        assertAgreement(screen, R.id.tv_yhxy, 3);
        assertAgreement(screen, R.id.tv_ysxy, 4);
        click(screen, R.id.tv_codeLogin);
        waitForStarted(CodeLoginActivity.class);
        // Switching to SMS-code login finishes this screen.
        assertTrue(screen.isFinishing());
    }
}
