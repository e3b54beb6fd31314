/*
 * Exercises ConfigOrderActivity, the order form that is opened with a CarDetailBean. open()
 * fetches car 1 without a token and passes it as "data", so the instalment, price and totals shown
 * all come from that car. Delivery (tv_wuliu) and pickup (tv_ziqu) switch both the address line
 * and the freight. The buyer's default address and the shop's address arrive later than the car,
 * so the tests poll for them. tv_go either opens PayOfflineActivity, sends a user without an
 * invitation code to TuiGuangMaActivity, or shows a toast for the first check that fails.
 */
package com.zenravio.huasuanhaoche.order;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenravio.huasuanhaoche.R;
import com.zenravio.huasuanhaoche.entity.AddressBean;
import com.zenravio.huasuanhaoche.entity.CarDetailBean;
import com.zenravio.huasuanhaoche.ui.activity.AddressActivity;
import com.zenravio.huasuanhaoche.ui.activity.ConfigOrderActivity;
import com.zenravio.huasuanhaoche.ui.activity.PayOfflineActivity;
import com.zenravio.huasuanhaoche.ui.activity.TuiGuangMaActivity;
import com.zenravio.huasuanhaoche.ui.activity.WebViewActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import backend.BackendStandIn;

public class ConfigOrderActivityTest extends OrderTestCase {

    /** Opened from the car's detail screen with the car it loaded. */
    private ConfigOrderActivity open() {
        CarDetailBean car = JSON.parseObject(api("GET", "api/car/1", null).getString("data"), CarDetailBean.class);
        return launch(ConfigOrderActivity.class, new Intent(app, ConfigOrderActivity.class).putExtra("data", car));
    }

    @Test
    public void deliversToTheDefaultAddressAndOpensPayOffline() {
        addAddress(buyer(), "张三");
        ConfigOrderActivity a = open();
        // The total adds the freight to the price: 0.98万 is 9800, plus ￥2000 makes 11800, shown as
        // 1.18万.
        assertEquals("分期：36个月", text(a, R.id.tv_fenqi));
        assertEquals("0.98万", text(a, R.id.tv_price));
        assertEquals("1.18万", text(a, R.id.tv_total1));
        // The default address comes after the car data, so the name is polled for.
        waitUntil(() -> text(a, R.id.tv_name).equals("张三"));
        // The address line joins the location and the area with no separator.
        assertEquals("上海市浦东新区世纪大道1号", text(a, R.id.tv_address));

        type(a, R.id.et_leaveMsg, "周末送");
        ((CheckBox) a.findViewById(R.id.cb)).setChecked(true);
        click(a, R.id.tv_go);
        // Flag 1 marks arrival from this form, while the order list's pay button sends flag 2.
        Intent next = opened(PayOfflineActivity.class);
        assertEquals(1, next.getIntExtra("flag", 0));
        // The store's first order is the one this submit created, because the test made no other.
        JSONObject stored = BackendStandIn.store().orders.get(0);
        assertEquals(stored.getString("id"), next.getStringExtra("order_id"));
        // Type 1 is what a delivery order stores, and the remark carries the message typed above.
        assertEquals(1, stored.getIntValue("type"));
        assertEquals("周末送", stored.getString("remark"));
    }

    @Test
    public void pickupShowsTheShopWithoutFreightAndAsksAnUninvitedUserForACode() {
        // Signing in with a null code gives a user without an invitation code, which later decides
        // where tv_go leads.
        signIn(newPhone(), null);
        ConfigOrderActivity a = open();
        // the shop's address comes with its own request: pick pickup once it is there
        waitUntil(() -> {
            if (!text(a, R.id.tv_address).isEmpty()) {
                return true;
            }
            // Clicking again on each round switches to pickup whenever the screen can honour it,
            // without knowing when the shop's reply lands.
            a.findViewById(R.id.tv_ziqu).performClick();
            return false;
        });
        assertEquals("上门自取", text(a, R.id.tv_name));
        assertEquals("上海市浦东新区世纪大道100号", text(a, R.id.tv_address));
        // Pickup drops the ￥2000 freight, so total2 equals the price of 0.98万.
        assertEquals("￥0.00", text(a, R.id.tv_yunfei));
        assertEquals("0.98万", text(a, R.id.tv_total2));

        ((CheckBox) a.findViewById(R.id.cb)).setChecked(true);
        click(a, R.id.tv_go);
        // For the uninvited user, tv_go opens TuiGuangMaActivity with flag 2 and shows a toast
        // with the reason.
        assertEquals(2, opened(TuiGuangMaActivity.class).getIntExtra("flag", 0));
        waitForToast("请先绑定推广码");
    }

    @Test
    public void backToDeliveryBeforeAnAddressAddsTheFreightAgain() {
        buyer();
        ConfigOrderActivity a = open();
        // Switching to pickup and back before any address exists restores the ￥2000 freight, and
        // both totals return to 9800 + 2000 = 1.18万.
        click(a, R.id.tv_ziqu);
        click(a, R.id.tv_wuliu);
        assertEquals("￥2000", text(a, R.id.tv_yunfei));
        assertEquals("1.18万", text(a, R.id.tv_total1));
        assertEquals("1.18万", text(a, R.id.tv_total2));
    }

    @Test
    public void choosesAnAddressAndOpensTheAgreement() {
        buyer();
        ConfigOrderActivity a = open();
        click(a, R.id.btn_choose);
        // The choose button starts AddressActivity for a result in pick mode, type 1.
        ShadowActivity.IntentForResult asked = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(AddressActivity.class.getName(), asked.intent.getComponent().getClassName());
        assertEquals(1, asked.intent.getIntExtra("type", 0));
        // A hand-made bean written with fastjson's unquoted keys; its location and area are joined
        // on the address line.
        AddressBean bean = JSON.parseObject("{id:7,username:'李四',mobile:'13900000000',location:'北京市',area:'长安街1号'}", AddressBean.class);
        // Result code 2 is the one AddressActivity sets when a row is picked.
        shadowOf(a).receiveResult(asked.intent, 2, new Intent().putExtra("data", bean));
        assertEquals("李四", text(a, R.id.tv_name));
        assertEquals("北京市长安街1号", text(a, R.id.tv_address));
        // Once an address is chosen, the choose button is hidden.
        assertEquals(View.GONE, a.findViewById(R.id.btn_choose).getVisibility());

        click(a, R.id.tv_gcxy);
        // The agreement link opens WebViewActivity with type 2.
        assertEquals(2, opened(WebViewActivity.class).getIntExtra("type", 0));
    }

    @Test
    public void harmlessMistakesAreToldBeforeAnythingIsSent() {
        buyer();
        ConfigOrderActivity a = open();
        // The checks run in order: the address, then the remark's length, then the agreement tick.
        click(a, R.id.tv_go);
        waitForToast("请选择收货地址");
        // Pickup satisfies the address check, so the next tv_go reaches the remark check.
        click(a, R.id.tv_ziqu);
        // Ten repeats of a five-character phrase plus "！" make 51 characters, which is over the
        // limit.
        type(a, R.id.et_leaveMsg, "很长的留言很长的留言很长的留言很长的留言很长的留言很长的留言很长的留言很长的留言很长的留言很长的留言！");
        click(a, R.id.tv_go);
        waitForToast("留言内容太长喽~");
        // Emptying the remark leaves the unticked agreement as the only failing check.
        type(a, R.id.et_leaveMsg, "");
        click(a, R.id.tv_go);
        waitForToast("请勾选购车协议");
    }
}
