/*
 * Tests changing the signed-in user's password. fill types the old password and the new one twice,
 * checks that the commit button stays off while the two copies differ, and then submits. signIn
 * leaves each new user with password 123456, so only that old value is accepted.
 */
package com.zenravio.huasuanhaoche.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.zenravio.huasuanhaoche.R;
import com.zenravio.huasuanhaoche.ui.activity.PasswordResetActivity;

import org.junit.Test;

public class PasswordResetActivityTest extends AccountTestCase {

    private PasswordResetActivity fill(String oldPassword) {
        PasswordResetActivity screen = launch(PasswordResetActivity.class);
        View button = screen.findViewById(R.id.btn_password_reset_commit);
        type(screen, R.id.et_oldpwd, oldPassword);
        type(screen, R.id.et_reset_password1, "abcdef");
        // "abcde" differs from the first copy by its last letter, which keeps the button disabled.
        type(screen, R.id.et_reset_password2, "abcde");
        assertFalse(button.isEnabled());
        type(screen, R.id.et_reset_password2, "abcdef");
        assertTrue(button.isEnabled());
        click(screen, R.id.btn_password_reset_commit);
        return screen;
    }

    @Test
    public void changesThePasswordWithTheOldOne() {
        String phone = newPhone();
        signIn(phone, null);
        PasswordResetActivity screen = fill("123456");
        waitForToast("密码修改成功");
        assertEquals("abcdef", user(phone).getString("password"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void wrongOldPasswordShowsErrorDialog() {
        String phone = newPhone();
        signIn(phone, null);
        PasswordResetActivity screen = fill("000000");
        assertEquals("原密码错误", waitForDialogMessage());
        // The stored password is unchanged after the refusal.
        assertEquals("123456", user(phone).getString("password"));
        assertFalse(screen.isFinishing());
    }
}
