/*
 * Checks the first-run guide. Without the "first" preference it shows a three-page banner whose
 * last page holds the final texts and a button; the button opens SplashActivity and finishes the
 * guide. With the flag already set, the guide goes straight to the splash. The pager is reached as
 * the banner's first child.
 */
package com.zenravio.huasuanhaoche.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.zenravio.huasuanhaoche.AppTestCase;
import com.zenravio.huasuanhaoche.R;
import com.zenravio.huasuanhaoche.ui.activity.GuideActivity;
import com.zenravio.huasuanhaoche.ui.activity.SplashActivity;
import com.zhpan.bannerview.BannerViewPager;

import org.junit.Test;

public class GuideActivityTest extends AppTestCase {

    @Test
    public void firstRunShowsThreePagesAndItsButtonOpensTheSplash() {
        GuideActivity guide = launch(GuideActivity.class);
        BannerViewPager<?, ?> banner = guide.findViewById(R.id.banner_view);
        ViewPager2 pager = (ViewPager2) banner.getChildAt(0);
        assertEquals(3, pager.getAdapter().getItemCount());
        // Jumps to the last page (index 2) without animation. Its texts appear only after the page
        // is bound, so the test waits for them.
        pager.setCurrentItem(2, false);
        waitUntil(() -> "划算购车".equals(((TextView) guide.findViewById(R.id.tv1)).getText().toString()));
        assertEquals("划算好车，低首付，全民普惠", ((TextView) guide.findViewById(R.id.tv2)).getText().toString());

        click(guide, R.id.tv_go);
        assertStartedSplash(guide);
    }

    @Test
    public void onceSeenGoesStraightToTheSplash() {
        // commit() writes synchronously, so the flag is in place before the guide is launched.
        app.getSharedPreferences("first", 0).edit().putBoolean("first", true).commit();
        assertStartedSplash(launch(GuideActivity.class));
    }

    private void assertStartedSplash(GuideActivity guide) {
        Intent next = nextStartedActivity();
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(guide.isFinishing());
    }
}
