/*
 * Drives OrderDetailActivity under Robolectric against the backend held by BackendStandIn. A buyer
 * places a pickup order through the OrderTestCase helpers, the screen is launched with that id and
 * flag 1, and the test reads its text views. The first test checks the loaded fields against the
 * API's own order_no, then advances the main looper to watch the countdown. It follows the pay
 * button into PayOfflineActivity and checks that the countdown stops once the screen is paused.
 * The second test makes the detail path unreachable and checks that the pay button still opens the
 * offline payment for that id.
 */
package com.zenravio.huasuanhaoche.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.zenravio.huasuanhaoche.R;
import com.zenravio.huasuanhaoche.ui.activity.OrderDetailActivity;
import com.zenravio.huasuanhaoche.ui.activity.PayOfflineActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import backend.BackendStandIn;

public class OrderDetailActivityTest extends OrderTestCase {

    @Test
    public void showsTheUnpaidOrderCountingDownThenPaysOfflineAndStopsOnLeaving() {
        String token = buyer();
        int id = order(token);
        ActivityController<OrderDetailActivity> screen = Robolectric.buildActivity(OrderDetailActivity.class,
                new Intent(app, OrderDetailActivity.class).putExtra("id", id).putExtra("flag", 1)).setup();
        OrderDetailActivity a = screen.get();
        // Waiting on the delivery-method text means the asynchronous detail response has been
        // bound before any other field is read.
        waitUntil(() -> "上门自取".equals(text(a, R.id.tv_wuliu)));
        String orderNo = api("GET", "api/order/" + id, token).getJSONObject("data").getString("order_no");
        assertEquals(orderNo, text(a, R.id.tv_no));
        assertEquals("上海市浦东新区世纪大道100号", text(a, R.id.tv_address));
        assertEquals("￥0.00", text(a, R.id.tv_yunfei));
        assertEquals("分期：36个月", text(a, R.id.tv_fenqi));
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_bottom).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_time).getVisibility());
        // Three seconds of looper time let the countdown tick. The pattern fixes hours and minutes
        // and lets the last seconds digit vary, since how many ticks ran depends on when the timer
        // started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(text(a, R.id.tv_coutDown), text(a, R.id.tv_coutDown).matches("剩23时59分5\\d秒自动关闭"));

        click(a, R.id.tv_go);
        Intent pay = opened(PayOfflineActivity.class);
        assertEquals(String.valueOf(id), pay.getStringExtra("order_id"));
        // The detail screen passes flag 2 onward, not the 1 it was opened with.
        assertEquals(2, pay.getIntExtra("flag", 0));

        // The text is captured after the pause, so it must stay the same through five more idle
        // seconds, which shows the timer does not keep running after the pause.
        screen.pause();
        String left = text(a, R.id.tv_coutDown);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(left, text(a, R.id.tv_coutDown));
    }

    @Test
    public void paysOfflineWhenTheDetailFailedToLoad() {
        int id = order(buyer());
        BackendStandIn.unreachable().add("api/order/" + id);
        OrderDetailActivity a = launch(OrderDetailActivity.class,
                new Intent(app, OrderDetailActivity.class).putExtra("id", id).putExtra("flag", 1));
        click(a, R.id.tv_go);
        assertEquals(String.valueOf(id), opened(PayOfflineActivity.class).getStringExtra("order_id"));
    }
}
