package com.zenravio.huasuanhaoche.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.zenravio.huasuanhaoche.R;
import com.zenravio.huasuanhaoche.ui.activity.HuankuanActivity;
import com.zenravio.huasuanhaoche.ui.activity.MyBillActivity;
import com.zenravio.huasuanhaoche.ui.activity.PhotoActivity;
import com.zenravio.huasuanhaoche.utils.PrefsUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

import backend.BackendStandIn;

/** HuankuanActivity, as a bill's "去还款" opens it: the bill, the company account, repay with a voucher. */
public class HuankuanActivityTest extends MineTestCase {

    private int order;
    /**
     * This is the element taken from the store's list, so status reads after a submit see what the
     * screen changed: 1 before repayment, 2 once submitted.
     */
    private JSONObject bill;
    private HuankuanActivity screen;
    private View root;

    private void open() {
        order = approvedOrder(signIn(newPhone(), "HS0001"));
        // The first bill held for the order is taken, which the "1" periods extra below assumes;
        // get() throws if approvedOrder left no bill.
        bill = BackendStandIn.store().bills.stream().filter(b -> b.getIntValue("order_id") == order).findFirst().get();
        // The extras mirror what a bill row's repay button passes: bill id, order id, and the
        // period and price as strings.
        Intent intent = new Intent(app, HuankuanActivity.class).putExtra("id", bill.getIntValue("id"))
                .putExtra("order_id", order).putExtra("periods", "1").putExtra("price", "2899");
        screen = launch(HuankuanActivity.class, intent);
        root = screen.findViewById(android.R.id.content);
        // The company account arrives asynchronously, so tests wait for it before reading or
        // tapping anything.
        waitUntil(() -> !text(root, R.id.tv_company).isEmpty());
    }

    @Test
    public void showsBillAndCompanyAccount() {
        open();
        assertEquals("2899元", text(root, R.id.tv_price));
        assertEquals("第1个月", text(root, R.id.tv_periods));
        assertEquals("划算好车汽车服务有限公司", text(root, R.id.tv_company));
        assertEquals("6222 0000 1111 2222", text(root, R.id.tv_account));
        assertEquals("中国工商银行上海分行", text(root, R.id.tv_bank));
    }

    @Test
    public void submitWithoutVoucherAsksForOne() {
        open();
        tap(root, R.id.btn_submit);
        assertEquals("请上传转账截图", latestToast());
        // A submit refused for want of a voucher must leave the bill's status unchanged.
        assertEquals(1, bill.getIntValue("status"));
    }

    /** Picks a voucher picture through PhotoActivity: its bytes. */
    private byte[] pickVoucher() throws Exception {
        File picture = new File(app.getFilesDir(), "voucher.png");
        byte[] png = {(byte) 0x89, 'P', 'N', 'G'};
        Files.write(picture.toPath(), png);
        // Both storage permissions are granted before the tap, after which the next started screen
        // must be the picker.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tap(root, R.id.iv_add);
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(PhotoActivity.class.getName(), pick.getComponent().getClassName());
        // The picker's result carries the file path in a "picture" string list, the shape the
        // screen reads back.
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra("picture", new ArrayList<>(Collections.singletonList(picture.getPath()))));
        // Drops anything else the result started, so callers' next-started checks see only their
        // own screens.
        drainStarted();
        return png;
    }

    @Test
    public void aFailedUploadOrRepaymentClosesTheDialogAndSaysWhy() throws Exception {
        open();
        pickVoucher();
        // The first round fails the upload; the second lets the upload through and fails only the
        // repay call. Each round must show the network toast and close the progress dialog.
        for (String path : new String[]{"api/upload/image", "api/bill/repay/" + bill.getIntValue("id")}) {
            BackendStandIn.unreachable().add(path);
            // Clears earlier toasts so waitForToast matches this round's toast, not the previous
            // one.
            ShadowToast.reset();
            tap(root, R.id.btn_submit);
            waitForToast(app.getString(R.string.common_network));
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            // Cleared before the next round so that only that round's path fails.
            BackendStandIn.unreachable().clear();
        }
        assertEquals(1, bill.getIntValue("status"));
        // Without a stored token, submit must stop with the sign-in toast and still close the
        // dialog.
        PrefsUtils.remove(app, "token");
        tap(root, R.id.btn_submit);
        waitForToast("请先登录");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void repaysWithVoucherPicture() throws Exception {
        open();
        byte[] png = pickVoucher();
        tap(root, R.id.btn_submit);
        waitForToast("提交成功，等待审核");
        Intent bills = waitForStartedActivity();
        assertEquals(MyBillActivity.class.getName(), bills.getComponent().getClassName());
        assertEquals(order, bills.getIntExtra("id", 0));
        // The flags must be exactly CLEAR_TOP, with no others set.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, bills.getFlags());
        assertEquals(2, bill.getIntValue("status"));
        // The file stored under the id the bill records as pay_image must hold the same four bytes
        // that were written.
        assertArrayEquals(png, BackendStandIn.store().files.get(bill.getIntValue("pay_image")));
    }
}
