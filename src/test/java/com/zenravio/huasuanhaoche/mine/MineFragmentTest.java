package com.zenravio.huasuanhaoche.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.zenravio.huasuanhaoche.R;
import com.zenravio.huasuanhaoche.ui.activity.AccountActivity;
import com.zenravio.huasuanhaoche.ui.activity.AnjieActivity;
import com.zenravio.huasuanhaoche.ui.activity.FansActivity;
import com.zenravio.huasuanhaoche.ui.activity.HomeActivity;
import com.zenravio.huasuanhaoche.ui.activity.InviteFriendActivity;
import com.zenravio.huasuanhaoche.ui.activity.LeaveMessageActivity;
import com.zenravio.huasuanhaoche.ui.activity.LoginActivity;
import com.zenravio.huasuanhaoche.ui.activity.MyKaquanActivity;
import com.zenravio.huasuanhaoche.ui.activity.MyStockActivity;
import com.zenravio.huasuanhaoche.ui.activity.NewsActivity;
import com.zenravio.huasuanhaoche.ui.activity.NomalQuestionActivity;
import com.zenravio.huasuanhaoche.ui.activity.OrderActivity;
import com.zenravio.huasuanhaoche.ui.activity.SettingActivity;
import com.zenravio.huasuanhaoche.ui.activity.WebViewActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import app.ui.fragment.MineFragment;

/** The Mine tab of HomeActivity: the profile and every entry, signed out and signed in. */
public class MineFragmentTest extends MineTestCase {

    /**
     * Kept so tests can read the pager and bottom navigation after tapping entries inside the tab.
     */
    private HomeActivity home;

    private MineFragment openMine() {
        home = launch(HomeActivity.class);
        home.mBottomNavigationView.setSelectedItemId(R.id.home_me);
        settle();
        // The fragment is searched for among all fragments the manager holds; if none is found,
        // the test ends with an AssertionError.
        for (Fragment page : home.getSupportFragmentManager().getFragments()) {
            if (page instanceof MineFragment) {
                return (MineFragment) page;
            }
        }
        throw new AssertionError("no Mine tab");
    }

    /** A signed-in user's tab with the profile shown. */
    private MineFragment openMineAs(String phone) {
        MineFragment mine = openMine();
        String name = user(phone).getString("username");
        // The profile loads asynchronously; the nickname matching the stored username is the
        // test's signal that the profile has been applied.
        waitUntil(() -> name.equals(text(mine.getView(), R.id.tv_mine_nickname)));
        return mine;
    }

    private Intent tap(MineFragment mine, int id) {
        // Without this, a screen started earlier, such as during setup, would be returned in place
        // of the one this click starts.
        drainStarted();
        mine.getView().findViewById(id).performClick();
        settle();
        // Returns null when the click started nothing, which makes assertOpens fail on the
        // component lookup.
        return nextStartedActivity();
    }

