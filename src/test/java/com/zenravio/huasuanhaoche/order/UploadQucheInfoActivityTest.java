package com.zenravio.huasuanhaoche.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.zenravio.huasuanhaoche.R;
import com.zenravio.huasuanhaoche.ui.activity.OrderActivity;
import com.zenravio.huasuanhaoche.ui.activity.UploadQucheInfoActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendStandIn;

public class UploadQucheInfoActivityTest extends OrderTestCase {

    @Test
    public void submitsThePickupInfoOfAnOrder() {
        String token = buyer();
        int orderId = paidOrder(token);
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
    public void networkFailureClosesTheDialogAndSaysSo() {
        String token = buyer();
        int infoId = passedInfo(token, "api/order/info", "order_id", paidOrder(token));
        UploadQucheInfoActivity a = launch(UploadQucheInfoActivity.class,
                new Intent(app, UploadQucheInfoActivity.class).putExtra("info_id", "" + infoId));
        type(a, R.id.et_num, "沪A12345");
        pickPhotos(a, R.id.iv_photo);
        BackendStandIn.unreachable().add("api/order/info/" + infoId);
        click(a, R.id.tv_submit);
        Dialog loading = ShadowDialog.getLatestDialog();
        waitForToast(app.getString(R.string.common_network));
        assertFalse(loading.isShowing());
    }
}
