/*
 * Tests UploadPersonalInfoActivity for a paid order. open() launches it with the order id as a
 * string extra, fills the text fields through fillPersonalInfo, and checks that the submit button
 * is enabled. Submitting needs the four identity pictures picked through pickPhotos. On success
 * the app returns to OrderActivity with FLAG_ACTIVITY_CLEAR_TOP, and the order's info holds the
 * typed name with status 1. The other tests check that the loading dialog closes on a network
 * failure or a refused token, and that one picture alone is refused.
 */
package com.zenravio.huasuanhaoche.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.zenravio.huasuanhaoche.R;
import com.zenravio.huasuanhaoche.ui.activity.OrderActivity;
import com.zenravio.huasuanhaoche.ui.activity.UploadPersonalInfoActivity;
import com.zenravio.huasuanhaoche.utils.PrefsUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendStandIn;

public class UploadPersonalInfoActivityTest extends OrderTestCase {

    /** As the order list opens it for a paid order. */
    private UploadPersonalInfoActivity open(int orderId) {
        UploadPersonalInfoActivity a = launch(UploadPersonalInfoActivity.class,
                new Intent(app, UploadPersonalInfoActivity.class).putExtra("orderid", "" + orderId));
        fillPersonalInfo(a);
        // The enabled state is checked once every text field and the SMS code have been typed.
        assertTrue(a.findViewById(R.id.tv_submit).isEnabled());
        return a;
    }

    @Test
    public void submitsThePersonalInfoOfAPaidOrder() {
        String token = buyer();
        int orderId = paidOrder(token);
        UploadPersonalInfoActivity a = open(orderId);
        pickPhotos(a, R.id.iv_card_zheng, R.id.iv_card_fan, R.id.iv_card_shou, R.id.iv_card_jia);
        click(a, R.id.tv_submit);
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, opened(OrderActivity.class).getFlags());
        // The submitted info is read back through the order detail, under data.info.
        JSONObject info = api("GET", "api/order/" + orderId, token).getJSONObject("data").getJSONObject("info");
        assertEquals("张三", info.getString("username"));
        assertEquals(1, info.getIntValue("status"));
    }

    /** Picks the four pictures and submits them: the loading dialog. */
    private Dialog submit(UploadPersonalInfoActivity a) {
        pickPhotos(a, R.id.iv_card_zheng, R.id.iv_card_fan, R.id.iv_card_shou, R.id.iv_card_jia);
        click(a, R.id.tv_submit);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void networkFailureClosesTheDialogAndSaysSo() {
        UploadPersonalInfoActivity a = open(paidOrder(buyer()));
        // The info path is made unreachable only after the form is filled, so the failure comes
        // from the submit.
        BackendStandIn.unreachable().add("api/order/info");
        Dialog loading = submit(a);
        waitForToast(app.getString(R.string.common_network));
        assertFalse(loading.isShowing());
    }

    @Test
    public void refusedPicturesCloseTheDialog() {
        UploadPersonalInfoActivity a = open(paidOrder(buyer()));
        // An unknown token saved after the screen opened makes the submit end at the sign-in
        // prompt.
        PrefsUtils.saveToken(app, "expired");
        Dialog loading = submit(a);
        waitForToast("请先登录");
        assertFalse(loading.isShowing());
    }

    @Test
    public void asksForAllFourPictures() {
        UploadPersonalInfoActivity a = open(paidOrder(buyer()));
        // Only the front identity picture is picked, leaving three missing.
        pickPhotos(a, R.id.iv_card_zheng);
        click(a, R.id.tv_submit);
        waitForToast("请填写完整资料");
    }
}
