/*
 * Covers HomeActivity's shell in three tests. Bottom-navigation items select pages of a fragment
 * adapter. A first back press only shows a hint, while a second one finishes the activity.
 * Shrinking the display height hides the tab bar, and restoring it shows the bar again. After each
 * action the tests idle the main looper, so anything the activity has posted runs before the
 * checks.
 */
package com.zenravio.huasuanhaoche.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.Display;
import android.view.View;

import androidx.fragment.app.FragmentPagerAdapter;

import com.zenravio.huasuanhaoche.AppTestCase;
import com.zenravio.huasuanhaoche.R;
import com.zenravio.huasuanhaoche.ui.activity.HomeActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDisplay;

import java.time.Duration;

import app.ui.fragment.CouponFragment;
import app.ui.fragment.HomeFragment;
import app.ui.fragment.JoinFragment;
import app.ui.fragment.MineFragment;
import app.ui.fragment.ShopFragment;

public class HomeActivityTest extends AppTestCase {

    @Test
    public void theFiveTabsSwitchPages() {
        HomeActivity home = launch(HomeActivity.class);
        // tabs and pages are parallel arrays: selecting each menu item must put the pager on the
        // page whose fragment class sits at the same index. menu_home comes last, so switching
        // back to the home page is checked as well.
        int[] tabs = {R.id.home_found, R.id.home_message, R.id.home_activity, R.id.home_me, R.id.menu_home};
        Class<?>[] pages = {ShopFragment.class, JoinFragment.class, CouponFragment.class, MineFragment.class, HomeFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            home.mBottomNavigationView.setSelectedItemId(tabs[i]);
            // Idling runs any posted selection work before the pager's current item is read.
            shadowOf(Looper.getMainLooper()).idle();
            FragmentPagerAdapter adapter = (FragmentPagerAdapter) home.mViewPager.getAdapter();
            assertEquals(pages[i], adapter.getItem(home.mViewPager.getCurrentItem()).getClass());
        }
    }

    @Test
    public void backTwiceLeaves() {
        HomeActivity home = launch(HomeActivity.class);
        // The first press only shows the exit hint as a toast and keeps the activity open.
        home.onBackPressed();
        assertEquals(home.getString(R.string.home_exit_hint), latestToast());
        assertFalse(home.isFinishing());
        home.onBackPressed();
        // The finish is not checked right away: advancing the looper by 300 ms lets posted work
        // run before isFinishing is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertTrue(home.isFinishing());
    }

    @Test
    public void theKeyboardHidesTheTabBar() {
        HomeActivity home = launch(HomeActivity.class);
        ShadowDisplay display = shadowOf(ShadowDisplay.getDefaultDisplay());
        int height = ShadowDisplay.getDefaultDisplay().getHeight();
        // Halving the display height and laying out again must hide the bar; restoring the height
        // and laying out again must show it. So the check is made on later layouts, not just once.
        display.setHeight(height / 2);
        relayout(home);
        assertEquals(View.GONE, home.mBottomNavigationView.getVisibility());
        display.setHeight(height);
        relayout(home);
        assertEquals(View.VISIBLE, home.mBottomNavigationView.getVisibility());
    }

    private static void relayout(HomeActivity home) {
        // requestLayout, followed by 100 ms of looper time, lets the layout pass and anything
        // posted in reaction to it run.
        home.getWindow().getDecorView().requestLayout();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }
}
