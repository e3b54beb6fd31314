/*
 * Follows the splash flow. After a two-second hold, a first run shows a consent dialog: its two
 * links open WebViewActivity with type 3 or 4, confirm stores the "first" flag and cancel finishes
 * the splash. Storage read and write permission is then requested. A grant opens HomeActivity,
 * while a refusal shows a toast and opens the app's system settings. startSplash advances the
 * hold, and answer replies to the recorded permission request and idles the looper.
 */
package com.zenravio.huasuanhaoche.launch;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.zenravio.huasuanhaoche.AppTestCase;
import com.zenravio.huasuanhaoche.R;
import com.zenravio.huasuanhaoche.ui.activity.HomeActivity;
import com.zenravio.huasuanhaoche.ui.activity.SplashActivity;
import com.zenravio.huasuanhaoche.ui.activity.WebViewActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

public class SplashActivityTest extends AppTestCase {

    private static final String[] STORAGE =
            {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /** Starts the splash and lets its 2 s hold pass. */
    private SplashActivity startSplash() {
        SplashActivity splash = launch(SplashActivity.class);
        // Advances main-looper time by two seconds so work the splash has delayed can run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return splash;
    }

    /** Answers the storage request the splash made. */
    private static void answer(SplashActivity splash, int result) {
        // Reads the latest permission request recorded by Robolectric and checks that it asked for
        // exactly STORAGE, in this order, before answering it.
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        assertArrayEquals(STORAGE, request.requestedPermissions);
        // Both permissions get the same result, so these tests cover only the all-granted and
        // all-denied cases.
        splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{result, result});
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void consentLinksOpenTheirPages() {
        startSplash();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("用户协议和隐私政策", ((TextView) dialog.findViewById(R.id.tv_message_title)).getText().toString());
        TextView message = dialog.findViewById(R.id.tv_message_message);
        Spanned text = (Spanned) message.getText();
        // There must be exactly two clickable spans. The text each link covers decides which type
        // it should open.
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        for (ClickableSpan link : links) {
            String title = text.subSequence(text.getSpanStart(link), text.getSpanEnd(link)).toString();
            link.onClick(message);
            Intent page = nextStartedActivity();
            assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
            // The span equal to the user-agreement title must open type 3, and the other span type
            // 4.
            assertEquals(title.equals("《用户协议》") ? 3 : 4, page.getIntExtra("type", 0));
        }
    }

    @Test
    public void agreeingStoresTheFlagAndOpensHomeOnceStorageIsGranted() {
        SplashActivity splash = startSplash();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_message_confirm).performClick();
        // The confirm click's effect runs on the idled looper; the flag is read from preferences
        // afterwards.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(app.getSharedPreferences("first", 0).getBoolean("first", false));

        // Granting on the shadow application makes permission checks report granted, which matches
        // the result passed to the callback.
        shadowOf(app).grantPermissions(STORAGE);
        answer(splash, PackageManager.PERMISSION_GRANTED);
        assertEquals(HomeActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void aRefusedStorageIsToldAndOpensTheSettings() {
        // With the flag preset, no consent dialog appears, and answer finds the storage request
        // already recorded after the hold.
        app.getSharedPreferences("first", 0).edit().putBoolean("first", true).commit();
        SplashActivity splash = startSplash();
        assertNull(ShadowDialog.getLatestDialog());

        answer(splash, PackageManager.PERMISSION_DENIED);
        // A denial here is reported with the permanent-refusal toast and leads to the
        // application-details settings screen.
        assertEquals("被永久拒绝授权，请手动授予权限", latestToast());
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, nextStartedActivity().getAction());
    }

    @Test
    public void decliningCloses() {
        SplashActivity splash = startSplash();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_message_cancel).performClick();
        // Cancelling finishes the splash straight away, with no looper idling needed.
        assertTrue(splash.isFinishing());
    }
}
