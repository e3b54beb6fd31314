package com.zenravio.huasuanhaoche.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.zenravio.huasuanhaoche.R;
import com.zenravio.huasuanhaoche.ui.activity.ForgetPasswordActivity;

import org.junit.Test;

import backend.BackendStandIn;

public class ForgetPasswordActivityTest extends AccountTestCase {

    @Test
    public void resetsThePasswordWithTheSmsCode() {
        String phone = newPhone();
        BackendStandIn.createUser(phone, "123456", null);
        ForgetPasswordActivity screen = launch(ForgetPasswordActivity.class);
        // The commit button keeps the id btn_login but shows the reset label.
        assertEquals("重置密码", ((TextView) screen.findViewById(R.id.btn_login)).getText().toString());
        type(screen, R.id.et_phone, phone);
        click(screen, R.id.cv_register_countdown);
        assertFalse(screen.findViewById(R.id.cv_register_countdown).isEnabled());
        type(screen, R.id.et_code, waitForSmsCode(phone));
        type(screen, R.id.et_password, "newpw1");
        click(screen, R.id.btn_login);
        waitForToast("密码已重置");
        assertEquals("newpw1", user(phone).getString("password"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void unknownPhoneGetsNoCode() {
        ForgetPasswordActivity screen = launch(ForgetPasswordActivity.class);
        type(screen, R.id.et_phone, newPhone());
        click(screen, R.id.cv_register_countdown);
        waitForToast("该手机号未注册");
    }

    @Test
    public void wrongCodeShowsErrorDialog() {
        String phone = newPhone();
        BackendStandIn.createUser(phone, "123456", null);
        ForgetPasswordActivity screen = launch(ForgetPasswordActivity.class);
        type(screen, R.id.et_phone, phone);
        // No code was requested for this phone, so "0000" cannot match.
        type(screen, R.id.et_code, "0000");
        type(screen, R.id.et_password, "newpw1");
        click(screen, R.id.btn_login);
        assertEquals("验证码错误", waitForDialogMessage());
        // The stored password is still the one it was created with.
        assertEquals("123456", user(phone).getString("password"));
    }

    @Test
    public void agreementLinksOpenTheirPages() {
        ForgetPasswordActivity screen = launch(ForgetPasswordActivity.class);
        assertAgreement(screen, R.id.tv_yhxy, 3);
        assertAgreement(screen, R.id.tv_ysxy, 4);
    }
}
