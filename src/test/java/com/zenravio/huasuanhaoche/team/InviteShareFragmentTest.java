/*
 * Drives the invite poster on the home screen's Join tab with Robolectric, against the backend
 * that BackendStandIn serves. The first test signs in a user whose partner application staff
 * approved, then waits for the poster to show that user's invite code. It then checks both copy
 * buttons, sharing to 朋友圈 and the 申请代理商 link. The second test adds InviteShareFragment while the
 * backend is held, destroys the activity, and checks that the late replies crash no thread. The
 * AppTestCase helpers do the signing in, launching and waiting, and TeamSupport does the taps,
 * dialog lookups and clipboard reads.
 */
package com.zenravio.huasuanhaoche.team;

import static com.zenravio.huasuanhaoche.team.TeamSupport.clipboard;
import static com.zenravio.huasuanhaoche.team.TeamSupport.dialog;
import static com.zenravio.huasuanhaoche.team.TeamSupport.press;
import static com.zenravio.huasuanhaoche.team.TeamSupport.tap;
import static com.zenravio.huasuanhaoche.team.TeamSupport.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;

import com.zenravio.huasuanhaoche.AppTestCase;
import com.zenravio.huasuanhaoche.R;
import com.zenravio.huasuanhaoche.ui.activity.ApplyDlsActivity;
import com.zenravio.huasuanhaoche.ui.activity.HomeActivity;
import com.zenravio.huasuanhaoche.ui.activity.InviteShareFragment;
import com.zenravio.huasuanhaoche.utils.HttpUtils;
import com.zenravio.umeng.Platform;
import com.zenravio.umeng.ShareManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import backend.BackendStandIn;

/** A partner's Join tab: the invite poster fragment with its code, sharing, and the way to apply as agent. */
public class InviteShareFragmentTest extends AppTestCase {

    @Test
    public void partnerCopiesSharesAndAppliesAsAgent() {
        String me = newPhone();
        signIn(me, null);
        // An approved partner application (type 2) is what makes the Join tab show the poster
        // instead of the form.
        TeamSupport.dealerDecided(me, 2, true);
        HomeActivity home = launch(HomeActivity.class);
        // Views are looked up inside ll_wrap so that the code, buttons and texts found belong to
        // the poster.
        View poster = JoinFragmentTest.openJoinTab(home).getView().findViewById(R.id.ll_wrap);
        String code = BackendStandIn.store().userByMobile(me).getString("code");
        // The code comes with a network reply, so nothing is pressed until the poster actually
        // shows it.
        waitUntil(() -> withText(poster, code) != null);

        press(poster.findViewById(R.id.tv_copy));
        assertEquals(code, clipboard(app));
        press(poster.findViewById(R.id.tv_copyUrl));
        // The second copy replaces the clip the first one made, so this reads the share text with
        // the code appended.
        assertEquals("划算好车，低首付，全民普惠。我的推广码：" + code, clipboard(app));
        assertEquals("复制成功", latestToast());

        // The press is repeated on each round of the wait, because a press made too soon after the
        // last one can open no dialog (see TeamSupport.press: one tap a frame).
        waitUntil(() -> {
            press(poster.findViewById(R.id.tv_share));
            return dialog() != null;
        });
        tap(dialog(), "朋友圈");
        waitUntil(() -> !ShareManager.getShared().isEmpty());
        // ShareManager keeps every share of the run, so only the newest entry belongs to this tap,
        // and it must be the 朋友圈 one with an image.
        List<ShareManager.ShareData> shared = ShareManager.getShared();
        assertEquals(Platform.CIRCLE, shared.get(shared.size() - 1).getPlatform());
        assertNotNull(shared.get(shared.size() - 1).getImage());

        tap(poster, "申请代理商");
        Intent apply = waitForStartedActivity();
        assertEquals(ApplyDlsActivity.class.getName(), apply.getComponent().getClassName());
    }

    @Test
    public void leavingBeforeTheInviteInfoArrivesIsQuiet() {
        signIn(newPhone(), null);
        // Built rather than launched, so the test holds the controller and can pause, stop and
        // destroy the activity itself.
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        // The home screen's own requests finish first, so the only calls still running later are
        // the fragment's.
        waitUntil(() -> HttpUtils.getClient().dispatcher().runningCallsCount() == 0);
        // a crash on a request's thread ends the app on a phone
        List<Throwable> crashes = new CopyOnWriteArrayList<>();
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        // The handler only collects the throwables, which keeps a crash on an OkHttp thread from
        // ending the run unnoticed.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        try {
            // The backend locks this same store while answering a request, so holding the lock
            // keeps the fragment's request unanswered until the activity is destroyed; the reply
            // then arrives for a dead fragment.
            synchronized (BackendStandIn.store()) {
                home.get().getSupportFragmentManager().beginTransaction()
                        .add(android.R.id.content, InviteShareFragment.newInstance("")).commitNow();
                home.pause().stop().destroy();
            }
            // The calls that finish now are the fragment's, answered only after the destroy.
            waitUntil(() -> HttpUtils.getClient().dispatcher().runningCallsCount() == 0);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
        // Any throwable caught on a callback thread fails the test here; an empty list means the
        // late reply was ignored.
        assertEquals(Collections.emptyList(), crashes);
    }
}
