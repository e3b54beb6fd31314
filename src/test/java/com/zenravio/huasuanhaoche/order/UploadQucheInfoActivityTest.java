/*
 * Tests UploadQucheInfoActivity, opened with the id of a personal info that was passed for a paid
 * order. The first test submits with fields missing to check the prompts: the plate number first,
 * then the person-with-car photo. A full submit then opens OrderActivity, and the order's info
 * holds the plate with type 2. The second test breaks each backend call in turn and finally
 * removes the token, checking each time that the loading dialog is closed.
 */
package com.zenravio.huasuanhaoche.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.zenravio.huasuanhaoche.R;
import com.zenravio.huasuanhaoche.ui.activity.OrderActivity;
import com.zenravio.huasuanhaoche.ui.activity.UploadQucheInfoActivity;
import com.zenravio.huasuanhaoche.utils.PrefsUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendStandIn;

public class UploadQucheInfoActivityTest extends OrderTestCase {

    @Test
    public void submitsThePickupInfoOfAnOrder() {
        String token = buyer();
        int orderId = paidOrder(token);
        // passedInfo with the order path and the key order_id yields the info id this screen is
        // opened with.
        int infoId = passedInfo(token, "api/order/info", "order_id", orderId);
        UploadQucheInfoActivity a = launch(UploadQucheInfoActivity.class,
                new Intent(app, UploadQucheInfoActivity.class).putExtra("info_id", "" + infoId));
        click(a, R.id.tv_submit);
        waitForToast("请输入车牌号");
        type(a, R.id.et_num, "沪A12345");
        click(a, R.id.tv_submit);
        waitForToast("请上传人车合照");

        pickPhotos(a, R.id.iv_photo);
        click(a, R.id.tv_submit);
        opened(OrderActivity.class);
        JSONObject info = api("GET", "api/order/" + orderId, token).getJSONObject("data").getJSONObject("info");
        assertEquals("沪A12345", info.getString("license_no"));
        assertEquals(2, info.getIntValue("type"));
    }

    @Test
    public void aFailedSubmitClosesTheDialogAndSaysWhy() {
        String token = buyer();
        int infoId = passedInfo(token, "api/order/info", "order_id", paidOrder(token));
        UploadQucheInfoActivity a = launch(UploadQucheInfoActivity.class,
                new Intent(app, UploadQucheInfoActivity.class).putExtra("info_id", "" + infoId));
        type(a, R.id.et_num, "沪A12345");
        pickPhotos(a, R.id.iv_photo);
        // The picture upload and the info update are broken one at a time, so each failure path is
        // reached on its own.
        for (String path : new String[]{"api/upload/image", "api/order/info/" + infoId}) {
            BackendStandIn.unreachable().add(path);
            // Resetting toasts keeps the previous round's network toast from satisfying this
            // round's wait.
            ShadowToast.reset();
            click(a, R.id.tv_submit);
            waitForToast(app.getString(R.string.common_network));
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            // Clearing the unreachable set lets the next round break only its own path.
            BackendStandIn.unreachable().clear();
        }
        // With the token removed, the submit ends at the sign-in prompt, and the dialog must still
        // close.
        PrefsUtils.remove(app, "token");
        click(a, R.id.tv_submit);
        waitForToast("请先登录");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
