/*
 * Checks the full-screen picture viewer. ImageActivity.start is called from a plain Robolectric
 * activity, and the intent it starts is captured and launched so the pager's page count and
 * starting position can be read. It also covers the offline path, where start only shows a toast,
 * and a launch without pictures, which finishes at once.
 */
package com.zenravio.huasuanhaoche.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.ConnectivityManager;

import androidx.viewpager.widget.ViewPager;

import com.zenravio.huasuanhaoche.R;
import com.zenravio.huasuanhaoche.ui.activity.ImageActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;

import app.common.base.config.ApiUrls;

public class ImageActivityTest extends ShopTestCase {

    private final ArrayList<String> pictures = new ArrayList<>(Arrays.asList(
            ApiUrls.BASE_URL + "img/car.png", ApiUrls.BASE_URL + "img/detail.png", ApiUrls.BASE_URL + "img/config.png"));

    /**
     * Built with each test instance, so every test has a running caller to pass to start.
     */
    private final Activity caller = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void opensAtTheGivenPictureAndSwipes() {
        // Index 2 is the last of the three pictures, so the pager must open on its final page.
        ImageActivity.start(caller, pictures, 2);
        ImageActivity viewer = launch(ImageActivity.class, waitForStartedActivity());
        ViewPager pager = viewer.findViewById(R.id.vp_image_pager);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(2, pager.getCurrentItem());
        pager.setCurrentItem(0);
        settle();
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void offlineShowsTheNetworkToastAndNoScreen() {
        // With no active network, start shows the common_network string as a toast, and the null
        // from nextStartedActivity proves no viewer was launched.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        ImageActivity.start(caller, pictures, 0);
        assertEquals(app.getString(R.string.common_network), latestToast());
        assertNull(nextStartedActivity());
    }

    @Test
    public void withoutPicturesTheViewerCloses() {
        // A launch without extras gives the viewer no picture list, and it must be finishing right
        // away.
        assertTrue(launch(ImageActivity.class).isFinishing());
    }
}
