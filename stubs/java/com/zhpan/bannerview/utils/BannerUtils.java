package com.zhpan.bannerview.utils;

import android.content.res.Resources;

/**
 * Stands in for BannerViewPager's (com.zhpan.bannerview) BannerUtils: unit conversion.
 */
public final class BannerUtils {

    private BannerUtils() {
    }

    public static int dp2px(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
