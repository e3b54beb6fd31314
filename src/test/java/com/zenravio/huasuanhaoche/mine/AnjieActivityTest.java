/*
 * Tests AnjieActivity's mortgage lists against backend data. Type 0 shows two tabs, the user's own
 * mortgages and the team's; type 1 shows only the team tab. open keeps the launched screen in a
 * field that page reads. list polls until a page's adapter has the given row count, and hintShown
 * reports whether the page's HintLayout is showing. Tests cover a listed own mortgage and its
 * bills link, the hints on empty tabs, a team member row and its link, and an expired token ending
 * the loading with no dialog left showing.
 */
package com.zenravio.huasuanhaoche.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.zenravio.base.FragmentPageAdapter;
import com.zenravio.huasuanhaoche.R;
import com.zenravio.huasuanhaoche.ui.activity.AnjieActivity;
import com.zenravio.huasuanhaoche.ui.activity.MyBillActivity;
import com.zenravio.huasuanhaoche.ui.activity.TeamAnjieActivity;
import com.zenravio.huasuanhaoche.utils.PrefsUtils;
import com.zenravio.huasuanhaoche.widget.HintLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** AnjieActivity as Mine's mortgages entry opens it (type 0 own + team, 1 team only) and its AnjieFragment pages. */
public class AnjieActivityTest extends MineTestCase {

    private final String phone = newPhone();
    private AnjieActivity screen;

    private void open(int type) {
        screen = launch(AnjieActivity.class, new Intent(app, AnjieActivity.class).putExtra("type", type));
    }

    private View page(int position) {
        ViewPager pager = screen.findViewById(R.id.vp);
        return ((FragmentPageAdapter<?>) pager.getAdapter()).getItem(position).getView();
    }

    /**
     * Waits for the exact row count before returning, so callers get a list that is already
     * filled.
     */
    private static RecyclerView list(View page, int rows) {
        RecyclerView list = page.findViewById(R.id.rv);
        waitUntil(() -> list.getAdapter().getItemCount() == rows);
        return list;
    }

    private static boolean hintShown(View page) {
        return ((HintLayout) page.findViewById(R.id.hintLayout)).isShow();
    }

    @Test
    public void myMortgageIsListedAndOpensItsBills() {
        // approvedOrder returns the order id, which the bills link must pass on.
        int order = approvedOrder(signIn(phone, "HS0001"));
        open(0);
        assertEquals(2, ((ViewGroup) screen.findViewById(R.id.tabflowLayout)).getChildCount());
        View mine = page(0);
        View row = row(list(mine, 1), 0);
        assertFalse(hintShown(mine));
        // These texts come from the order's car and plan: 36 monthly terms of 2899, with all 36
        // months still shown as remaining on a new order.
        assertEquals("大众 朗逸 2021款 1.5L 自动舒适版", text(row, R.id.tv_title));
        assertEquals("分期：36月", text(row, R.id.tv_fenqi));
        assertEquals("月供2899元", text(row, R.id.tv_monthPay));
        assertEquals("剩余：36个月", text(row, R.id.tv_shengyu));
        // The ll section stays hidden on own-mortgage rows.
        assertEquals(View.GONE, row.findViewById(R.id.ll).getVisibility());

        // Draining earlier starts means nextStartedActivity returns only the activity started by
        // the tap.
        drainStarted();
        tap(row, R.id.tv_check);
        Intent bills = nextStartedActivity();
        assertEquals(MyBillActivity.class.getName(), bills.getComponent().getClassName());
        assertEquals(order, bills.getIntExtra("id", 0));
    }

    @Test
    public void emptyListsShowTheEmptyHint() {
        signIn(phone, "HS0001");
        open(0);
        View mine = page(0);
        waitUntil(() -> hintShown(mine));
        ((ViewGroup) screen.findViewById(R.id.tabflowLayout)).getChildAt(1).performClick();
        settle();
        View team = page(1);
        waitUntil(() -> hintShown(team));
    }

    @Test
    public void teamTabListsMembersAndOpensTheirMortgages() {
        signIn(phone, "HS0001");
        String memberPhone = newPhone();
        // The member registers with the signed-in user's code and has an approved order, so they
        // appear once on the team tab.
        approvedOrder(member(memberPhone, user(phone).getString("code")));
        open(1);
        assertEquals(1, ((ViewGroup) screen.findViewById(R.id.tabflowLayout)).getChildCount());
        View team = page(0);
        View row = row(list(team, 1), 0);
        assertFalse(hintShown(team));
        String name = user(memberPhone).getString("username");
        assertEquals(name, text(row, R.id.tv_name));
        // The member has invited nobody, so the direct-invite count shows 0.
        assertEquals("直邀粉丝：0", text(row, R.id.tv_count));

        drainStarted();
        tap(row, R.id.tv_check);
        Intent member = nextStartedActivity();
        assertEquals(TeamAnjieActivity.class.getName(), member.getComponent().getClassName());
        // The team row passes both the member's id and their name to TeamAnjieActivity.
        assertEquals(user(memberPhone).getIntValue("id"), member.getIntExtra("id", 0));
        assertEquals(name, member.getStringExtra("name"));
    }

    @Test
    public void anExpiredTokenEndsTheLoadingOfBothTabs() {
        signIn(phone, "HS0001");
        // Overwriting the saved token after signIn makes every request from the screen carry a
        // token the backend does not know.
        PrefsUtils.saveToken(app, "expired");
        open(0);
        waitUntil(() -> hintShown(page(0)));
        ((ViewGroup) screen.findViewById(R.id.tabflowLayout)).getChildAt(1).performClick();
        settle();
        waitUntil(() -> hintShown(page(1)));
        // No dialog may still be showing on either tab once the token failure has been handled, so
        // loading ended on both.
        assertFalse(ShadowDialog.getShownDialogs().stream().anyMatch(Dialog::isShowing));
    }
}
