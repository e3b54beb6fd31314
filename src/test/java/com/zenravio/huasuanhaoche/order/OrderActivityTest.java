/*
 * Exercises OrderActivity's two order lists, the buyer's own and the team's, each made of status
 * tabs whose pages are OrderListFragments. Fragments are found by their arguments: OrderFragment
 * by "type" (1 for own, 2 for team), and its child pages by "status". The activity itself is
 * launched with a separate "type" extra (0 or 1) that selects which list it shows. rows() waits
 * until a page's adapter holds the expected count, some rows are laid out and no hint covers them,
 * while hint() waits for the opposite. Row buttons are checked through the intents they start. Two
 * tests hold the store's monitor to delay replies.
 */
package com.zenravio.huasuanhaoche.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.zenravio.huasuanhaoche.R;
import com.zenravio.huasuanhaoche.ui.activity.OrderActivity;
import com.zenravio.huasuanhaoche.ui.activity.OrderDetailActivity;
import com.zenravio.huasuanhaoche.ui.activity.PayOfflineActivity;
import com.zenravio.huasuanhaoche.ui.activity.UploadPersonalInfoActivity;
import com.zenravio.huasuanhaoche.ui.activity.UploadQucheInfoActivity;
import com.zenravio.huasuanhaoche.utils.HttpUtils;
import com.zenravio.huasuanhaoche.utils.PrefsUtils;
import com.zenravio.huasuanhaoche.widget.HintLayout;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import app.ui.fragment.OrderFragment;
import app.ui.fragment.OrderListFragment;
import backend.BackendStandIn;

public class OrderActivityTest extends OrderTestCase {

    /** As the Mine tab opens it: 0 for "我的订单", 1 for "团队订单". */
    private OrderActivity open(int type) {
        return launch(OrderActivity.class, new Intent(app, OrderActivity.class).putExtra("type", type));
    }

