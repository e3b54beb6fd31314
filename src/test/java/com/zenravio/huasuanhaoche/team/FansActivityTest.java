/*
 * Checks the fans screen, which shows a summary of the signed-in user's invited users and paged
 * lists by fan type. Users are linked by invite codes made in the BackendStandIn store. The
 * signed-in user has an inviter, and newFan adds users under any user's code, so direct and
 * indirect fans can be built before launch. page finds a ViewPager page fragment by its tag. Each
 * test then waits on a list, the hint layout or the dialogs after loading, paging, refreshing or a
 * rejected token.
 */
package com.zenravio.huasuanhaoche.team;

import static com.zenravio.huasuanhaoche.team.TeamSupport.rows;
import static com.zenravio.huasuanhaoche.team.TeamSupport.tap;
import static com.zenravio.huasuanhaoche.team.TeamSupport.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zenravio.huasuanhaoche.AppTestCase;
import com.zenravio.huasuanhaoche.R;
import com.zenravio.huasuanhaoche.ui.activity.FansActivity;
import com.zenravio.huasuanhaoche.utils.PrefsUtils;
import com.zenravio.huasuanhaoche.widget.HintLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import backend.BackendStandIn;

public class FansActivityTest extends AppTestCase {

    /**
     * The mobile number of the signed-in user, set by signInInvited and used to look that user up
     * in the store.
     */
    private String me;

    /** Signs in a user invited by a new user; returns the inviter. */
    private JSONObject signInInvited() {
        // The inviter is created without an inviter of its own, then the test user signs in with
        // the inviter's code.
        JSONObject inviter = BackendStandIn.createUser(newPhone(), "123456", null);
        me = newPhone();
        signIn(me, inviter.getString("code"));
        return inviter;
    }

    private JSONObject newFan(JSONObject inviter) {
        // Creates a user with the given user's code, making it that user's direct fan.
        return BackendStandIn.createUser(newPhone(), "123456", inviter.getString("code"));
    }

    private static Fragment page(FansActivity activity, int index) {
        // A one-slot array lets the lambda store the fragment it finds.
        Fragment[] page = new Fragment[1];
        // The tag "android:switcher:" plus the pager id and index is the one FragmentPagerAdapter
        // gives its pages. The page is returned only once it is resumed, so its view exists.
        waitUntil(() -> (page[0] = activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.vp + ":" + index)) != null
                && page[0].isResumed());
        return page[0];
    }

    @Test
    public void showsSummaryAndFansByType() {
        JSONObject inviter = signInInvited();
        // direct is invited by the test user and indirect by direct, giving one fan of each kind
        // and two in total.
        JSONObject direct = newFan(BackendStandIn.store().userByMobile(me));
        JSONObject indirect = newFan(direct);
        FansActivity activity = launch(FansActivity.class);

        TextView count = activity.findViewById(R.id.tv_count);
        waitUntil(() -> "2".equals(count.getText().toString()));
        // Both fans were created during the test, so both count for today and none for yesterday.
        assertEquals("2", ((TextView) activity.findViewById(R.id.tv_today_count)).getText().toString());
        assertEquals("0", ((TextView) activity.findViewById(R.id.tv_yesterday_count)).getText().toString());
        // tv_name shows the inviter of the signed-in user.
        assertEquals(inviter.getString("username"), ((TextView) activity.findViewById(R.id.tv_name)).getText().toString());

        // Page 0 lists every fan, direct and indirect.
        RecyclerView all = page(activity, 0).getView().findViewById(R.id.rv);
        waitUntil(() -> rows(all) == 2);

        tap(activity.findViewById(R.id.tabflowLayout), "间接粉丝");
        // Index 2 is the page the "间接粉丝" tab opens, and it holds only the second-level fan.
        RecyclerView indirectList = page(activity, 2).getView().findViewById(R.id.rv);
        waitUntil(() -> rows(indirectList) == 1);
        assertTrue(withText(indirectList, indirect.getString("username")) != null);
    }

    @Test
    public void loadsMorePages() {
        signInInvited();
        JSONObject user = BackendStandIn.store().userByMobile(me);
        // Eleven direct fans fill a first page of ten and leave one for load more.
        for (int i = 0; i < 11; i++) {
            newFan(user);
        }
        FansActivity activity = launch(FansActivity.class);
        Fragment all = page(activity, 0);
        RecyclerView rv = all.getView().findViewById(R.id.rv);
        waitUntil(() -> rows(rv) == 10);

        ((SmartRefreshLayout) all.getView().findViewById(R.id.smartrefresh)).autoLoadMore();
        TeamSupport.pass(Duration.ofSeconds(2));
        waitUntil(() -> rows(rv) == 11);
    }

    @Test
    public void refreshShowsNewFanInsteadOfEmptyHint() {
        signInInvited();
        FansActivity activity = launch(FansActivity.class);
        Fragment all = page(activity, 0);
        HintLayout hint = all.getView().findViewById(R.id.hintLayout);
        // With no fans yet, the page shows the empty hint instead of a list.
        waitUntil(hint::isShow);
        assertTrue(withText(hint, "暂无数据") != null);

        newFan(BackendStandIn.store().userByMobile(me));
        ((SmartRefreshLayout) all.getView().findViewById(R.id.smartrefresh)).autoRefresh();
        TeamSupport.pass(Duration.ofSeconds(2));
        RecyclerView rv = all.getView().findViewById(R.id.rv);
        // After the refresh the new fan's row appears, and the empty hint must be gone.
        waitUntil(() -> rows(rv) == 1);
        assertFalse(hint.isShow());
    }

    @Test
    public void anExpiredTokenEndsTheLoading() {
        signInInvited();
        // The saved token is replaced with a value the store does not accept.
        PrefsUtils.saveToken(app, "expired");
        FansActivity activity = launch(FansActivity.class);
        HintLayout hint = page(activity, 0).getView().findViewById(R.id.hintLayout);
        waitUntil(hint::isShow);
        // The hint still shows and no loading dialog is left open, so the rejected request ends
        // the loading state.
        assertFalse(ShadowDialog.getShownDialogs().stream().anyMatch(Dialog::isShowing));
    }
}
