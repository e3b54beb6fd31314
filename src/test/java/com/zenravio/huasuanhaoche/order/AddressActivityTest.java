/*
 * Exercises AddressActivity's list of saved addresses against the backend, covering its normal
 * mode and the pick mode that the order form uses. The "type" extra selects the mode. open()
 * launches with it and waits until both the adapter and the laid-out children match the expected
 * row count, so every test starts from a fully bound list. Backend state is read back through
 * stored(), which indexes the address array in the order the api returns it. One test holds the
 * store's monitor to make two loads overlap.
 */
package com.zenravio.huasuanhaoche.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.zenravio.huasuanhaoche.R;
import com.zenravio.huasuanhaoche.entity.AddressBean;
import com.zenravio.huasuanhaoche.ui.activity.AddEditAddressActivity;
import com.zenravio.huasuanhaoche.ui.activity.AddressActivity;
import com.zenravio.huasuanhaoche.utils.HttpUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendStandIn;

public class AddressActivityTest extends OrderTestCase {

    /** type 1: ConfigOrderActivity asks for an address. */
    private RecyclerView open(int type, int rows) {
        AddressActivity a = launch(AddressActivity.class, new Intent(app, AddressActivity.class).putExtra("type", type));
        RecyclerView rv = a.findViewById(R.id.rv);
        // Both counts are checked because the adapter count changes before RecyclerView lays out
        // children, and the tests reach rows through getChildAt.
        waitUntil(() -> rv.getAdapter().getItemCount() == rows && rv.getChildCount() == rows);
        // Once rows exist, the empty view must be hidden.
        assertEquals(View.GONE, a.findViewById(R.id.ll_empty).getVisibility());
        return rv;
    }

    private static JSONObject stored(String token, int row) {
        return api("GET", "api/address", token).getJSONArray("data").getJSONObject(row);
    }

    @Test
    public void showsTheEmptyViewAndAdds() {
        buyer();
        AddressActivity a = launch(AddressActivity.class);
        // With no addresses, the empty view appears after loading, and its add button leads to the
        // add/edit screen.
        waitUntil(() -> a.findViewById(R.id.ll_empty).getVisibility() == View.VISIBLE);
        click(a, R.id.btn_addAddress);
        opened(AddEditAddressActivity.class);
    }

    @Test
    public void makesAnAddressTheDefault() {
        String token = buyer();
        addAddress(token, "张三");
        addAddress(token, "李四");
        // Ticks the first row's checkbox. The list and the api are taken to share one order, so
        // this row is stored(token, 0).
        open(0, 2).getChildAt(0).findViewById(R.id.cb).performClick();
        // Status 1 marks the default. After the tap the first address reaches 1 and the second
        // keeps 2.
        waitUntil(() -> stored(token, 0).getIntValue("status") == 1);
        assertEquals(2, stored(token, 1).getIntValue("status"));
    }

    @Test
    public void deletesAnAddressAfterConfirming() {
        String token = buyer();
        addAddress(token, "张三");
        RecyclerView rv = open(0, 1);
        // A long click only opens a confirm dialog; the delete is triggered through that dialog's
        // confirm button.
        rv.getChildAt(0).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_message_confirm).performClick();
        // Waits for the row to leave the adapter, then confirms that the backend's list is empty
        // too.
        waitUntil(() -> rv.getAdapter().getItemCount() == 0);
        assertTrue(api("GET", "api/address", token).getJSONArray("data").isEmpty());
    }

    @Test
    public void listsEachAddressOnceWhenResumedTwiceBeforeTheReply() {
        addAddress(buyer(), "张三");
        ActivityController<AddressActivity> screen;
        // Setup, pause and resume all run while this test holds the store's monitor. The load from
        // the first resume and the load from the second are both requested before the backend,
        // which locks the same store, can reply.
        synchronized (BackendStandIn.store()) {
            screen = Robolectric.buildActivity(AddressActivity.class).setup().pause().resume();
        }
        // Waits until OkHttp's dispatcher has no running calls, then idles the main looper so both
        // replies are applied before the count is taken.
        waitUntil(() -> HttpUtils.getClient().dispatcher().runningCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
        // Two replies for one stored address must still give one row; appending the second reply
        // would make the count 2.
        assertEquals(1, ((RecyclerView) screen.get().findViewById(R.id.rv)).getAdapter().getItemCount());
        // This controller was built outside launch(), so the test ends its lifecycle here.
        screen.pause().stop().destroy();
    }

    @Test
    public void picksAnAddressForTheOrderOrOpensOneToEdit() {
        addAddress(buyer(), "张三");
        RecyclerView rv = open(1, 1);
        // In pick mode the edit icon opens the edit screen in edit mode (type 1), carrying the
        // row's bean.
        rv.getChildAt(0).findViewById(R.id.iv_edit).performClick();
        Intent edit = opened(AddEditAddressActivity.class);
        assertEquals(1, edit.getIntExtra("type", 0));
        assertEquals("张三", ((AddressBean) edit.getSerializableExtra("data")).getUsername());

        // Tapping the row itself picks it: the screen finishes with result code 2 and the bean in
        // "data", which is the code ConfigOrderActivityTest feeds back.
        rv.getChildAt(0).performClick();
        // open() returns only the list, so the activity is taken from the row's context.
        AddressActivity a = (AddressActivity) rv.getContext();
        assertTrue(a.isFinishing());
        assertEquals(2, shadowOf(a).getResultCode());
        assertEquals("张三", ((AddressBean) shadowOf(a).getResultIntent().getSerializableExtra("data")).getUsername());
    }
}
