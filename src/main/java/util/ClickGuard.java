/*
 * Static throttles. isFastClick keeps the last accepted tap time on the monotonic clock, while
 * isAllowed compares an epoch timestamp the caller holds.
 */
package util;

import android.os.SystemClock;

/**
 * Throttles repeated taps and submits.
 */
public final class ClickGuard {

    /**
     * Taps closer together than this count as one.
     */
    public static final long FAST_CLICK_MILLIS = 500L;

    /**
     * A second submit must wait this long after the last accepted one.
     */
    public static final long SUBMIT_INTERVAL_MILLIS = 60L * 1000L;

    private static long lastClickTime;

    private ClickGuard() {
    }

    /**
     * True when this tap follows the last accepted one within FAST_CLICK_MILLIS.
     */
    public static synchronized boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        // Zero means no tap has been accepted yet. A rejected tap leaves lastClickTime unchanged:
        // taps at 1000, 1300 and 1600 ms give false, true, false, since 1600 is 600 ms after 1000.
        if (lastClickTime != 0L && now >= lastClickTime && now - lastClickTime < FAST_CLICK_MILLIS) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    /**
     * Whether a submit is allowed after the last accepted one (epoch ms, null for none).
     */
    public static boolean isAllowed(Long lastTimestamp) {
        return lastTimestamp == null || System.currentTimeMillis() - lastTimestamp >= SUBMIT_INTERVAL_MILLIS;
    }
}