    /** My orders (type 1) or team orders (2). */
    private static Fragment orders(OrderActivity a, int type) {
        return a.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof OrderFragment && f.getArguments().getInt("type") == type).findFirst().get();
    }

    /** The page of a status tab: 0 全部 … 5 已取消. */
    private static View page(OrderActivity a, int type, int status) {
        return orders(a, type).getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof OrderListFragment && f.getArguments().getInt("status") == status)
                .findFirst().get().getView();
    }

    /** Taps a status tab of my orders and waits for its rows. */
    private static RecyclerView rows(OrderActivity a, int status, int count) {
        ((ViewGroup) orders(a, 1).getView().findViewById(R.id.tabflowLayout)).getChildAt(status).performClick();
        // Only my orders' tabs are tapped this way; team pages are read directly through page(a,
        // 2, status).
        return rows(page(a, 1, status), count);
    }

    private static RecyclerView rows(View page, int count) {
        RecyclerView rv = page.findViewById(R.id.rv);
        // Asks for at least one laid-out child rather than all of them, because a longer list need
        // not lay out every row.
        waitUntil(() -> rv.getAdapter().getItemCount() == count && rv.getChildCount() > 0);
        assertFalse(((HintLayout) page.findViewById(R.id.hintLayout)).isShow());
        return rv;
    }

    private static String tab(OrderActivity a, int i) {
        // The activity's own tabflowLayout holds the top tabs, and each tab's label is in
        // item_text.
        return ((TextView) ((ViewGroup) a.findViewById(R.id.tabflowLayout)).getChildAt(i).findViewById(R.id.item_text)).getText().toString();
    }

    @Test
    public void myOrdersByStatusTabWithDetailAndPayment() {
        String token = buyer();
        // One unpaid and one paid order give two rows under status 0 and one row, the unpaid
        // order, under status 1.
        int unpaid = order(token);
        paidOrder(token);
        OrderActivity a = open(0);
        // For a plain buyer the second top tab reads "团队订单".
        assertEquals("团队订单", tab(a, 1));
        rows(page(a, 1, 0), 2);

        RecyclerView rv = rows(a, 1, 1);
        // The check button opens OrderDetailActivity with the int id and flag 1.
        row(rv, 0).findViewById(R.id.tv_check).performClick();
        Intent detail = opened(OrderDetailActivity.class);
        assertEquals(unpaid, detail.getIntExtra("id", 0));
        assertEquals(1, detail.getIntExtra("flag", 0));
        // The pay button sends the id as a string with flag 2, while ConfigOrderActivity sends
        // flag 1.
        row(rv, 0).findViewById(R.id.tv_gopay).performClick();
        Intent pay = opened(PayOfflineActivity.class);
        assertEquals(String.valueOf(unpaid), pay.getStringExtra("order_id"));
        assertEquals(2, pay.getIntExtra("flag", 0));
    }

    @Test
    public void uploadsTheDocumentsTheOrderWaitsFor() {
        String token = buyer();
        // Both orders appear under status 3, the newer one first. Row 0 therefore opens the pickup
        // form with the info id, and row 1 opens the personal form with the paid order's id.
        int paid = paidOrder(token);
        int info = passedInfo(token, "api/order/info", "order_id", paidOrder(token));
        RecyclerView rv = rows(open(0), 3, 2);
        row(rv, 0).findViewById(R.id.tv_uploadInfo).performClick();
        assertEquals(String.valueOf(info), opened(UploadQucheInfoActivity.class).getStringExtra("info_id"));
        row(rv, 1).findViewById(R.id.tv_uploadInfo).performClick();
        assertEquals(String.valueOf(paid), opened(UploadPersonalInfoActivity.class).getStringExtra("orderid"));
    }

    @Test
    public void teamOrdersShowWhatTheInvitedUsersOrdered() {
        String phone = newPhone();
        // A second new user signs up with the code of the user created for phone and places an
        // order, so that order appears in the first user's team list.
        order(signIn(newPhone(), BackendStandIn.createUser(phone, "123456", "HS0001").getString("code")));
        signIn(phone, null);
        OrderActivity a = open(1);
        // Opened with type 1, the activity shows a single top tab.
        assertEquals(1, ((ViewGroup) a.findViewById(R.id.tabflowLayout)).getChildCount());
        rows(page(a, 2, 0), 1);
    }

    @Test
    public void teamOrderWithAWholeMonthlySupplyShowsIt() {
        String phone = newPhone();
        int id = order(signIn(newPhone(), BackendStandIn.createUser(phone, "123456", "HS0001").getString("code")));
        // Edits the stored order while holding the store's monitor. goods is kept as a JSON
        // string, so it is parsed, given supply "2899" and written back as a string.
        synchronized (BackendStandIn.store()) {
            JSONObject o = BackendStandIn.store().orders.stream().filter(x -> x.getIntValue("id") == id).findFirst().get();
            o.put("goods", JSON.parseObject(o.getString("goods")).fluentPut("supply", "2899").toJSONString());
        }
        signIn(phone, null);
        View row = row(rows(page(open(1), 2, 0), 1), 0);
        // The team row formats the supply as "月供2899元".
        assertEquals("月供2899元", ((TextView) row.findViewById(R.id.tv_monthPay)).getText().toString());
    }

    @Test
    public void refreshesAndLoadsMore() {
        String token = buyer();
        // Eleven orders fill the first page of ten. Load-more brings the count to 11, and refresh
        // resets it to the first page of 10.
        for (int i = 0; i < 11; i++) {
            order(token);
        }
        OrderActivity a = open(0);
        rows(page(a, 1, 0), 10);
        SmartRefreshLayout layout = page(a, 1, 0).findViewById(R.id.smartrefresh);
        // The refresh layout's listeners are called through its private fields instead of through
        // a drag gesture.
        ReflectionHelpers.<OnLoadMoreListener>getField(layout, "mLoadMoreListener").onLoadMore(layout);
        rows(page(a, 1, 0), 11);
        ReflectionHelpers.<OnRefreshListener>getField(layout, "mRefreshListener").onRefresh(layout);
        rows(page(a, 1, 0), 10);
    }

    /** The hint's text once the page shows it. */
    private static String hint(View page) {
        HintLayout hint = page.findViewById(R.id.hintLayout);
        // Waits for the hint to show, then reads its private text view.
        waitUntil(hint::isShow);
        return ReflectionHelpers.<TextView>getField(hint, "mTextView").getText().toString();
    }

    @Test
    public void emptyListsSayThereAreNoOrders() {
        buyer();
        OrderActivity a = open(0);
        // Both my orders and team orders show "暂无数据" when they are empty.
        assertEquals("暂无数据", hint(page(a, 1, 0)));
        assertEquals("暂无数据", hint(page(a, 2, 0)));
    }

    @Test
    public void anExpiredTokenStillEndsBothLists() {
        buyer();
        // With an invalid token both pages still end in some hint, whatever its text, rather than
        // loading forever.
        PrefsUtils.saveToken(app, "expired");
        OrderActivity a = open(0);
        hint(page(a, 1, 0));
        hint(page(a, 2, 0));
    }

    @Test
    public void aPageReachesTheListOnTheMainThread() throws InterruptedException {
        order(buyer());
        OrderActivity a;
        // Opening the screen while holding the store's monitor holds back the replies until the
        // block ends.
        synchronized (BackendStandIn.store()) {
            a = open(0);
        }
        RecyclerView rv = page(a, 1, 0).findViewById(R.id.rv);
        // the replies come in while the main thread does not run
        for (int i = 0; i < 500 && HttpUtils.getClient().dispatcher().queuedCallsCount() + HttpUtils.getClient().dispatcher().runningCallsCount() > 0; i++) {
            Thread.sleep(20);
        }
        // The replies have arrived, yet the adapter is still empty, which shows the results are
        // posted to the main thread and not applied on the network thread.
        assertEquals(0, rv.getAdapter().getItemCount());
        // The one order appears only through the wait inside rows().
        rows(page(a, 1, 0), 1);
    }
}
