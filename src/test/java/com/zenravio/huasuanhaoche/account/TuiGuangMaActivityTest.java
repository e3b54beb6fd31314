/*
 * Exercises the invite-code screen in the two modes chosen by its "flag" extra. With flag 1 it
 * forwards the typed code and the WeChat identity extras to RegisterActivity. With flag 2 it binds
 * the code to the account already signed in, through the backend, and finishes on success. Each
 * test launches the screen with a crafted Intent, types into the code field and clicks the confirm
 * button, then checks the next Intent, a toast and the stored user, or that the screen stays open.
 */
package com.zenravio.huasuanhaoche.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.zenravio.huasuanhaoche.R;
import com.zenravio.huasuanhaoche.ui.activity.RegisterActivity;
import com.zenravio.huasuanhaoche.ui.activity.TuiGuangMaActivity;

import org.junit.Test;

import backend.BackendStandIn;

public class TuiGuangMaActivityTest extends AccountTestCase {

    @Test
    public void continuesToRegistrationWithCodeAndWeChatIdentity() {
        TuiGuangMaActivity screen = launch(TuiGuangMaActivity.class, new Intent(app, TuiGuangMaActivity.class)
                .putExtra("flag", 1).putExtra("openid", "wx-1").putExtra("avatar", "http://a/avatar.png")
                .putExtra("username", "微信用户"));
        View button = screen.findViewById(R.id.btn_sure);
        // The confirm button follows the field's text: a single character leaves it disabled,
        // while the full six-character code enables it.
        type(screen, R.id.et_tuiguangma, "H");
        assertFalse(button.isEnabled());
        type(screen, R.id.et_tuiguangma, "HS0001");
        assertTrue(button.isEnabled());
        click(screen, R.id.btn_sure);
        // waitForStarted blocks until RegisterActivity is started. Each extra asserted below must
        // be copied unchanged from the launch Intent; flag defaults to 0 when absent, so a dropped
        // flag fails the check.
        Intent next = waitForStarted(RegisterActivity.class);
        assertEquals("HS0001", next.getStringExtra("invite_code"));
        assertEquals(1, next.getIntExtra("flag", 0));
        assertEquals("wx-1", next.getStringExtra("openid"));
        assertEquals("http://a/avatar.png", next.getStringExtra("avatar"));
        assertEquals("微信用户", next.getStringExtra("username"));
    }

    @Test
    public void flagTwoBindsTheCodeToTheSignedInAccount() {
        // The inviter is created directly in the backend so that its generated code and id are
        // known. The signed-in user is a separate fresh phone, so the binding changes only that
        // user's parent_id.
        JSONObject inviter = BackendStandIn.createUser(newPhone(), "123456", null);
        String phone = newPhone();
        signIn(phone, null);
        TuiGuangMaActivity screen = launch(TuiGuangMaActivity.class,
                new Intent(app, TuiGuangMaActivity.class).putExtra("flag", 2));
        type(screen, R.id.et_tuiguangma, inviter.getString("code"));
        click(screen, R.id.btn_sure);
        waitForToast("绑定成功");
        // The binding is checked in backend state, where the signed-in user's parent_id must equal
        // the inviter's id, and the screen finishes only after it succeeds.
        assertEquals(inviter.get("id"), user(phone).get("parent_id"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void unknownCodeShowsMessage() {
        signIn(newPhone(), null);
        TuiGuangMaActivity screen = launch(TuiGuangMaActivity.class,
                new Intent(app, TuiGuangMaActivity.class).putExtra("flag", 2));
        type(screen, R.id.et_tuiguangma, "HS999999");
        click(screen, R.id.btn_sure);
        // An unknown code gives the error toast and leaves the screen open so the user can type
        // again.
        waitForToast("推广码不存在");
        assertFalse(screen.isFinishing());
    }
}
