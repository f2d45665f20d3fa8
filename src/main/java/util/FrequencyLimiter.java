/*
 * Stateless time helpers on epoch milliseconds and durations; each call reads the current time
 * itself.
 */
package util;

import java.util.List;
import java.util.Locale;

/**
 * Time arithmetic for limits and timers.
 */
public final class FrequencyLimiter {

    private static final long HOUR_MILLIS = 60L * 60L * 1000L;
    private static final long DAY_MILLIS = 24L * HOUR_MILLIS;

    private FrequencyLimiter() {
    }

    /**
     * Milliseconds as "HH:MM:SS"; 3,725,000 ms gives "01:02:05".
     */
    public static String formatDuration(long millis) {
        // Negative input counts as zero, and hours do not wrap at 24, so 90,061,000 ms gives
        // 25:01:01.
        long totalSeconds = Math.max(0L, millis) / 1000L;
        long hours = totalSeconds / 3600L;
        long minutes = (totalSeconds % 3600L) / 60L;
        long seconds = totalSeconds % 60L;
        return String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, seconds);
    }

    /**
     * Whole hours from the given time (epoch ms) until now.
     */
    public static int hoursSince(long timeMillis) {
        // Integer division truncates: 5 h 59 min gives 5, and a time in the future gives 0 or a
        // negative count.
        return (int) ((System.currentTimeMillis() - timeMillis) / HOUR_MILLIS);
    }

    /**
     * How many of the times (epoch ms) fall within the last day.
     */
    public static int count(List<Long> records) {
        if (records == null) {
            return 0;
        }
        // A null list or null entries count as zero. The cutoff is strict, so a time exactly one
        // day old is not counted.
        long since = System.currentTimeMillis() - DAY_MILLIS;
        int count = 0;
        for (Long time : records) {
            if (time != null && time > since) {
                count++;
            }
        }
        return count;
    }
}
