/*
 * Tests LeaveMessageActivity: a message sent with or without a picture lands in the backend
 * store's messages, an empty message is refused with a toast, and the hotline button dials after a
 * confirming dialog. Pictures are picked through TeamSupport.pickPhoto, and sent messages are read
 * back from the store that all tests share, where the newest entry comes last.
 */
package com.zenravio.huasuanhaoche.team;

import static com.zenravio.huasuanhaoche.team.TeamSupport.dialog;
import static com.zenravio.huasuanhaoche.team.TeamSupport.pickPhoto;
import static com.zenravio.huasuanhaoche.team.TeamSupport.press;
import static com.zenravio.huasuanhaoche.team.TeamSupport.tap;
import static com.zenravio.huasuanhaoche.team.TeamSupport.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.zenravio.huasuanhaoche.AppTestCase;
import com.zenravio.huasuanhaoche.R;
import com.zenravio.huasuanhaoche.ui.activity.LeaveMessageActivity;

import org.junit.Test;

import java.util.List;

import backend.BackendStandIn;

/** Leaving a message for customer service (from the service dialog of Mine, a car or the coupon). */
public class LeaveMessageActivityTest extends AppTestCase {

    @Test
    public void messageWithPictureIsSent() throws Exception {
        String me = newPhone();
        signIn(me, null);
        LeaveMessageActivity activity = launch(LeaveMessageActivity.class);
        ((EditText) activity.findViewById(R.id.et_content)).setText("车什么时候到？");
        // tv_size shows the length of the typed text; the seven characters of 车什么时候到？ give 7.
        assertEquals("7", ((TextView) activity.findViewById(R.id.tv_size)).getText().toString());
        pickPhoto(activity, activity.findViewById(R.id.iv_add));

        // The picture is uploaded first and the message carries the returned file id, so the
        // stored message's image must be a key of the store's files.
        press(activity.findViewById(R.id.btn_submit));
        waitForToast("留言成功");
        // After a successful send the activity closes itself.
        assertTrue(activity.isFinishing());
        List<JSONObject> messages = BackendStandIn.store().messages;
        // The store is shared across tests, so the last message is this one.
        JSONObject sent = messages.get(messages.size() - 1);
        assertEquals("车什么时候到？", sent.getString("content"));
        assertTrue(BackendStandIn.store().files.containsKey(sent.getIntValue("image")));
    }

    @Test
    public void messageWithoutPictureIsSent() {
        signIn(newPhone(), null);
        LeaveMessageActivity activity = launch(LeaveMessageActivity.class);
        ((EditText) activity.findViewById(R.id.et_content)).setText("可以试驾吗？");
        press(activity.findViewById(R.id.btn_submit));
        waitForToast("留言成功");
        List<JSONObject> messages = BackendStandIn.store().messages;
        assertEquals("可以试驾吗？", messages.get(messages.size() - 1).getString("content"));
    }

    @Test
    public void emptyMessageIsRefused() {
        signIn(newPhone(), null);
        LeaveMessageActivity activity = launch(LeaveMessageActivity.class);
        press(activity.findViewById(R.id.btn_submit));
        assertEquals("请输入内容", latestToast());
    }

    @Test
    public void hotlineIsDialled() {
        LeaveMessageActivity activity = launch(LeaveMessageActivity.class);
        // The press is repeated until a dialog shows, in case a tap made too early opens none.
        waitUntil(() -> {
            press(activity.findViewById(R.id.tv_call));
            return dialog() != null;
        });
        assertNotNull(withText(dialog(), "400-800-1234"));
        tap(dialog(), "呼叫");
        Intent dial = waitForStartedActivity();
        // ACTION_DIAL only fills the number into the dialer; no call is placed.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-800-1234", dial.getDataString());
    }
}
