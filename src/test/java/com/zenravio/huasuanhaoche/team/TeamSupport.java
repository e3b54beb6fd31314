/*
 * Static helpers shared by the team tests, all of which drive Robolectric's main looper by hand.
 * Lookups first let a frame pass, presses run whatever the click posted, and dialog() reads
 * Robolectric's latest dialog. pickPhoto answers the album screen's request itself with a PNG
 * written to the app's files. dealerApplied and dealerDecided write applications straight into the
 * backend store under its lock, taking ids from one counter shared by every test.
 */
package com.zenravio.huasuanhaoche.team;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.zenravio.huasuanhaoche.ui.activity.PhotoActivity;

import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicInteger;

import backend.BackendStandIn;

/** What the team screens' tests share: reading the views, picking a photo, a staff decision. */
final class TeamSupport {

    /**
     * incrementAndGet makes the first id 900001, and the counter is atomic, so every application
     * made here gets a distinct id.
     */
    private static final AtomicInteger APPLICATIONS = new AtomicInteger(900000);
    /**
     * Base64 of the PNG that pickPhoto writes to disk.
     */
    private static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==";

    private TeamSupport() {
    }

    /** Rows a list holds (-1 before it has an adapter). */
    static int rows(RecyclerView list) {
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    /** Lets time pass on the main looper (animations, delayed posts). */
    static void pass(Duration time) {
        shadowOf(Looper.getMainLooper()).idleFor(time);
    }

    /** Lets a frame pass so the views lay out, then finds the shown view with this text, or null. */
    static TextView withText(View root, String text) {
        // 50 ms of looper time lets a pending layout or posted update run before the search.
        pass(Duration.ofMillis(50));
        return find(root, text);
    }

    /** Taps a view and lets the main looper run what the tap posted (ButterKnife takes one tap a frame). */
    static void press(View view) {
        view.performClick();
        // idle() runs what is due now; work posted with a delay needs pass().
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the shown text (or the row or button holding it). */
    static void tap(View root, String text) {
        View view = withText(root, text);
        assertNotNull("no view shows " + text, view);
        // Climbs from the text to the nearest ancestor with a click listener, so text inside a row
        // or button presses that row; at the root it stops and presses the root even with no
        // listener.
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        press(view);
    }

    /** The content of the dialog shown last, or null while none is showing. */
    static View dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The decor view lets find() search the whole dialog; a dialog that was dismissed counts
        // as none.
        return dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : null;
    }

    static String clipboard(Context context) {
        // Reads the first item of the primary clip as text; this throws if nothing has been copied
        // yet.
        return context.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText().toString();
    }

    /** Taps the picture view with storage granted, and picks a small PNG in the album screen. */
    static void pickPhoto(Activity host, View pictureView) throws IOException {
        // Storage is granted first so the tap opens the album screen straight away rather than
        // asking for permission.
        shadowOf(host.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        press(pictureView);
        // This takes the request the tap made, so receiveResult below can answer that same intent.
        Intent album = shadowOf(host).getNextStartedActivityForResult().intent;
        assertEquals(PhotoActivity.class.getName(), album.getComponent().getClassName());
        // The file is real, under the app's files directory, so the screen can read the picture
        // from the path it receives.
        File file = new File(host.getFilesDir(), "voucher.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(Base64.decode(PNG, Base64.DEFAULT));
        }
        shadowOf(host).receiveResult(album, Activity.RESULT_OK, new Intent().putStringArrayListExtra("picture",
                new ArrayList<>(Collections.singletonList(file.getAbsolutePath()))));
        // Runs the result handling now, so the picture is in place when this returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The user with this phone has applied as dealer (type 1) or partner (type 2); returns the application's id. */
    static int dealerApplied(String mobile, int type) {
        int id = APPLICATIONS.incrementAndGet();
        // The backend holds this same lock while it answers requests, so none of them can see the
        // application half-added.
        synchronized (BackendStandIn.store()) {
            JSONObject user = BackendStandIn.store().userByMobile(mobile);
            // The phone must belong to an existing user, or user is null and this throws; the
            // application is stored pending (status 1) with brand 1 and category 1.
            BackendStandIn.store().applications.add(new JSONObject().fluentPut("id", id).fluentPut("uid", user.get("id"))
                    .fluentPut("type", type).fluentPut("brand_id", 1).fluentPut("cate", 1).fluentPut("status", 1));
        }
        return id;
    }

    /** Staff decide on a new application of the user with this phone. */
    static void dealerDecided(String mobile, int type, boolean pass) {
        // A decision needs an application, so one is made first; pass true approves it and false
        // rejects it.
        BackendStandIn.review("dealer", dealerApplied(mobile, type), pass);
    }

    private static TextView find(View view, String text) {
        // An invisible view hides its whole subtree, so nothing under it can match.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // contentEquals compares the whole text, so a view that only contains the text elsewhere
        // in a longer string is not found.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // The search goes depth first in child order, so the first match wins.
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
