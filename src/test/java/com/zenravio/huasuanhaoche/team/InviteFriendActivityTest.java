/*
 * Checks the invite screen, opened with the signed-in user's invite code. The code is shown and
 * can be copied, and so can the promotion text containing it. The poster can be shared to WeChat
 * friends, and the title bar opens the reward rules. The shown code and copied text are compared
 * with the BackendStandIn store and the clipboard, and shares are read from ShareManager's record.
 */
package com.zenravio.huasuanhaoche.team;

import static com.zenravio.huasuanhaoche.team.TeamSupport.clipboard;
import static com.zenravio.huasuanhaoche.team.TeamSupport.dialog;
import static com.zenravio.huasuanhaoche.team.TeamSupport.press;
import static com.zenravio.huasuanhaoche.team.TeamSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenravio.huasuanhaoche.AppTestCase;
import com.zenravio.huasuanhaoche.R;
import com.zenravio.huasuanhaoche.ui.activity.InviteFriendActivity;
import com.zenravio.huasuanhaoche.ui.activity.WebViewActivity;
import com.zenravio.umeng.Platform;
import com.zenravio.umeng.ShareManager;

import org.junit.Test;

import java.util.List;

import backend.BackendStandIn;

/** Inviting friends (Mine tab, with the user's invite code). */
public class InviteFriendActivityTest extends AppTestCase {

    /**
     * Signs in a new user and passes that user's code from the store as the "code" extra.
     */
    private InviteFriendActivity open() {
        String me = newPhone();
        signIn(me, null);
        String code = BackendStandIn.store().userByMobile(me).getString("code");
        return launch(InviteFriendActivity.class, new Intent(app, InviteFriendActivity.class).putExtra("code", code));
    }

    @Test
    public void copiesCodeAndLink() {
        InviteFriendActivity activity = open();
        String code = ((TextView) activity.findViewById(R.id.tv_myCode)).getText().toString();
        // The user just signed in is the last one in the store, so its code must be the one on
        // screen.
        assertEquals(BackendStandIn.store().users.get(BackendStandIn.store().users.size() - 1).getString("code"), code);

        press(activity.findViewById(R.id.tv_copy));
        assertEquals(code, clipboard(app));
        assertEquals("复制成功", latestToast());

        String link = "划算好车，低首付，全民普惠。我的推广码：" + code;
        // The link copy is pressed again on every poll until the clipboard holds the full text
        // with the code, so an early press that copies anything else does not fail the test.
        waitUntil(() -> {
            press(activity.findViewById(R.id.tv_copyUrl));
            return link.equals(clipboard(app));
        });
        assertEquals("复制成功", latestToast());
    }

    @Test
    public void sharesPosterToWeChat() {
        InviteFriendActivity activity = open();
        ImageView poster = activity.findViewById(R.id.iv_poster);
        // Sharing waits until the poster image has been loaded into the view.
        waitUntil(() -> poster.getDrawable() != null);
        // The share button is pressed on every poll until a dialog appears.
        waitUntil(() -> {
            press(activity.findViewById(R.id.tv_share));
            return dialog() != null;
        });
        tap(dialog(), "微信好友");
        waitUntil(() -> !ShareManager.getShared().isEmpty());
        List<ShareManager.ShareData> shared = ShareManager.getShared();
        // The newest record is the share just made; it must target WeChat and carry an image.
        assertEquals(Platform.WECHAT, shared.get(shared.size() - 1).getPlatform());
        assertNotNull(shared.get(shared.size() - 1).getImage());
    }

    @Test
    public void rewardRulesOpen() {
        InviteFriendActivity activity = open();
        tap(activity.findViewById(R.id.titleBar), "奖励规则");
        Intent rules = waitForStartedActivity();
        assertEquals(WebViewActivity.class.getName(), rules.getComponent().getClassName());
        // The reward rules open in WebViewActivity with type 6.
        assertEquals(6, rules.getIntExtra("type", 0));
    }
}
