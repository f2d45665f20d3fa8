/*
 * Static helpers over the private billing_prefs store: they read the reset interval and write the
 * pending-reset flag. The install time comes from the package manager, not from the store.
 */
package billing;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

/**
 * Billing preferences: when the app was installed, after how many days the billing state is reset,
 * and whether that reset is still pending.
 */
public final class PrefUtils {

    private static final String PREFS_NAME = "billing_prefs";
    private static final String KEY_INTERVAL_DAYS = "interval_days";
    private static final String KEY_NEED_RESET = "need_reset";
    private static final int DEFAULT_INTERVAL_DAYS = 3;

    private PrefUtils() {
    }

    private static SharedPreferences prefs(Context context) {
        // The application context makes every caller reach the same store, whatever Context it
        // passes.
        return context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * The time of the first install, in milliseconds.
     */
    public static long getInstallTime(Context context) {
        try {
            // firstInstallTime survives app updates and changes on a fresh install.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).firstInstallTime;
        } catch (PackageManager.NameNotFoundException e) {
            // Falls back to now, so any interval would count from this moment.
            return System.currentTimeMillis();
        }
    }

    public static int getIntervalDays(Context context) {
        // Gives 3 when nothing is stored.
        return prefs(context).getInt(KEY_INTERVAL_DAYS, DEFAULT_INTERVAL_DAYS);
    }

    public static void setNeedReset(Context context, boolean needReset) {
        prefs(context).edit().putBoolean(KEY_NEED_RESET, needReset).apply();
    }
}
