/*
 * Tests PayOfflineActivity, opened for a buyer's order with flag 1 and the order id as a string.
 * The screen shows the receiving account loaded from the backend, takes a transfer voucher through
 * pickPhotos and submits it. The success test checks the jump to HomeActivity and that the order
 * moves to status 2. The failure tests check that the loading dialog from submit() is dismissed
 * when the voucher path is unreachable or the token is refused, and that submitting with no
 * picture is refused.
 */
package com.zenravio.huasuanhaoche.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.content.Intent;

import com.zenravio.huasuanhaoche.R;
import com.zenravio.huasuanhaoche.ui.activity.HomeActivity;
import com.zenravio.huasuanhaoche.ui.activity.PayOfflineActivity;
import com.zenravio.huasuanhaoche.utils.PrefsUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendStandIn;

public class PayOfflineActivityTest extends OrderTestCase {

    /** As the submitted order opens it. */
    private PayOfflineActivity open(int orderId) {
        return launch(PayOfflineActivity.class, new Intent(app, PayOfflineActivity.class)
                .putExtra("flag", 1).putExtra("order_id", String.valueOf(orderId)));
    }

    @Test
    public void showsTheCompanyAccountAndSubmitsTheVoucher() {
        String token = buyer();
        int orderId = order(token);
        PayOfflineActivity a = open(orderId);
        // The account field is the one awaited because the bank data arrive asynchronously; the
        // other fields are read after it.
        waitUntil(() -> "6222 0000 1111 2222".equals(text(a, R.id.tv_account)));
        assertEquals("划算好车汽车服务有限公司", text(a, R.id.tv_company));
        assertEquals("中国工商银行上海分行", text(a, R.id.tv_bank));

        pickPhotos(a, R.id.iv_add);
        click(a, R.id.btn_submit);
        // getFlags must equal FLAG_ACTIVITY_CLEAR_TOP exactly, so any extra flag on the intent
        // fails the test.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, opened(HomeActivity.class).getFlags());
        waitForToast("提交成功，等待审核");
        assertEquals(2, api("GET", "api/order/" + orderId, token).getJSONObject("data").getIntValue("status"));
    }

    /** Picks the voucher and submits it: the loading dialog. */
    private Dialog submit(PayOfflineActivity a) {
        pickPhotos(a, R.id.iv_add);
        click(a, R.id.btn_submit);
        // Right after the tap, the latest dialog is the loading dialog the submit showed.
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void networkFailureClosesTheDialogAndSaysSo() {
        int orderId = order(buyer());
        BackendStandIn.unreachable().add("api/order/voucher/" + orderId);
        Dialog loading = submit(open(orderId));
        waitForToast(app.getString(R.string.common_network));
        assertFalse(loading.isShowing());
    }

    @Test
    public void refusedPictureClosesTheDialog() {
        PayOfflineActivity a = open(order(buyer()));
        // The unknown token is saved after the screen has loaded, so the account still shows and
        // only the submit meets the sign-in prompt.
        PrefsUtils.saveToken(app, "expired");
        Dialog loading = submit(a);
        waitForToast("请先登录");
        assertFalse(loading.isShowing());
    }

    @Test
    public void asksForThePictureFirst() {
        PayOfflineActivity a = open(order(buyer()));
        click(a, R.id.btn_submit);
        // With no picture picked, the submit stops at the upload prompt.
        waitForToast("请上传转账截图");
    }
}
