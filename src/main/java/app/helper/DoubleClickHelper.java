/*
 * Tells a call made within 1.5 s of the previous one from a first call, using one static timestamp
 * shared by every caller.
 */
package app.helper;

import android.os.SystemClock;

/**
 * Desc : 防双击判断工具类
 */
public final class DoubleClickHelper {

    /** Two calls closer than this count as a double click. */
    private static final long DOUBLE_CLICK_TIME = 1500;

    /**
     * Starts 1500 ms in the past, so a first call even at uptime 0 gives 0 - (-1500) = 1500, which
     * is not below the limit.
     */
    private static long sLastClickTime = -DOUBLE_CLICK_TIME;

    private DoubleClickHelper() {}

    /**
     * True when the previous call was less than 1.5 s ago.
     */
    public static boolean isOnDoubleClick() {
        long now = SystemClock.uptimeMillis();
        boolean doubleClick = now - sLastClickTime < DOUBLE_CLICK_TIME;
        sLastClickTime = now;
        return doubleClick;
    }
}