    private Intent assertOpens(MineFragment mine, int id, Class<?> screen) {
        Intent next = tap(mine, id);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void signedOutEveryEntryGoesToLogin() {
        MineFragment mine = openMine();
        assertEquals("点击登录", text(mine.getView(), R.id.tv_mine_nickname));
        // Nickname, orders, customer service, withdraw and about all require sign-in.
        for (int id : new int[]{R.id.tv_mine_nickname, R.id.ll_order, R.id.iv_kefu, R.id.btn_withdraw, R.id.setting_about}) {
            assertOpens(mine, id, LoginActivity.class);
        }
        // No dialog at all may appear while signed out, so customer service must not open its
        // dialog.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void signedInUserSeesProfileAndOwnLabels() {
        String phone = newPhone();
        signIn(phone, null);
        // Set before opening so the first profile load sees it; the stored 1234500 must read
        // 123.45, a factor of 10000.
        user(phone).getJSONObject("account").put("usable", 1234500d);
        View tab = openMineAs(phone).getView();
        assertEquals("用户", text(tab, R.id.tv_role));
        assertEquals("推广码:" + user(phone).getString("code"), text(tab, R.id.tv_mine_code));
        assertEquals("123.45", text(tab, R.id.tv_money));
        assertEquals("我的订单", text(tab, R.id.tv_order));
        assertEquals("我的按揭", text(tab, R.id.tv_anjie));
        // Both stay hidden for an ordinary user; iv_ad shows for role 3 in the next test.
        assertEquals(View.GONE, tab.findViewById(R.id.ll).getVisibility());
        assertEquals(View.GONE, tab.findViewById(R.id.iv_ad).getVisibility());
    }

    @Test
    public void agentSeesTeamEntries() {
        String phone = newPhone();
        signIn(phone, null);
        // Role 3 switches the role label and the entries to their agent form.
        user(phone).put("role", 3);
        MineFragment mine = openMineAs(phone);
        assertEquals("代理商", text(mine.getView(), R.id.tv_role));
        // Agents open orders and mortgages with type 1, where ordinary users get 0.
        assertEquals(1, assertOpens(mine, R.id.ll_order, OrderActivity.class).getIntExtra("type", -1));
        assertEquals(1, assertOpens(mine, R.id.ll_anjie, AnjieActivity.class).getIntExtra("type", -1));
        assertEquals(View.VISIBLE, mine.getView().findViewById(R.id.iv_ad).getVisibility());
        assertOpens(mine, R.id.iv_ad, MyStockActivity.class);
    }

    @Test
    public void copiesInviteCode() {
        String phone = newPhone();
        signIn(phone, null);
        MineFragment mine = openMineAs(phone);
        tap(mine, R.id.iv_copy);
        ClipboardManager clipboard = app.getSystemService(ClipboardManager.class);
        // The clipboard's first item must be the bare code, without the label prefix shown on
        // screen.
        assertEquals(user(phone).getString("code"), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(app.getString(R.string.share_platform_copy_hint), latestToast());
    }

    @Test
    public void entriesOpenTheirScreens() {
        String phone = newPhone();
        signIn(phone, null);
        MineFragment mine = openMineAs(phone);
        assertOpens(mine, R.id.iv_xiaoxi, NewsActivity.class);
        assertEquals(0, assertOpens(mine, R.id.ll_order, OrderActivity.class).getIntExtra("type", -1));
        assertEquals(0, assertOpens(mine, R.id.ll_anjie, AnjieActivity.class).getIntExtra("type", -1));
        assertOpens(mine, R.id.ll_kaquan, MyKaquanActivity.class);
        assertOpens(mine, R.id.ll_fans, FansActivity.class);
        // The invite screen receives the user's code in its "code" extra.
        assertEquals(user(phone).getString("code"),
                assertOpens(mine, R.id.ll_invite, InviteFriendActivity.class).getStringExtra("code"));
        assertOpens(mine, R.id.setting_set, SettingActivity.class);
        assertOpens(mine, R.id.btn_withdraw, AccountActivity.class);
        // The two web entries share one screen and differ only in its "type" extra: 2 for this
        // entry and 1 for about.
        assertEquals(2, assertOpens(mine, R.id.setting_gcxy, WebViewActivity.class).getIntExtra("type", -1));
        assertEquals(1, assertOpens(mine, R.id.setting_about, WebViewActivity.class).getIntExtra("type", -1));
        assertOpens(mine, R.id.setting_question, NomalQuestionActivity.class);

        // This entry opens no screen; instead it moves the home pager to page 2 and selects the
        // message item.
        tap(mine, R.id.iv_go);
        assertEquals(2, home.mViewPager.getCurrentItem());
        assertEquals(R.id.home_message, home.mBottomNavigationView.getSelectedItemId());
    }

    @Test
    public void customerServiceDialsHotlineOrLeavesMessage() throws Exception {
        String phone = newPhone();
        signIn(phone, null);
        MineFragment mine = openMineAs(phone);
        // The hotline is a private field filled by an asynchronous load, and the dial path needs
        // it, so the test polls the field by reflection before tapping.
        java.lang.reflect.Field hotline = MineFragment.class.getDeclaredField("hotline");
        hotline.setAccessible(true);
        waitUntil(() -> {
            try {
                return hotline.get(mine) != null;
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });

        // The first tap shows the service dialog; its call item then opens a second, confirming
        // dialog, which becomes the latest one.
        tap(mine, R.id.iv_kefu);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_call).performClick();
        settle();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("客服热线", text(ask.getWindow().getDecorView(), R.id.tv_message_title));
        assertEquals("400-800-1234", text(ask.getWindow().getDecorView(), R.id.tv_message_message));
        ask.findViewById(R.id.tv_message_confirm).performClick();
        settle();
        // Confirming starts a dial intent, not a call, with a tel: URI of the number shown in the
        // dialog.
        Intent dial = nextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-800-1234", dial.getDataString());

        // A fresh service dialog opens; leaving a message must open the message screen and dismiss
        // this dialog.
        tap(mine, R.id.iv_kefu);
        Dialog service = ShadowDialog.getLatestDialog();
        service.findViewById(R.id.tv_msg).performClick();
        settle();
        assertEquals(LeaveMessageActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
        assertFalse(service.isShowing());
    }
}
