/*
 * Checks the screen that the crash handler library opens. The screen shows the stack trace in a
 * dialog that can copy it to the clipboard, and its restart button starts the configured restart
 * activity and then ends the process. crashed builds the intent the library would send: the trace,
 * plus the installed config with GuideActivity as the restart target. Because the restart exits
 * the VM, the second test installs a security manager that refuses only that exit, so it can still
 * inspect the started intent.
 */
package com.zenravio.huasuanhaoche.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import java.security.Permission;

import androidx.appcompat.app.AlertDialog;

import com.zenravio.huasuanhaoche.R;
import com.zenravio.huasuanhaoche.ui.activity.CrashActivity;
import com.zenravio.huasuanhaoche.ui.activity.GuideActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import cat.ereza.customactivityoncrash.CustomActivityOnCrash;
import cat.ereza.customactivityoncrash.config.CaocConfig;

public class CrashActivityTest extends AccountTestCase {

    /** The screen as the crash handler opens it: the stack trace and the installed config. */
    private CrashActivity crashed() {
        CaocConfig config = CustomActivityOnCrash.getConfig();
        // This is the restart target that restartOpensTheLauncher expects to see started.
        config.setRestartActivityClass(GuideActivity.class);
        // The extra keys are the library's own names for the trace and the config, which the
        // screen reads back.
        Intent intent = new Intent(app, CrashActivity.class)
                .putExtra("cat.ereza.customactivityoncrash.EXTRA_STACK_TRACE", "java.lang.IllegalStateException: boom")
                .putExtra("cat.ereza.customactivityoncrash.EXTRA_CONFIG", config);
        return launch(CrashActivity.class, intent);
    }

    @Test
    public void errorLogShowsAndCopies() {
        CrashActivity screen = crashed();
        click(screen, R.id.btn_crash_log);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        String log = ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
        assertTrue(log.contains("java.lang.IllegalStateException: boom"));
        dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        // Drains the main looper before reading the clipboard, so the button's work has run.
        shadowOf(Looper.getMainLooper()).idle();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip's label is the crash_error_info string, and its text holds the trace.
        assertEquals(app.getString(R.string.crash_error_info), clipboard.getPrimaryClip().getDescription().getLabel());
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().contains("IllegalStateException: boom"));
    }

    @Test
    public void restartOpensTheLauncher() {
        CrashActivity screen = crashed();
        // The restart ends the process after starting the launcher: refuse the exit, not the start.
        SecurityManager previous = System.getSecurityManager();
        // No super call is made, so every other permission check passes and only exitVM
        // permissions are refused.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
                if (permission.getName().startsWith("exitVM")) {
                    throw new SecurityException("exit refused in a test");
                }
            }
        });
        try {
            click(screen, R.id.btn_crash_restart);
            // Reached only if the click returned without trying to exit the VM.
            fail("the process was not ended");
        } catch (SecurityException expected) {
            // the restart ended the process
        } finally {
            // Restores the previous manager whether or not the exit was seen, so the rest of the
            // JVM can exit normally.
            System.setSecurityManager(previous);
        }
        // The launcher start came before the refused exit, so it is still recorded.
        Intent next = waitForStarted(GuideActivity.class);
        assertTrue(next.hasCategory(Intent.CATEGORY_LAUNCHER));
        assertTrue(screen.isFinishing());
    }
}
