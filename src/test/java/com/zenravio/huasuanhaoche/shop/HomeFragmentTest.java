/*
 * Drives the home tab of HomeActivity against the BackendStandIn data, checking what its widgets
 * show and which screen each tap starts. Each test launches the activity, finds HomeFragment
 * through the shared fragment lookup and waits for replies to fill a pager, banner or list. It
 * then clicks a row or view and reads the intent captured by waitForStartedActivity. addSeed grows
 * the brand or car lists so they run past one page, and the base class removes those copies after
 * each test.
 */
package com.zenravio.huasuanhaoche.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zenravio.huasuanhaoche.R;
import com.zenravio.huasuanhaoche.ui.activity.HomeActivity;
import com.zenravio.huasuanhaoche.ui.activity.HomeCarDetailActivity;
import com.zenravio.huasuanhaoche.ui.activity.NewsActivity;
import com.zenravio.huasuanhaoche.ui.activity.SearchActivity;
import com.zenravio.huasuanhaoche.ui.activity.ShopActivity;
import com.zenravio.huasuanhaoche.ui.activity.WebViewActivity;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import app.ui.fragment.CarTypeFragment;
import app.ui.fragment.HomeFragment;
import cn.bingoogolapple.bgabanner.BGABanner;

public class HomeFragmentTest extends ShopTestCase {

    /**
     * Launches a fresh HomeActivity on every call and returns its HomeFragment's root view, so two
     * calls in one test give two separate screens.
     */
    private View home() {
        return fragment(launch(HomeActivity.class).getSupportFragmentManager(), HomeFragment.class).getView();
    }

    @Test
    public void brandPagesHoldTenBrandsAndATapOpensThatBrandsShop() {
        // The five extra brands get ids 100 to 104 and bring the total to eleven, which the
        // fragment splits into two pages: ten on the first and one on the second.
        addSeed("brands", 5);
        HomeFragment home = fragment(launch(HomeActivity.class).getSupportFragmentManager(), HomeFragment.class);
        ViewPager pages = home.getView().findViewById(R.id.vp);
        // This is a ViewPager rather than a RecyclerView, so count() can't be used; the adapter
        // may still be null until the brand reply arrives, hence the null check.
        waitUntil(() -> pages.getAdapter() != null && pages.getAdapter().getCount() == 2);
        // There is one tab per page, so the tab strip must also hold exactly two children.
        assertEquals(2, ((ViewGroup) home.getView().findViewById(R.id.tabFlowLayout)).getChildCount());
        // Lets the pager create its page fragments before they are listed from the child manager.
        settle();
        // The grids are taken in the child manager's order, and the asserts below rely on that
        // matching page order.
        List<Fragment> grids = home.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof CarTypeFragment).collect(Collectors.toList());
        RecyclerView first = grids.get(0).getView().findViewById(R.id.rv);
        assertEquals(10, count(first));
        assertEquals(Arrays.asList("丰田"), texts(row(first, 1)));

        // Switching page and settling lays out the second grid, so row() can find its holder.
        pages.setCurrentItem(1);
        settle();
        RecyclerView second = grids.get(1).getView().findViewById(R.id.rv);
        assertEquals(1, count(second));
        // The only brand on page two is the last copy addSeed made, with i = 4, so the extra must
        // carry id 100 + 4 = 104.
        row(second, 0).performClick();
        Intent shop = waitForStartedActivity();
        assertEquals(ShopActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals(1, shop.getIntExtra("type", 0));
        assertEquals(104, shop.getIntExtra("id", 0));
    }

    @Test
    public void bannerTapOpensTheCarOrArticleItLinks() {
        BGABanner banner = home().findViewById(R.id.banner_content);
        // The banner is filled from a reply, so the test waits for its three items.
        waitUntil(() -> banner.getItemCount() == 3);
        settle();
        banner.setCurrentItem(0);
        // Each click comes after settle() and setCurrentItem, so the image view clicked is the one
        // on screen. waitForStartedActivity consumes the captured intent, so the next check sees
        // only the next start.
        banner.getItemImageView(0).performClick();
        Intent car = waitForStartedActivity();
        assertEquals(HomeCarDetailActivity.class.getName(), car.getComponent().getClassName());
        assertEquals(2, car.getIntExtra("id", 0));

        settle();
        banner.setCurrentItem(1);
        banner.getItemImageView(1).performClick();
        Intent article = waitForStartedActivity();
        assertEquals(WebViewActivity.class.getName(), article.getComponent().getClassName());
        assertEquals(7, article.getIntExtra("type", 0));
        assertEquals(1, article.getIntExtra("id", 0));

        // the third banner links nowhere
        settle();
        banner.setCurrentItem(2);
        banner.getItemImageView(2).performClick();
        // Settling first lets any delayed start run, so a null here means no activity was started
        // at all.
        settle();
        assertNull(nextStartedActivity());
    }

    @Test
    public void carListRefreshesLoadsMoreAndOpensACar() {
        // The six seeded cars plus five copies make eleven: ten on the first page, and the
        // eleventh only after loading more.
        addSeed("cars", 5);
        View home = home();
        SmartRefreshLayout refresh = home.findViewById(R.id.refreshLayout);
        RecyclerView cars = refresh.findViewById(R.id.rv);
        waitUntil(() -> count(cars) == 10);
        // 9800 yuan down payment, in 万 with a leading zero
        assertEquals(Arrays.asList("大众 朗逸 2021款 1.5L 自动舒适版", "热销", "0首付", "首付", "0.98", "万", "月供2899元"),
                texts(row(cars, 0)));

        // Load more appends the eleventh car; the held refresh after it must reset the list to the
        // first page of ten.
        pull(refresh, true);
        waitUntil(() -> count(cars) == 11);
        refreshWithASlowReply(refresh, cars);
        waitUntil(() -> count(cars) == 10);

        // Row 1 is the second seeded car, whose id is 2.
        row(cars, 1).performClick();
        Intent detail = waitForStartedActivity();
        assertEquals(HomeCarDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(2, detail.getIntExtra("id", 0));
    }

    @Test
    public void messageIconAndSearchBarOpenTheirScreens() {
        // Both taps use the same screen, and each waitForStartedActivity takes one intent, so the
        // second assert sees only the search start.
        View home = home();
        home.findViewById(R.id.iv_xx).performClick();
        assertEquals(NewsActivity.class.getName(), waitForStartedActivity().getComponent().getClassName());
        home.findViewById(R.id.ll_search).performClick();
        assertEquals(SearchActivity.class.getName(), waitForStartedActivity().getComponent().getClassName());
    }
}
