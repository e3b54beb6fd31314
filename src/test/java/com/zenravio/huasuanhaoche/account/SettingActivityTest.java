package com.zenravio.huasuanhaoche.account;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.text.format.Formatter;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.zenravio.huasuanhaoche.R;
import com.zenravio.huasuanhaoche.ui.activity.AddressActivity;
import com.zenravio.huasuanhaoche.ui.activity.BindAlipayActivity;
import com.zenravio.huasuanhaoche.ui.activity.BindPhoneActivity;
import com.zenravio.huasuanhaoche.ui.activity.LoginActivity;
import com.zenravio.huasuanhaoche.ui.activity.PasswordResetActivity;
import com.zenravio.huasuanhaoche.ui.activity.PhotoActivity;
import com.zenravio.huasuanhaoche.ui.activity.SettingActivity;
import com.zenravio.huasuanhaoche.utils.PrefsUtils;
import com.zenravio.umeng.UmengAuth;
import com.zenravio.widget.layout.SettingBar;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;

import backend.BackendStandIn;

public class SettingActivityTest extends AccountTestCase {

    private String phone;
    private JSONObject account;

    @After
    public void signOutOfWeChat() {
        UmengAuth.setAccount(null);
    }

    private static String rightText(Activity screen, int id) {
        // String.valueOf turns a null right text into "null" instead of throwing, so waits on it
        // keep polling.
        return String.valueOf(((SettingBar) screen.findViewById(id)).getRightText());
    }

    /** Signs a new user in (with this phone bound) and opens the screen once the profile has loaded. */
    private ActivityController<SettingActivity> open(boolean phoneBound) {
        phone = newPhone();
        signIn(phone, null);
        account = user(phone);
        // An empty mobile counts as no phone bound.
        account.put("mobile", phoneBound ? phone : "");
        // A controller is kept, instead of using launch, so tests can pause and resume the screen.
        ActivityController<SettingActivity> controller = Robolectric.buildActivity(SettingActivity.class).setup();
        // The invite code row is filled only from the loaded profile, so it signals that loading
        // finished.
        waitUntil(() -> rightText(controller.get(), R.id.sb_code).equals(account.getString("code")));
        return controller;
    }

    @Test
    public void profileShownOnEveryResumeAndBoundRowsStayPut() {
        ActivityController<SettingActivity> controller = open(true);
        SettingActivity screen = controller.get();
        assertEquals(account.getString("username"), rightText(screen, R.id.sb_nickname));
        assertEquals(phone, rightText(screen, R.id.sb_phone));
        account.put("alipay_account", "zs@example.com");
        account.put("username", "新名字");
        // Pausing and resuming triggers another profile load, which picks up the name and Alipay
        // account set above.
        controller.pause().resume();
        waitUntil(() -> rightText(screen, R.id.sb_nickname).equals("新名字"));
        assertEquals("已绑定", rightText(screen, R.id.sb_alipay));
        click(screen, R.id.sb_phone);
        click(screen, R.id.sb_alipay);
        // Rows that are already bound ignore taps: neither the phone row nor the Alipay row opens
        // anything.
        assertNull(nextStartedActivity());
    }

    @Test
    public void unboundRowsAndLinksOpenTheirScreens() {
        SettingActivity screen = open(false).get();
        click(screen, R.id.sb_phone);
        waitForStarted(BindPhoneActivity.class);
        click(screen, R.id.sb_alipay);
        // Alipay and bank card share one screen, told apart by flag 1 and flag 2.
        assertEquals(1, waitForStarted(BindAlipayActivity.class).getIntExtra("flag", 0));
        click(screen, R.id.sb_card);
        assertEquals(2, waitForStarted(BindAlipayActivity.class).getIntExtra("flag", 0));
        click(screen, R.id.sb_changePwd);
        waitForStarted(PasswordResetActivity.class);
        click(screen, R.id.sb_adress);
        waitForStarted(AddressActivity.class);
    }

    @Test
    public void accountRowsTappedBeforeTheProfileArrivesDoNothing() {
        signIn(newPhone(), null);
        synchronized (BackendStandIn.store()) {
            SettingActivity screen = launch(SettingActivity.class);
            click(screen, R.id.sb_alipay);
            click(screen, R.id.sb_card);
        }
        assertNull(nextStartedActivity());
    }

