package com.zenravio.huasuanhaoche.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zenravio.huasuanhaoche.AppTestCase;

import java.time.Duration;

import backend.BackendStandIn;

/** What the Mine area's tests share: data made through the stand-in's own API, list rows, pulls. */
abstract class MineTestCase extends AppTestCase {

    /** One request to the stand-in as another device of the user would make it; its reply must be 200. */
    static JSONObject call(String method, String path, String token, Object... params) {
        JSONObject reply = api(method, path, token, params);
        // The reply's msg becomes the failure message, so a refused call names its reason.
        assertEquals(reply.getString("msg"), 200, reply.getIntValue("code"));
        return reply;
    }

    /** A car order of this buyer (who has an inviter) paid and approved by staff: its bills exist. */
    static int approvedOrder(String buyerToken) {
        // The upload's id is the voucher that the order's PUT then attaches; review approves the
        // order as staff would.
        int picture = call("POST", "api/upload/image", buyerToken, "image", "eA==").getJSONObject("data").getIntValue("id");
        int id = call("POST", "api/order", buyerToken, "gid", 1, "type", 2).getJSONObject("data").getIntValue("order_id");
        call("PUT", "api/order/voucher/" + id, buyerToken, "pay_image", picture);
        // The setup fails here if review reports that nothing was reviewed.
        assertTrue(BackendStandIn.review("order", id, true));
        return id;
    }

    /** A new user invited by inviteCode, with a token. */
    static String member(String phone, String inviteCode) {
        BackendStandIn.createUser(phone, "123456", inviteCode);
        return BackendStandIn.tokenFor(phone);
    }

    /** Drops the screens started while the screen under test set itself up. */
    void drainStarted() {
        // Settling between polls lets screens started by posted work show up before the loop
        // decides that none are left.
        while (nextStartedActivity() != null) {
            settle();
        }
    }

    /** Lets layout and the refresh layout's animations run. */
    static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** A user's tap on the view with this id under root; lets what it posts run. */
    static void tap(View root, int id) {
        root.findViewById(id).performClick();
        // Unlike settle(), idle() does not move the clock, so delayed tasks stay queued.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static View row(RecyclerView list, int position) {
        settle();
        // Returns null when the position is not laid out yet, and the next line then throws.
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder.itemView;
    }

    static String text(View parent, int id) {
        // Throws ClassCastException if the view with this id is not a TextView.
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    static void loadMore(SmartRefreshLayout layout) {
        // Runs the layout's load-more path as a user's pull would, then settles so the request and
        // animation finish.
        layout.autoLoadMore();
        settle();
    }

    static void refresh(SmartRefreshLayout layout) {
        layout.autoRefresh();
        settle();
    }
}
