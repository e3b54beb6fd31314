package com.zenravio.huasuanhaoche.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.zenravio.huasuanhaoche.R;
import com.zenravio.huasuanhaoche.ui.activity.BindAlipayActivity;
import com.zenravio.huasuanhaoche.ui.activity.BindPhoneActivity;

import org.junit.Test;

/** BindPhoneActivity and BindAlipayActivity, both opened from the settings screen. */
public class BindActivitiesTest extends AccountTestCase {

    @Test
    public void bindPhoneSendsTheCodeAndBindsThePhone() {
        String phone = newPhone();
        signIn(phone, null);
        String newPhone = newPhone();
        BindPhoneActivity screen = launch(BindPhoneActivity.class);
        type(screen, R.id.et_phone, newPhone);
        click(screen, R.id.cv_countdown);
        type(screen, R.id.et_code, waitForSmsCode(newPhone));
        // The countdown control is disabled while it counts, which confirms the code request went
        // out before committing.
        waitUntil(() -> !screen.findViewById(R.id.cv_countdown).isEnabled());
        assertTrue(screen.findViewById(R.id.btn_commit).isEnabled());
        click(screen, R.id.btn_commit);
        waitForToast("绑定成功");
        // Binding moves the account to the new number. The record is found under the new phone,
        // and none is left under the old one.
        assertEquals(newPhone, user(newPhone).getString("mobile"));
        assertNull(user(phone));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void flagOneBindsAlipay() {
        String phone = newPhone();
        signIn(phone, null);
        BindAlipayActivity screen = launch(BindAlipayActivity.class,
                new Intent(app, BindAlipayActivity.class).putExtra("flag", 1));
        type(screen, R.id.et_name, "张三");
        // With only the name typed, the bind button stays off; both fields are needed.
        assertFalse(screen.findViewById(R.id.btn_bind).isEnabled());
        type(screen, R.id.et_account, "zs@example.com");
        click(screen, R.id.btn_bind);
        waitForToast("绑定成功");
        assertEquals("zs@example.com", user(phone).getString("alipay_account"));
        assertEquals("张三", user(phone).getString("alipay_username"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void flagTwoBindsABankCard() {
        String phone = newPhone();
        signIn(phone, null);
        BindAlipayActivity screen = launch(BindAlipayActivity.class,
                new Intent(app, BindAlipayActivity.class).putExtra("flag", 2));
        // Title bar part 1 is the title, which flag 2 switches to the bank card wording.
        assertEquals("绑定银行卡", titleBarPart(screen, 1).getText().toString());
        assertEquals("请输入银行卡号", ((TextView) screen.findViewById(R.id.et_account)).getHint().toString());
        type(screen, R.id.et_name, "张三");
        type(screen, R.id.et_account, "6222020000000000");
        click(screen, R.id.btn_bind);
        waitForToast("绑定成功");
        assertEquals("6222020000000000", user(phone).getString("bank_account"));
        assertTrue(screen.isFinishing());
    }
}