    @Test
    public void avatarGoesThroughThePickerAndUpload() throws IOException {
        byte[] png = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3};
        File file = new File(app.getFilesDir(), "avatar.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(png);
        }
        // The storage permissions are granted up front, so the avatar tap goes straight to the
        // picker.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SettingActivity screen = open(true).get();
        String before = account.getString("avatar");
        click(screen, R.id.iv_photo);
        Intent picker = waitForStarted(PhotoActivity.class);
        // Hands the file path back as the picker's result, in the "picture" list extra the screen
        // reads.
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra("picture", new ArrayList<>(Collections.singletonList(file.getPath()))));
        waitUntil(() -> !account.getString("avatar").equals(before));
        String avatar = account.getString("avatar");
        int id = Integer.parseInt(avatar.substring(avatar.lastIndexOf('/') + 1));
        assertArrayEquals(png, BackendStandIn.store().files.get(id));
    }

    private static void confirmNickname(SettingActivity screen, String name) {
        click(screen, R.id.sb_nickname);
        // The dialog is the latest one shown, opened by the nickname tap.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.et_input_message)).setText(name);
        dialog.findViewById(R.id.tv_input_confirm).performClick();
    }

    @Test
    public void nicknameThroughTheInputDialog() {
        SettingActivity screen = open(true).get();
        String name = rightText(screen, R.id.sb_nickname);
        // Confirming the current name produces no toast.
        confirmNickname(screen, name);
        assertNull(latestToast());
        // Sixteen characters are over the limit, so the toast shows and nothing is sent.
        confirmNickname(screen, "一二三四五六七八九十一二三四五六");
        assertEquals("昵称太长了哦~", latestToast());
        confirmNickname(screen, "新昵称");
        waitUntil(() -> rightText(screen, R.id.sb_nickname).equals("新昵称"));
        assertEquals("新昵称", account.getString("username"));
    }

    @Test
    public void bindsWeChatAfterTheSignIn() {
        SettingActivity screen = open(true).get();
        click(screen, R.id.sb_bindvx);
        // No WeChat account is set yet, so the first tap reports the missing client.
        waitForToast("第三方授权出错：未安装微信客户端");
        UmengAuth.setAccount(new UmengAuth.AuthResult("wx-" + phone, "微信用户", "http://a/avatar.png"));
        click(screen, R.id.sb_bindvx);
        waitUntil(() -> rightText(screen, R.id.sb_bindvx).equals("已绑定"));
        // The tv_wx view is hidden once WeChat is bound.
        assertEquals(View.GONE, screen.findViewById(R.id.tv_wx).getVisibility());
        assertEquals("wx-" + phone, account.getString("openid"));
    }

    @Test
    public void cacheSizeShownAndCleared() throws IOException {
        // Puts 2048 bytes in the cache directory so the shown size is known.
        try (FileOutputStream out = new FileOutputStream(new File(app.getCacheDir(), "junk"))) {
            out.write(new byte[2048]);
        }
        SettingActivity screen = open(true).get();
        // The row shows the same text Formatter gives for 2048 bytes.
        assertTrue(rightText(screen, R.id.sb_clean).equals(Formatter.formatFileSize(app, 2048)));
        click(screen, R.id.sb_clean);
        // Advances the main looper by 500 ms so the clearing can finish before the size is read
        // again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(Formatter.formatFileSize(app, 0), rightText(screen, R.id.sb_clean));
    }

    @Test
    public void logOutReturnsToLoginClosingEveryOtherScreen() {
        // Launched first so another screen is open; logout must finish it too.
        PasswordResetActivity other = launch(PasswordResetActivity.class);
        SettingActivity screen = open(true).get();
        click(screen, R.id.tv_out);
        waitForStarted(LoginActivity.class);
        // Logout clears the cached token to empty.
        assertEquals("", PrefsUtils.getCachedString(app, "token"));
        assertTrue(screen.isFinishing());
        assertTrue(other.isFinishing());
    }
}
