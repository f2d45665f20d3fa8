/*
 * Static accessors over one PreferenceStore named "iab_pref" that keep purchase state across
 * launches: when a trial started, its billing period, whether it has been reported, and a
 * three-day VIP flag with a counter. BillingHelper writes the trial time, type and flag when a
 * trial product is acknowledged, reads them when reporting in processPurchases, and reads the VIP
 * flag in hasAnyPurchase. Nothing shown here reads the three-day start time back except
 * getThreeDaysTime.
 */
package app.billing;

import android.content.Context;

import util.PreferenceStore;

public class PurchasePrefs {

    public static final String PREFS_NAME = "iab_pref";
    public static PreferenceStore prefs = new PreferenceStore(PREFS_NAME);
    //订阅年的时间
    public static final String KEY_SUBSCRIBE_YEAR_TIME = "subscribe_year_time";
    //订阅三天的时间
    public static final String KEY_THREE_DAYS_TIME = "subscribe_three_days_time";
    //订阅的次数
    public static final String KEY_THREE_DAYS_COUNT = "subscribe_three_days_quantity";
    //是否处于三天vip状态
    public static final String KEY_IS_THREE_DAYS_VIP = "is_three_days_vip";
    //订阅的类型
    public static final String KEY_SUBSCRIBE_TYPE = "subscribe_type";

    /**
     * Set false when a new trial is recorded and true once processPurchases reports it, which
     * stops later reports.
     */
    public static final String KEY_REPORTED_YEAR = "had_reported_year";

    /**
     * 是否处于三天vip
     */
    public static boolean isThreeDaysVip(Context context) {
        if (prefs != null) {
            return prefs.getBoolean(context, KEY_IS_THREE_DAYS_VIP);
        }
        return false;
    }

    /**
     * 获取三天的次数
     */
    public static int getThreeDaysCount(Context context) {
        if (prefs != null) {
            return prefs.getInt(context, KEY_THREE_DAYS_COUNT, 0);
        }
        return 0;
    }

    /**
     * 获取年的时间
     */
    public static long getYearSubscribeTime(Context context) {
        if (prefs != null) {
            // When no time is stored, the current time is returned, so elapsed time computed from
            // it is zero.
            return prefs.getLong(context, KEY_SUBSCRIBE_YEAR_TIME, System.currentTimeMillis());
        }
        return System.currentTimeMillis();
    }

    /**
     * 获取三天的时间
     */
    public static long getThreeDaysTime(Context context) {
        if (prefs != null) {
            return prefs.getLong(context, KEY_THREE_DAYS_TIME, System.currentTimeMillis());
        }
        return System.currentTimeMillis();
    }

    /**
     * 设置订阅类型
     */
    public static void setSubscribeType(Context context, String type) {
        if (prefs != null) {
            prefs.putString(context, KEY_SUBSCRIBE_TYPE, type);
        }
    }

    /**
     * 更新订阅年的时间
     */
    public static void recordYearSubscribeTime(Context context) {
        if (prefs != null) {
            prefs.putLong(context, KEY_SUBSCRIBE_YEAR_TIME, System.currentTimeMillis());
        }
    }

    /**
     * 添加一次三天订阅
     */
    public static void addThreeDays(Context context, int threeDays) {
        if (prefs != null) {
            // The start time is written only when not already VIP, so extending an active period
            // keeps its original start.
            if (!isThreeDaysVip(context)) {
                prefs.putLong(context, KEY_THREE_DAYS_TIME, System.currentTimeMillis());
            }
            // Each unit adds 3 to the count; a stored count of 3 with threeDays 2 becomes 3 + 6 =
            // 9.
            int count = getThreeDaysCount(context) + (threeDays * 3);
            prefs.putInt(context, KEY_THREE_DAYS_COUNT, count);
            prefs.putBoolean(context, KEY_IS_THREE_DAYS_VIP, true);
        }
    }

    /**
     * 设置三天VIP用户
     */
    public static void setThreeDaysVip(Context context, Boolean isThreeDaysVip) {
        if (prefs != null) {
            // The count is reset to 0 whether the flag is turned on or off.
            prefs.putBoolean(context, KEY_IS_THREE_DAYS_VIP, isThreeDaysVip);
            prefs.putInt(context, KEY_THREE_DAYS_COUNT, 0);
        }
    }

    /**
     * 获取订阅类型
     */
    public static String getSubscribeType(Context context) {
        return prefs.getString(context, KEY_SUBSCRIBE_TYPE, "");
    }

    /**
     * 是否上报过订阅
     */
    public static boolean hadReportedYear(Context context) {
        return prefs.getBoolean(context, KEY_REPORTED_YEAR, false);
    }

    public static void setHadReportedYear(Context context, boolean hadReported) {
        prefs.putBoolean(context, KEY_REPORTED_YEAR, hadReported);
    }


}
