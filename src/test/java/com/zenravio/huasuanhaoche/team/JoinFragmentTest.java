/*
 * Tests the Join tab of HomeActivity for a signed-in user. It covers the dealer or partner
 * application form, its field, voucher and agreement checks, and the upload-then-submit flow with
 * its network failures. It also checks which panel each application state gives: the form, the
 * pending status panel, a rejection dialog, or the poster with the invite code. Each test first
 * puts the user's application straight into the backend store through TeamSupport, then calls
 * open(), which fills the fields that type() and shown() read. openJoinTab is static so that
 * InviteShareFragmentTest can reuse it.
 */
package com.zenravio.huasuanhaoche.team;

import static com.zenravio.huasuanhaoche.team.TeamSupport.dialog;
import static com.zenravio.huasuanhaoche.team.TeamSupport.pickPhoto;
import static com.zenravio.huasuanhaoche.team.TeamSupport.press;
import static com.zenravio.huasuanhaoche.team.TeamSupport.tap;
import static com.zenravio.huasuanhaoche.team.TeamSupport.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSONObject;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.zenravio.huasuanhaoche.AppTestCase;
import com.zenravio.huasuanhaoche.R;
import com.zenravio.huasuanhaoche.ui.activity.HomeActivity;
import com.zenravio.huasuanhaoche.ui.activity.WebViewActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import app.ui.fragment.JoinFragment;
import backend.BackendStandIn;

public class JoinFragmentTest extends AppTestCase {

    /**
     * Both are set by open(); type(), shown() and the tests read views through them, so open()
     * must run first.
     */
    private HomeActivity home;
    private View root;

    /** Opens the Join tab of the home screen as a signed-in user. */
    static JoinFragment openJoinTab(HomeActivity home) {
        ((BottomNavigationView) home.findViewById(R.id.bv_home_navigation)).setSelectedItemId(R.id.home_message);
        // A one-slot array lets the lambda hand the fragment out, since a lambda can only capture
        // effectively final locals.
        JoinFragment[] join = new JoinFragment[1];
        waitUntil(() -> {
            for (Fragment f : home.getSupportFragmentManager().getFragments()) {
                // A JoinFragment that the manager still holds but that is not resumed, such as one
                // left behind after switching tabs, is passed over.
                if (f instanceof JoinFragment && f.isResumed()) {
                    join[0] = (JoinFragment) f;
                }
            }
            return join[0] != null;
        });
        return join[0];
    }

    private JoinFragment open() {
        home = launch(HomeActivity.class);
        JoinFragment join = openJoinTab(home);
        root = join.getView();
        return join;
    }

    /** Signs in as me, opens the form once its lists have come, and types name, phone and ID card. */
    private JoinFragment fillIn(String me) {
        signIn(me, null);
        JoinFragment join = open();
        // The brand and category pickers have nothing to offer until both lists have come from the
        // network.
        waitUntil(() -> !join.brands.isEmpty() && !join.categories.isEmpty());
        type(R.id.et_name, "张三");
        type(R.id.et_phone, me);
        type(R.id.et_cardid, "310101199001011234");
        return join;
    }

