/*
 * Tests the earnings screen against backend data built for each test. A signed-in inviter's code
 * is used to register buyers with given roles, and each buyer gets an approved order that earns
 * the inviter a reward. open waits until the total leaves "0.00", so the summary has loaded before
 * any check. page reaches a pager fragment's view by position, and waitForRows polls its list.
 * Tests cover the summary figures, the role tabs, paging by load-more and refresh, the hand-off to
 * withdrawal, and that replies are applied only on the main thread.
 */
package com.zenravio.huasuanhaoche.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zenravio.base.FragmentPageAdapter;
import com.zenravio.huasuanhaoche.R;
import com.zenravio.huasuanhaoche.ui.activity.AccountActivity;
import com.zenravio.huasuanhaoche.ui.activity.WithdrawActivity;
import com.zenravio.huasuanhaoche.utils.HttpUtils;
import com.zenravio.huasuanhaoche.widget.HintLayout;

import org.junit.Test;

import backend.BackendStandIn;

/** AccountActivity (from Mine's withdraw button) and its AccountListFragment pages by role. */
public class AccountTest extends MineTestCase {

    /**
     * A fresh phone for each test instance keeps this inviter's account apart from other tests.
     */
    private final String phone = newPhone();
    private String code;

    /** The signed-in user, whose invitees' approved orders earn rewards; returns its token. */
    private String signedInInviter() {
        String token = signIn(phone, null);
        // code must be read after signIn has created the user and before buyer() runs, because
        // buyers register with it.
        code = user(phone).getString("code");
        return token;
    }

    /** An invitee of the signed-in user with this role, who buys a car; returns its name. */
    private String buyer(int role) {
        String buyerPhone = newPhone();
        String token = member(buyerPhone, code);
        // The role is set on the stored user after registration and before the order, so the
        // earning row carries it.
        user(buyerPhone).put("role", role);
        approvedOrder(token);
        return user(buyerPhone).getString("username");
    }

    private AccountActivity open() {
        AccountActivity screen = launch(AccountActivity.class);
        // Waiting for a nonzero total means open can only be used once at least one buyer exists;
        // every test here adds one first.
        waitUntil(() -> !"0.00".equals(text(screen.findViewById(android.R.id.content), R.id.tv_total)));
        return screen;
    }

    private static View page(AccountActivity screen, int position) {
        ViewPager pager = screen.findViewById(R.id.vp);
        return ((FragmentPageAdapter<?>) pager.getAdapter()).getItem(position).getView();
    }

    private static RecyclerView listOf(View page) {
        return page.findViewById(R.id.rv);
    }

    private static void waitForRows(View page, int count) {
        waitUntil(() -> listOf(page).getAdapter().getItemCount() == count);
    }

    @Test
    public void showsBalancesAndEarnings() {
        String token = signedInInviter();
        String buyer = buyer(1);
        // The payout account is set first, then a withdrawal request is made.
        call("PUT", "api/user/account", token, "alipay_account", "a@b.cn", "alipay_username", "张三");
        call("POST", "api/withdraw", token, "amount", "400", "type", 1);

        AccountActivity screen = open();
        View root = screen.findViewById(android.R.id.content);
        // One reward makes the total 0.10. tv_price shows 0.06, which is that total less the 0.04
        // in tv_already, and tv_no shows 0.00.
        assertEquals("0.06", text(root, R.id.tv_price));
        assertEquals("0.10", text(root, R.id.tv_total));
        assertEquals("0.04", text(root, R.id.tv_already));
        assertEquals("0.00", text(root, R.id.tv_no));
        View all = page(screen, 0);
        waitForRows(all, 1);
        View row = row(listOf(all), 0);
        assertEquals(buyer, text(row, R.id.tv_name));
        // A buyer with role 1 shows the plain-user label on the row.
        assertEquals("用户", text(row, R.id.tv_role));
        assertEquals("0.10", text(row, R.id.tv_price));
    }

    @Test
    public void eachRoleTabListsItsOwnEarnings() {
        signedInInviter();
        buyer(1);
        String agent = buyer(3);
        AccountActivity screen = open();

        ViewGroup tabs = screen.findViewById(R.id.tabflowLayout);
        // Tab 1 must list only the role-3 buyer and not the role-1 buyer. Tab 2 has no matching
        // buyer, so it shows the hint with no rows.
        tabs.getChildAt(1).performClick();
        settle();
        assertEquals(1, ((ViewPager) screen.findViewById(R.id.vp)).getCurrentItem());
        View agents = page(screen, 1);
        waitForRows(agents, 1);
        assertEquals(agent, text(row(listOf(agents), 0), R.id.tv_name));
        assertEquals("代理商", text(row(listOf(agents), 0), R.id.tv_role));

        tabs.getChildAt(2).performClick();
        settle();
        View partners = page(screen, 2);
        waitUntil(() -> ((HintLayout) partners.findViewById(R.id.hintLayout)).isShow());
        assertEquals(0, listOf(partners).getAdapter().getItemCount());
    }

    @Test
    public void loadMoreFetchesPageTwoAndRefreshStartsOver() {
        signedInInviter();
        // Eleven buyers are one more than the first page of 10, so loading more must append
        // exactly one row.
        for (int i = 0; i < 11; i++) {
            buyer(1);
        }
        AccountActivity screen = open();
        View all = page(screen, 0);
        waitForRows(all, 10);
        assertFalse(((HintLayout) all.findViewById(R.id.hintLayout)).isShow());

        loadMore(all.findViewById(R.id.smartrefresh));
        waitForRows(all, 11);

        // A role-2 buyer is added after the first load. Refreshing must start again at page one,
        // drop back to 10 rows and put the newest buyer first.
        String newest = buyer(2);
        refresh(all.findViewById(R.id.smartrefresh));
        waitUntil(() -> listOf(all).getAdapter().getItemCount() == 10 && newest.equals(text(row(listOf(all), 0), R.id.tv_name)));
        assertEquals("合伙人", text(row(listOf(all), 0), R.id.tv_role));
    }

    @Test
    public void withdrawOpensWithdrawScreen() {
        signedInInviter();
        buyer(1);
        AccountActivity screen = open();
        screen.findViewById(R.id.tv_withdraw).performClick();
        Intent next = nextStartedActivity();
        assertEquals(WithdrawActivity.class.getName(), next.getComponent().getClassName());
        // The amount shown is passed to WithdrawActivity as the string extra price.
        assertEquals("0.10", next.getStringExtra("price"));
    }

    @Test
    public void aPageReachesTheListOnTheMainThread() throws InterruptedException {
        signedInInviter();
        buyer(1);
        View all;
        // The launch happens while the test holds the store's lock, so anything that needs that
        // lock can proceed only after this block ends.
        synchronized (BackendStandIn.store()) {
            all = page(launch(AccountActivity.class), 0);
        }
        // the replies come in while the main thread does not run
        for (int i = 0; i < 500 && HttpUtils.getClient().dispatcher().queuedCallsCount() + HttpUtils.getClient().dispatcher().runningCallsCount() > 0; i++) {
            Thread.sleep(20);
        }
        // The calls have finished but the list is still empty, so their results wait for the main
        // thread; they appear only once waitForRows lets it run.
        assertEquals(0, listOf(all).getAdapter().getItemCount());
        waitForRows(all, 1);
    }
}
