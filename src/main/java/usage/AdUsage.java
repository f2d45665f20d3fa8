/*
 * Static, typed accessors over the ad_usage SharedPreferences file for ad counters, connection
 * choices and per-app VPN settings. Lists are stored as Gson JSON strings and read back into fresh
 * lists, so callers may change what they get without touching storage until they save. Methods
 * that read, change and write a value are synchronized on the class, so concurrent calls through
 * this class do not lose each other's updates. Region calls delegate to storage.AppPreferences.
 */
package usage;

import android.content.Context;
import android.content.SharedPreferences;

import com.elrolix.nord.NordApp;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import storage.AppPreferences;

/**
 * Persistent app usage state: ad showings and clicks, failed hosts, the connection mode and region
 * choice, the per-app (split tunnel) settings, the install date and the boost duration. The
 * selected region group is stored once, by storage.AppPreferences.
 */
public final class AdUsage {

    private static final String PREFS_NAME = "ad_usage";

    private static final String KEY_AD_RECORDS = "ad_records";
    private static final String KEY_AD_CLICKS = "ad_clicks";
    private static final String KEY_FAILED_HOSTS = "failed_hosts";
    private static final String KEY_MODE = "mode";
    private static final String KEY_AUTO_SELECT = "auto_select";
    private static final String KEY_SELECT_ALL = "select_all";
    private static final String KEY_SELECTED_PACKAGES = "selected_packages";
    private static final String KEY_INSTALL_DATE = "install_date";
    private static final String KEY_BOOST_DURATION = "boost_duration";
    private static final String KEY_NOTIFICATION_ACTIVE = "notification_active";

    /**
     * The connection mode used when none is chosen.
     */
    public static final int DEFAULT_MODE = 0;

    /**
     * One hour, in milliseconds.
     */
    public static final long DEFAULT_BOOST_DURATION = 60L * 60L * 1000L;

    private static final long HOUR_MILLIS = 60L * 60L * 1000L;
    private static final long DAY_MILLIS = 24L * HOUR_MILLIS;

    private AdUsage() {
    }

    /**
     * Uses the application context, so the file is the same whichever context is passed.
     */
    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    private static SharedPreferences prefs() {
        return prefs(NordApp.getAppContext());
    }

    // ---- ads ----

    /**
     * Times (epoch ms) of the ads shown in the last day, oldest first.
     */
    public static synchronized List<Long> getRecords() {
        List<Long> records = new Gson().fromJson(prefs().getString(KEY_AD_RECORDS, "[]"),
                new TypeToken<List<Long>>() {
                }.getType());
        // Gson returns null for a stored literal null, so a new empty list is returned instead.
        return records != null ? records : new ArrayList<Long>();
    }

    /**
     * The number of ads shown in the last hour.
     */
    public static int getCount() {
        // Only the last hour counts here, although a day of records is kept. For example, records
        // at now-30 min and now-2 h give 1.
        long since = System.currentTimeMillis() - HOUR_MILLIS;
        int count = 0;
        for (Long time : getRecords()) {
            if (time != null && time > since) {
                count++;
            }
        }
        return count;
    }

    /**
     * Records an ad showing now; records older than a day are dropped.
     */
    public static synchronized void onAdShown() {
        // Example: with records at now-25 h and now-3 h, the first is dropped and the saved list
        // is [now-3 h, now]. Pruning on every write keeps the list to one day.
        long now = System.currentTimeMillis();
        List<Long> records = new ArrayList<>();
        for (Long time : getRecords()) {
            if (time != null && time > now - DAY_MILLIS) {
                records.add(time);
            }
        }
        records.add(now);
        prefs().edit().putString(KEY_AD_RECORDS, new Gson().toJson(records)).apply();
    }

    public static synchronized void onAdClicked() {
        SharedPreferences prefs = prefs();
        // The read and the increment happen under the class lock, so concurrent clicks through
        // this class are each counted.
        prefs.edit().putInt(KEY_AD_CLICKS, prefs.getInt(KEY_AD_CLICKS, 0) + 1).apply();
    }

    // ---- connection ----

    public static synchronized void addFailedHost(Context context, String host) {
        // The set returned by getStringSet must not be modified, so a copy is edited and saved.
        // Adding a host already present leaves the set unchanged.
        Set<String> hosts = new HashSet<>(prefs(context).getStringSet(KEY_FAILED_HOSTS, new HashSet<String>()));
        hosts.add(host);
        prefs(context).edit().putStringSet(KEY_FAILED_HOSTS, hosts).apply();
    }

    public static synchronized void clearFailedHosts(Context context) {
        prefs(context).edit().remove(KEY_FAILED_HOSTS).apply();
    }

    public static void setMode(int mode) {
        prefs().edit().putInt(KEY_MODE, mode).apply();
    }

    /**
     * Whether a connection mode has been stored.
     */
    public static boolean hasMode(Context context) {
        // Uses contains() rather than a read, because a read would return the default and could
        // not tell an unset mode from a stored 0 (DEFAULT_MODE).
        return prefs(context).contains(KEY_MODE);
    }

    public static void setAutoSelect(Context context, boolean autoSelect) {
        prefs(context).edit().putBoolean(KEY_AUTO_SELECT, autoSelect).apply();
    }

    // ---- region ----

    public static void saveGroupId(Context context, String groupId) {
        AppPreferences.setSelectedGroupId(context, groupId);
    }

    /**
     * The selected region group id; "auto" until one is chosen.
     */
    public static String getSelectedGroupId(Context context) {
        return AppPreferences.getSelectedGroupId(context);
    }

    // ---- per-app settings ----

    /**
     * Whether every app goes through the VPN; true until changed.
     */
    public static boolean isSelectAll(Context context) {
        return prefs(context).getBoolean(KEY_SELECT_ALL, true);
    }

    public static void setSelectAll(Context context, boolean selectAll) {
        prefs(context).edit().putBoolean(KEY_SELECT_ALL, selectAll).apply();
    }

    /**
     * The saved package list (the apps switched off), as a new modifiable list.
     */
    public static List<String> getSelectedPackages(Context context) {
        List<String> packages = new Gson().fromJson(prefs(context).getString(KEY_SELECTED_PACKAGES, "[]"),
                new TypeToken<List<String>>() {
                }.getType());
        // Copying guarantees a modifiable ArrayList, whatever list type Gson built.
        return packages != null ? new ArrayList<>(packages) : new ArrayList<String>();
    }

    public static void saveSelectedPackages(Context context, List<String> packages) {
        // Replaces any earlier list. A null list is written as JSON null and reads back as an
        // empty list.
        prefs(context).edit().putString(KEY_SELECTED_PACKAGES, new Gson().toJson(packages)).apply();
    }

    // ---- other ----

    /**
     * Stores now as the install date.
     */
    public static void recordInstallDate() {
        // Writes the current time on every call, overwriting any earlier date.
        prefs().edit().putLong(KEY_INSTALL_DATE, System.currentTimeMillis()).apply();
    }

    /**
     * The boost session length in milliseconds.
     */
    public static long getBoostDuration() {
        return prefs().getLong(KEY_BOOST_DURATION, DEFAULT_BOOST_DURATION);
    }

    public static void setNotificationActive(boolean active) {
        prefs().edit().putBoolean(KEY_NOTIFICATION_ACTIVE, active).apply();
    }
}