    private void type(int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    /**
     * Only this view's own visibility is checked, not its parents'.
     */
    private boolean shown(int id) {
        return root.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void partnerApplicationGoesInWithFeeAndVoucher() throws Exception {
        fillIn(newPhone());
        // 合伙人 picks the partner type, which the store records as type 2 (asserted below).
        tap(root, "合伙人");
        press(root.findViewById(R.id.tv_brand));
        tap(dialog(), "丰田");
        press(root.findViewById(R.id.tv_cate));
        tap(dialog(), "SUV");
        TextView money = root.findViewById(R.id.tv_money);
        // The fee is fetched after brand and category are chosen, so the test waits for the figure
        // instead of reading it at once.
        waitUntil(() -> "17000".equals(money.getText().toString()));
        pickPhoto(home, root.findViewById(R.id.iv_photo));
        // cb is the agreement check box; without it the submit stops and asks for the agreement.
        press(root.findViewById(R.id.cb));

        // Submitting uploads the picture first and posts the application second; the upload dialog
        // is checked before the replies arrive.
        press(root.findViewById(R.id.btn_ask));
        assertNotNull(withText(dialog(), "正在上传..."));
        waitUntil(() -> shown(R.id.ll_status));
        assertNotNull(withText(dialog(), "提交成功，等待审核"));
        assertEquals(View.GONE, root.findViewById(R.id.scrollView).getVisibility());
        List<JSONObject> applications = BackendStandIn.store().applications;
        // Every test in the run shares one store, so the newest application is the one this test
        // sent.
        JSONObject mine = applications.get(applications.size() - 1);
        assertEquals("张三", mine.getString("username"));
        assertEquals(2, mine.getIntValue("type"));
        assertEquals(2, mine.getIntValue("brand_id"));
        assertEquals(2, mine.getIntValue("cate"));
    }

    @Test
    public void submitTurnsOnOnlyWhenEveryFieldIsFilled() {
        signIn(newPhone(), null);
        JoinFragment join = open();
        waitUntil(() -> !join.brands.isEmpty() && !join.categories.isEmpty());
        type(R.id.et_name, "张三");
        type(R.id.et_phone, newPhone());
        press(root.findViewById(R.id.tv_brand));
        tap(dialog(), "丰田");
        press(root.findViewById(R.id.tv_cate));
        tap(dialog(), "SUV");
        View submit = root.findViewById(R.id.btn_ask);
        assertFalse(submit.isEnabled());
        type(R.id.et_cardid, "310101199001011234");
        assertTrue(submit.isEnabled());
    }

    @Test
    public void submitAsksForVoucherThenAgreement() throws Exception {
        signIn(newPhone(), null);
        open();
        type(R.id.et_phone, newPhone());
        // The refusals come in the order of the checks: the voucher first, then the agreement once
        // a picture is there.
        press(root.findViewById(R.id.btn_ask));
        assertEquals("请上传转账截图", latestToast());

        pickPhoto(home, root.findViewById(R.id.iv_photo));
        press(root.findViewById(R.id.btn_ask));
        assertEquals("请勾选隐私协议", latestToast());

        tap(root, "《隐私协议》");
        Intent agreement = waitForStartedActivity();
        assertEquals(WebViewActivity.class.getName(), agreement.getComponent().getClassName());
        // Extra type 4 tells WebViewActivity which page to show for the agreement.
        assertEquals(4, agreement.getIntExtra("type", 0));
    }

    @Test
    public void pendingApplicationShowsOnlyItsStatus() {
        String me = newPhone();
        signIn(me, null);
        // Status 1 is a dealer application still waiting for review.
        TeamSupport.dealerApplied(me, 1);
        open();
        waitUntil(() -> shown(R.id.ll_status));
        assertEquals(View.GONE, root.findViewById(R.id.scrollView).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.ll_wrap).getVisibility());
    }

    @Test
    public void rejectedApplicationShowsDialogAndTheForm() {
        String me = newPhone();
        signIn(me, null);
        TeamSupport.dealerDecided(me, 2, false);
        open();
        waitUntil(() -> dialog() != null);
        assertNotNull(withText(dialog(), "您的加盟审核未通过"));
        tap(dialog(), "确定");
        // Once the dialog is dismissed the form shows, so the user can apply again.
        assertNull(dialog());
        assertEquals(View.VISIBLE, root.findViewById(R.id.scrollView).getVisibility());
    }

    @Test
    public void aRejectionWhileTheAppIsOpenTakesThePendingPanelAway() {
        String me = newPhone();
        signIn(me, null);
        // The id is kept so that staff can reject this application while the tab is open.
        int application = TeamSupport.dealerApplied(me, 1);
        JoinFragment join = open();
        waitUntil(() -> shown(R.id.ll_status));
        // Nothing on screen changes yet; the new status is only read when the tab is shown again.
        BackendStandIn.review("dealer", application, false);
        ((BottomNavigationView) home.findViewById(R.id.bv_home_navigation)).setSelectedItemId(R.id.menu_home);
        // Waiting until the old fragment leaves the resumed state makes the next openJoinTab a
        // fresh resume, which reloads the status.
        waitUntil(() -> !join.isResumed());
        openJoinTab(home);
        waitUntil(() -> dialog() != null);
        assertEquals(View.GONE, root.findViewById(R.id.ll_status).getVisibility());
        assertEquals(View.VISIBLE, root.findViewById(R.id.scrollView).getVisibility());
    }

    @Test
    public void agentSeesPosterWithCodeInsteadOfForm() {
        String me = newPhone();
        signIn(me, null);
        TeamSupport.dealerDecided(me, 1, true);
        open();
        String code = BackendStandIn.store().userByMobile(me).getString("code");
        waitUntil(() -> shown(R.id.ll_wrap) && withText(root, code) != null);
        assertEquals(View.GONE, root.findViewById(R.id.scrollView).getVisibility());
        // A dealer's (type 1) poster has no apply-as-agent link, unlike the partner's poster in
        // InviteShareFragmentTest.
        assertNull(withText(root, "申请代理商"));
    }

    @Test
    public void aNetworkFailureClosesTheUploadDialogAndSaysSo() throws Exception {
        fillIn(newPhone());
        press(root.findViewById(R.id.tv_brand));
        tap(dialog(), "丰田");
        press(root.findViewById(R.id.tv_cate));
        tap(dialog(), "SUV");
        pickPhoto(home, root.findViewById(R.id.iv_photo));
        press(root.findViewById(R.id.cb));

        // The backend closes the connection to an unreachable path without a reply, so the upload
        // fails the way a dropped network would.
        BackendStandIn.unreachable().add("api/upload/image");
        press(root.findViewById(R.id.btn_ask));
        waitForToast(app.getString(R.string.common_network));
        // Besides the toast, the upload dialog must close so that the form can be used again.
        waitUntil(() -> dialog() == null);

        // the picture goes up on the second try, and the application itself is lost
        ShadowToast.reset();
        BackendStandIn.unreachable().remove("api/upload/image");
        BackendStandIn.unreachable().add("api/dealer");
        press(root.findViewById(R.id.btn_ask));
        waitForToast(app.getString(R.string.common_network));
        waitUntil(() -> dialog() == null);
        // The form stays up, not the status panel, because the application never reached the
        // store.
        assertTrue(shown(R.id.scrollView));
    }
}
