/*
 * Checks the car catalogue in two places: ShopActivity opened for one brand, and the ShopFragment
 * behind the bottom navigation's home_found tab. Tests cover paging, the brand, type and price
 * filter boxes with their chip bar and reset, and a filter box opened before its options arrive.
 * Replies are held back by holding the BackendStandIn store's lock, the same way
 * refreshWithASlowReply does.
 */
package com.zenravio.huasuanhaoche.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.hjq.bar.TitleBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zenravio.huasuanhaoche.R;
import com.zenravio.huasuanhaoche.ui.activity.HomeActivity;
import com.zenravio.huasuanhaoche.ui.activity.ShopActivity;

import org.junit.Test;

import java.util.Arrays;

import app.ui.fragment.ShopFragment;
import backend.BackendStandIn;

public class ShopFragmentTest extends ShopTestCase {

    /**
     * Launches HomeActivity, switches to the catalogue tab and settles so the fragment is attached
     * before its view is returned.
     */
    private View shopTab() {
        HomeActivity home = launch(HomeActivity.class);
        home.mBottomNavigationView.setSelectedItemId(R.id.home_found);
        settle();
        return fragment(home.getSupportFragmentManager(), ShopFragment.class).getView();
    }

    @Test
    public void brandShopListsItsCarsAndGoesBack() {
        // as a brand tap on the home page opens it
        Intent intent = new Intent(app, ShopActivity.class).putExtra("type", 1).putExtra("id", 1);
        // The intent carries the brand id directly, so the fragment lists only that brand's one
        // car.
        ShopActivity activity = launch(ShopActivity.class, intent);
        View shop = fragment(activity.getSupportFragmentManager(), ShopFragment.class).getView();
        RecyclerView cars = shop.findViewById(R.id.rv_car);
        waitUntil(() -> count(cars) == 1);
        // a down payment under 1万 keeps its leading zero
        assertEquals(Arrays.asList("大众 朗逸 2021款 1.5L 自动舒适版", "热销", "0首付", "首付", "0.98", "万", "月供2899元"),
                texts(row(cars, 0)));

        ((TitleBar) shop.findViewById(R.id.titleBar)).getChildAt(0).performClick();
        // Tapping the title bar's first child must finish the activity, as going back does.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void tabListRefreshesAndLoadsMore() {
        // The six seeded cars plus fifteen copies make twenty-one; the tab's first page is twenty
        // rows, so load more adds one.
        addSeed("cars", 15);
        View shop = shopTab();
        SmartRefreshLayout refresh = shop.findViewById(R.id.refreshLayout);
        RecyclerView cars = shop.findViewById(R.id.rv_car);
        waitUntil(() -> count(cars) == 20);
        pull(refresh, true);
        waitUntil(() -> count(cars) == 21);
        refreshWithASlowReply(refresh, cars);
        // The held refresh resets the list to its first page of twenty.
        waitUntil(() -> count(cars) == 20);
    }

    @Test
    public void filtersArePickedRemovedAndReset() {
        View shop = shopTab();
        RecyclerView cars = shop.findViewById(R.id.rv_car);
        View bar = shop.findViewById(R.id.ll);
        // With no added seeds, the unfiltered list holds the six seeded cars.
        waitUntil(() -> count(cars) == 6);

        shop.findViewById(R.id.cb_brand).performClick();
        RecyclerView brands = shop.findViewById(R.id.rv_brandlist);
        waitUntil(() -> count(brands) == 7);
        // Picking brand row 2 narrows the list to one car and closes the brand list.
        row(brands, 2).performClick();
        waitUntil(() -> count(cars) == 1);
        assertEquals(View.GONE, brands.getVisibility());

        shop.findViewById(R.id.cb_type).performClick();
        row(shop.findViewById(R.id.rv_catelist), 2).performClick();
        // Type row 2 keeps the same single car.
        waitUntil(() -> count(cars) == 1);

        // no Toyota SUV with a down payment of 1-2万: the list shows the failure hint
        shop.findViewById(R.id.cb_price).performClick();
        row(shop.findViewById(R.id.rv_pricelist), 1).performClick();
        // The chip bar lists every active filter in brand, type, price order, followed by the
        // reset chip.
        assertEquals(Arrays.asList("丰田", "SUV", "首付1-2万", "重置"), texts(bar));
        // Once the empty filtered reply comes back, the failure text appears in hl_status_hint.
        waitUntil(() -> texts(shop.findViewById(R.id.hl_status_hint)).contains("加载失败"));

        // tv3 is the third chip, the price one, so removing it leaves brand and type and brings
        // the one car back.
        shop.findViewById(R.id.tv3).performClick();
        waitUntil(() -> count(cars) == 1);
        assertEquals(Arrays.asList("丰田", "SUV", "重置"), texts(bar));
        assertEquals("丰田 RAV4荣放 2021款 2.0L 风尚版", texts(row(cars, 0)).get(0));

        // Reset drops all filters, restores the six cars and hides the chip bar.
        shop.findViewById(R.id.tv_reset).performClick();
        waitUntil(() -> count(cars) == 6);
        assertEquals(View.GONE, bar.getVisibility());
    }

    @Test
    public void filterBoxesOpenBeforeTheirListsArrive() {
        View shop;
        // the category and price replies are held back while the user checks the boxes
        synchronized (BackendStandIn.store()) {
            shop = shopTab();
            shop.findViewById(R.id.cb_type).performClick();
            shop.findViewById(R.id.cb_price).performClick();
        }
        RecyclerView prices = shop.findViewById(R.id.rv_pricelist);
        // Once the lock is released the price options arrive, and the list must show even though
        // its box was checked before it had any rows.
        waitUntil(() -> count(prices) > 0);
        assertEquals(View.VISIBLE, prices.getVisibility());
    }
}
