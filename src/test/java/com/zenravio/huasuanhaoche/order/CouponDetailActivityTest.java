/*
 * Exercises CouponDetailActivity, the page for the single coupon served at api/coupon, which is
 * reached from HomeActivity's coupon tab. open() launches the page and waits for the price, so
 * later steps see a loaded detail. tv_go sends a guest to LoginActivity and a signed-in buyer to
 * PayActivity. tv_kefu opens a service dialog whose buttons dial the hotline or open
 * LeaveMessageActivity, and the title's right action shares a picture. The private fields
 * servicePhone and qrCode are read by reflection to wait for data that arrives after the price.
 */
package com.zenravio.huasuanhaoche.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.zenravio.huasuanhaoche.R;
import com.zenravio.huasuanhaoche.ui.activity.CouponDetailActivity;
import com.zenravio.huasuanhaoche.ui.activity.HomeActivity;
import com.zenravio.huasuanhaoche.ui.activity.LeaveMessageActivity;
import com.zenravio.huasuanhaoche.ui.activity.LoginActivity;
import com.zenravio.huasuanhaoche.ui.activity.PayActivity;
import com.zenravio.umeng.ShareManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import app.ui.fragment.CouponFragment;
import backend.BackendStandIn;

public class CouponDetailActivityTest extends OrderTestCase {

    private CouponDetailActivity open() {
        CouponDetailActivity a = launch(CouponDetailActivity.class);
        // "99元" is the served coupon's price, and polling for it means the detail has been bound.
        waitUntil(() -> "99元".equals(text(a, R.id.tv_price)));
        return a;
    }

    @Test
    public void opensFromTheCouponTab() {
        HomeActivity home = launch(HomeActivity.class);
        ((BottomNavigationView) home.findViewById(R.id.bv_home_navigation)).setSelectedItemId(R.id.home_activity);
        Fragment[] tab = new Fragment[1];
        waitUntil(() -> (tab[0] = home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof CouponFragment && f.isResumed()).findFirst().orElse(null)) != null);
        tab[0].getView().findViewById(R.id.ll).performClick();
        opened(CouponDetailActivity.class);
    }

    @Test
    public void showsTheCouponAndSendsAGuestToLogIn() {
        CouponDetailActivity a = open();
        // The sales figure is read from the same api, so the test does not depend on its value.
        assertEquals("已售" + api("GET", "api/coupon", null).getJSONObject("data").getString("sales") + "张", text(a, R.id.tv_sales));
        assertEquals("抵用翻倍膨胀券 99元抵用2000元", text(a, R.id.tv_name));
        assertEquals("1/1", text(a, R.id.tv_position));
        ViewGroup labels = a.findViewById(R.id.labelflow);
        // The label flow shows its labels in the served order.
        assertEquals("优惠券", ((TextView) labels.getChildAt(0)).getText().toString());
        assertEquals("膨胀抵用", ((TextView) labels.getChildAt(1)).getText().toString());
        // With no sign-in, buying opens LoginActivity.
        click(a, R.id.tv_go);
        opened(LoginActivity.class);
    }

    @Test
    public void buysTheCouponOnceSignedIn() {
        buyer();
        click(open(), R.id.tv_go);
        // PayActivity receives the coupon id as the string "1".
        assertEquals("1", opened(PayActivity.class).getStringExtra("id"));
    }

    @Test
    public void buyWaitsForTheDetail() {
        buyer();
        // With api/coupon unreachable the detail never loads, and tapping buy must start no
        // activity.
        BackendStandIn.unreachable().add("api/coupon");
        click(launch(CouponDetailActivity.class), R.id.tv_go);
        assertNull(nextStartedActivity());
    }

    @Test
    public void closesTheServiceDialog() {
        buyer();
        click(open(), R.id.tv_kefu);
        Dialog service = ShadowDialog.getLatestDialog();
        // The dialog's cancel icon dismisses it.
        service.findViewById(R.id.iv_cancel).performClick();
        assertFalse(service.isShowing());
    }

    @Test
    public void callsOrMessagesCustomerService() {
        buyer();
        CouponDetailActivity a = open();
        // open() only waited for the price, so the test also waits for servicePhone before using
        // the service dialog.
        waitUntil(() -> ReflectionHelpers.getField(a, "servicePhone") != null);
        click(a, R.id.tv_kefu);
        // The call button shows a second dialog that displays the hotline number.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_call).performClick();
        Dialog hotline = ShadowDialog.getLatestDialog();
        assertEquals("400-800-1234", ((TextView) hotline.findViewById(R.id.tv_message_message)).getText().toString());
        hotline.findViewById(R.id.tv_message_confirm).performClick();
        // Confirming starts ACTION_DIAL with a tel: uri; the dialer opens, and no call is placed.
        Intent dial = waitForStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals(Uri.parse("tel:400-800-1234"), dial.getData());

        click(a, R.id.tv_kefu);
        // The same dialog's message button opens LeaveMessageActivity instead.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_msg).performClick();
        opened(LeaveMessageActivity.class);
    }

    @Test
    public void sharesTheCouponPicture() {
        buyer();
        // The shared list is cleared first, so the count below reflects only this share.
        ShareManager.clearShared();
        CouponDetailActivity a = open();
        // The share is started only after qrCode is set.
        waitUntil(() -> ReflectionHelpers.getField(a, "qrCode") != null);
        // Calls the title bar's right-action handler directly, passing a null view.
        a.onRightClick(null);
        row(ShadowDialog.getLatestDialog().findViewById(R.id.rv_share_list), 0).performClick();
        waitUntil(() -> ShareManager.getShared().size() == 1);
        // The shared item carries an image.
        assertNotNull(ShareManager.getShared().get(0).getImage());
    }
}
