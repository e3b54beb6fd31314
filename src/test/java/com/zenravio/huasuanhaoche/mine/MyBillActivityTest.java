package com.zenravio.huasuanhaoche.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONObject;
import com.zenravio.base.FragmentPageAdapter;
import com.zenravio.huasuanhaoche.R;
import com.zenravio.huasuanhaoche.ui.activity.HuankuanActivity;
import com.zenravio.huasuanhaoche.ui.activity.MyBillActivity;
import com.zenravio.huasuanhaoche.widget.HintLayout;

import org.junit.Test;

import backend.BackendStandIn;

/** MyBillActivity, as a mortgage row's "查看账单" opens it: the loan's header, bills to pay and paid. */
public class MyBillActivityTest extends MineTestCase {

    private String token;
    private int order;
    private MyBillActivity screen;

    private void boughtCar() {
        // The invite code gives the buyer the inviter that approvedOrder needs.
        token = signIn(newPhone(), "HS0001");
        order = approvedOrder(token);
    }

    private JSONObject firstBill() {
        // Takes the first bill the store holds for the order, which the tests expect to be period
        // 1.
        return BackendStandIn.store().bills.stream().filter(b -> b.getIntValue("order_id") == order).findFirst().get();
    }

    private void repayFirstBill(boolean approved) {
        int picture = call("POST", "api/upload/image", token, "image", "eA==").getJSONObject("data").getIntValue("id");
        call("PUT", "api/bill/repay/" + firstBill().getIntValue("id"), token, "pay_image", picture);
        // The bill is approved or rejected as staff would do it; its resulting state is what the
        // two pages show.
        BackendStandIn.review("bill", firstBill().get("id"), approved);
    }

    private void open() {
        // The screen takes the order's id in "id", not a bill's.
        screen = launch(MyBillActivity.class, new Intent(app, MyBillActivity.class).putExtra("id", order));
    }

    private View page(int position) {
        ViewPager pager = screen.findViewById(R.id.vp);
        return ((FragmentPageAdapter<?>) pager.getAdapter()).getItem(position).getView();
    }

    private static RecyclerView list(View page, int rows) {
        RecyclerView list = page.findViewById(R.id.rv);
        // Loads arrive asynchronously, so this waits until the adapter holds exactly this many
        // rows.
        waitUntil(() -> list.getAdapter().getItemCount() == rows);
        return list;
    }

    @Test
    public void showsLoanAndBillsToPayPageByPage() {
        boughtCar();
        open();
        View root = screen.findViewById(android.R.id.content);
        // The header arrives asynchronously; showing 36 periods is the signal that it has loaded.
        waitUntil(() -> "36期".equals(text(root, R.id.tv_periods)));
        assertEquals("10,4364", text(root, R.id.tv_total_amount));
        // Only the date part of pay_date, its first 10 characters, is shown.
        assertEquals(firstBill().getString("pay_date").substring(0, 10), text(root, R.id.tv_date));

        View toPay = page(0);
        // The first page holds 10 rows even though the loan has 36 periods.
        View row = row(list(toPay, 10), 0);
        assertFalse(((HintLayout) toPay.findViewById(R.id.hintLayout)).isShow());
        assertEquals("2899元", text(row, R.id.tv_amount));
        assertEquals("第1个月", text(row, R.id.tv_periods));
        // A row still to pay shows its repay button and no review status.
        assertEquals(View.GONE, row.findViewById(R.id.ll_status).getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.ll_huank).getVisibility());

        // Loading one more page of 10 brings the list to 20 rows.
        loadMore(toPay.findViewById(R.id.smartrefresh));
        list(toPay, 20);
    }

    @Test
    public void repaidBillShowsInRecords() {
        boughtCar();
        repayFirstBill(true);
        open();
        ((ViewGroup) screen.findViewById(R.id.tabflowLayout)).getChildAt(1).performClick();
        settle();
        assertEquals(1, ((ViewPager) screen.findViewById(R.id.vp)).getCurrentItem());
        // Only the one approved bill appears in the records.
        View row = row(list(page(1), 1), 0);
        assertEquals("已还款", text(row, R.id.tv_status));
        // tv_jianmian reads 0.00 for this bill, and the repay button is gone.
        assertEquals("0.00", text(row, R.id.tv_jianmian));
        assertEquals(View.GONE, row.findViewById(R.id.ll_huank).getVisibility());
    }

    @Test
    public void noRepaidBillShowsTheEmptyHint() {
        boughtCar();
        open();
        ((ViewGroup) screen.findViewById(R.id.tabflowLayout)).getChildAt(1).performClick();
        settle();
        HintLayout hint = page(1).findViewById(R.id.hintLayout);
        // The records page loads empty, so its hint must show.
        waitUntil(hint::isShow);
    }

    @Test
    public void rejectedRepaymentShowsOnRefreshedRow() {
        boughtCar();
        open();
        View toPay = page(0);
        View row = row(list(toPay, 10), 0);
        // Before any repayment, the row has no status.
        assertEquals(View.GONE, row.findViewById(R.id.ll_status).getVisibility());

        // A rejected repayment keeps the bill on the to-pay page; only a refresh makes the screen
        // see the rejection.
        repayFirstBill(false);
        refresh(toPay.findViewById(R.id.smartrefresh));
        RecyclerView list = toPay.findViewById(R.id.rv);
        // The row count alone already holds before the refresh, so the wait also needs the status
        // to appear; rows are looked up again rather than reusing the earlier row view.
        waitUntil(() -> list.getAdapter().getItemCount() == 10 && View.VISIBLE == row(list, 0).findViewById(R.id.ll_status).getVisibility());
        assertEquals("审核拒绝", text(row(list, 0), R.id.tv_status));
        // A rejected row also shows its remark line.
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.ll_remake).getVisibility());
    }

    @Test
    public void repayOpensRepaymentForThatBill() {
        boughtCar();
        open();
        View row = row(list(page(0), 10), 0);
        // Drops screens started during setup, so the next intent is the one the tap started.
        drainStarted();
        tap(row, R.id.tv_huank);
        Intent repay = nextStartedActivity();
        assertEquals(HuankuanActivity.class.getName(), repay.getComponent().getClassName());
        assertEquals(firstBill().getIntValue("id"), repay.getIntExtra("id", 0));
        assertEquals(order, repay.getIntExtra("order_id", 0));
        // Period and price reach the repay screen as strings, matching what HuankuanActivityTest
        // passes.
        assertEquals("1", repay.getStringExtra("periods"));
        assertEquals("2899", repay.getStringExtra("price"));
    }

    @Test
    public void repayOpensForAWholeNumberAmount() {
        boughtCar();
        // The edit is made under the store's monitor, so it does not interleave with other code
        // that locks the store; amount becomes a whole-number string.
        synchronized (BackendStandIn.store()) {
            firstBill().put("amount", "2899");
        }
        open();
        View row = row(list(page(0), 10), 0);
        drainStarted();
        tap(row, R.id.tv_huank);
        // The price extra still reads 2899, with no decimals added.
        assertEquals("2899", nextStartedActivity().getStringExtra("price"));
    }
}
