package com.zenravio.huasuanhaoche.account;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenravio.huasuanhaoche.AppTestCase;
import com.zenravio.huasuanhaoche.R;
import com.zenravio.huasuanhaoche.ui.activity.WebViewActivity;

import org.robolectric.shadows.ShadowDialog;

import backend.BackendStandIn;

/** What the account screens' tests share: typing, the title bar, the error dialog, started screens. */
abstract class AccountTestCase extends AppTestCase {

    /** The title bar's parts: 0 left, 1 title, 2 right. */
    static TextView titleBarPart(Activity activity, int index) {
        return (TextView) ((ViewGroup) activity.findViewById(R.id.titleBar)).getChildAt(index);
    }

    /** The message of the error dialog (ToastDialog) shown last. */
    static String waitForDialogMessage() {
        String[] text = new String[1];
        waitUntil(() -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            TextView message = dialog == null ? null : dialog.findViewById(R.id.tv_toast_message);
            // The assignment inside the condition keeps the text it just read. The method
            // therefore returns exactly the text that ended the wait, and an empty message keeps
            // the wait going.
            return message != null && !(text[0] = message.getText().toString()).isEmpty();
        });
        return text[0];
    }

    /** Waits for the next started screen and checks its class. */
    Intent waitForStarted(Class<? extends Activity> type) {
        Intent next = waitForStartedActivity();
        // The started Intent is compared by its component's class name, so an activity-alias or
        // subclass would not match.
        assertEquals(type.getName(), next.getComponent().getClassName());
        return next;
    }

    /** Clicks an agreement link and checks the page type it opens. */
    void assertAgreement(Activity activity, int id, int type) {
        click(activity, id);
        assertEquals(type, waitForStarted(WebViewActivity.class).getIntExtra("type", 0));
    }

    static String waitForSmsCode(String phone) {
        waitUntil(() -> BackendStandIn.smsCode(phone) != null);
        return BackendStandIn.smsCode(phone);
    }
}
