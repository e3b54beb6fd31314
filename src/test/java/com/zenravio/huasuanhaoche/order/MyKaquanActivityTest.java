/*
 * Exercises the "全部" page of MyKaquanActivity, where the action button on a coupon receipt leads
 * the buyer to the next follow-up form. page() finds the KaQuanFragment whose "type" argument is
 * 0. button() waits until that page's button shows the expected label or is hidden, which is how
 * the tests read the record's stage: "继续权益申请" opens UploadPersonalInfoActivity, "去补充信息" opens
 * UploadQucheInfoActivity, and "GONE" means no action is due. Failure tests read the hint's
 * private text field to see "加载失败".
 */
package com.zenravio.huasuanhaoche.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zenravio.huasuanhaoche.R;
import com.zenravio.huasuanhaoche.ui.activity.MyKaquanActivity;
import com.zenravio.huasuanhaoche.ui.activity.UploadPersonalInfoActivity;
import com.zenravio.huasuanhaoche.ui.activity.UploadQucheInfoActivity;
import com.zenravio.huasuanhaoche.utils.PrefsUtils;
import com.zenravio.huasuanhaoche.widget.HintLayout;
import com.zenravio.umeng.ShareManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import app.ui.fragment.KaQuanFragment;
import backend.BackendStandIn;

public class MyKaquanActivityTest extends OrderTestCase {

    /** The "全部" tab's page. */
    private static Fragment page(MyKaquanActivity a) {
        // get() throws if the page is not attached yet, so callers use it only after launch.
        return a.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof KaQuanFragment && f.getArguments().getInt("type") == 0).findFirst().get();
    }

    /** The page's action button once the application record has loaded ("GONE" when hidden). */
    private static Button button(MyKaquanActivity a, String text) {
        Button btn = page(a).getView().findViewById(R.id.btn);
        // A hidden button maps to "GONE", so one string comparison covers both cases. The label
        // changes only after the record reloads, hence the polling.
        waitUntil(() -> text.equals(btn.getVisibility() == View.VISIBLE ? btn.getText().toString() : "GONE"));
        // The hint layout must not be covering the page.
        assertFalse(((HintLayout) page(a).getView().findViewById(R.id.hintLayout)).isShow());
        return btn;
    }

    @Test
    public void appliesWithThePersonalInfoAndRefreshesAfterIt() {
        // coupon() returns the receipt id that the button later passes as "orderid".
        int receive = coupon(buyer());
        MyKaquanActivity a = launch(MyKaquanActivity.class);
        button(a, "继续权益申请").performClick();
        Intent apply = opened(UploadPersonalInfoActivity.class);
        // Flag 3 marks arrival from this page, and the receipt id travels as a string.
        assertEquals(3, apply.getIntExtra("flag", 0));
        assertEquals(String.valueOf(receive), apply.getStringExtra("orderid"));

        // The opened intent is run in a real UploadPersonalInfoActivity, and its finishing marks
        // the upload as done.
        UploadPersonalInfoActivity upload = launch(UploadPersonalInfoActivity.class, apply);
        fillPersonalInfo(upload);
        pickPhotos(upload, R.id.iv_card_zheng, R.id.iv_card_fan, R.id.iv_card_shou, R.id.iv_card_jia);
        click(upload, R.id.tv_submit);
        waitUntil(upload::isFinishing);
        // The page refreshes on its own after the upload: the button hides without a relaunch.
        button(a, "GONE");
    }

    @Test
    public void sharesTheRecordAndUploadsThePickupInfo() {
        String token = buyer();
        // passedInfo returns the info id that the pickup intent is expected to carry.
        int info = passedInfo(token, "api/coupon/info", "coupon_receive_id", coupon(token));
        ShareManager.clearShared();
        MyKaquanActivity a = launch(MyKaquanActivity.class);
        View page = page(a).getView();
        button(a, "去补充信息");
        // iv4 stays invisible until the pickup info is uploaded; the last line checks that it
        // becomes visible.
        assertEquals(View.INVISIBLE, page.findViewById(R.id.iv4).getVisibility());
        // The share needs the page's image, so the test waits for it before tapping iv1.
        waitUntil(() -> ReflectionHelpers.getField(page(a), "image") != null);
        page.findViewById(R.id.iv1).performClick();
        // Picks the second share target.
        row(ShadowDialog.getLatestDialog().findViewById(R.id.rv_share_list), 1).performClick();
        waitUntil(() -> ShareManager.getShared().size() == 1);

        page.findViewById(R.id.btn).performClick();
        Intent pickup = opened(UploadQucheInfoActivity.class);
        // The pickup form gets the info id as a string and flag 3.
        assertEquals(String.valueOf(info), pickup.getStringExtra("info_id"));
        assertEquals(3, pickup.getIntExtra("flag", 0));
        UploadQucheInfoActivity upload = launch(UploadQucheInfoActivity.class, pickup);
        // A plate number and one photo are enough for the pickup form to submit and finish.
        type(upload, R.id.et_num, "沪A12345");
        pickPhotos(upload, R.id.iv_photo);
        click(upload, R.id.tv_submit);
        waitUntil(upload::isFinishing);
        button(a, "GONE");
        assertEquals(View.VISIBLE, page.findViewById(R.id.iv4).getVisibility());
    }

    /** Waits for the page's hint to read "加载失败". */
    private static void failureShown(MyKaquanActivity a) {
        // HintLayout exposes no getter for its text, so its private mTextView is read by
        // reflection.
        TextView text = ReflectionHelpers.getField(page(a).getView().findViewById(R.id.hintLayout), "mTextView");
        waitUntil(() -> "加载失败".equals(text.getText().toString()));
    }

    @Test
    public void aNetworkFailureShowsTheFailureHint() {
        buyer();
        // With the receipt list unreachable, the page ends in the failure hint.
        BackendStandIn.unreachable().add("api/coupon/receive");
        failureShown(launch(MyKaquanActivity.class));
    }

    @Test
    public void anExpiredTokenShowsTheFailureHint() {
        buyer();
        // An invalid saved token leads to the same failure hint as a network error.
        PrefsUtils.saveToken(app, "expired");
        failureShown(launch(MyKaquanActivity.class));
    }
}
