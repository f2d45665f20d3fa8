/*
 * Typed getters and setters over the app_preferences SharedPreferences file. Server data and
 * version go through NordApp's application context, while the selected group takes a caller's
 * context. Every write uses apply(), so later reads see it at once and it reaches disk in the
 * background.
 */
package storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.elrolix.nord.NordApp;

/**
 * Persistent app settings: the stored (encrypted) server list, its version, and the selected
 * region group. The selected group is the one value that usage.AdUsage's saveGroupId and
 * getSelectedGroupId read and write too.
 */
public final class AppPreferences {

    private static final String PREFS_NAME = "app_preferences";
    private static final String KEY_SERVER_DATA = "server_data";
    private static final String KEY_SERVER_VERSION = "server_version";
    private static final String KEY_SELECTED_GROUP_ID = "selected_group_id";

    /**
     * The group id meaning "pick a server from every group".
     */
    public static final String AUTO_GROUP_ID = "auto";

    private AppPreferences() {
    }

    /**
     * Goes through the application context, so any Activity or Service passed in reaches the same
     * file without the file holding on to that component.
     */
    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * The stored server list, or "" when none is stored.
     */
    public static String getServerData() {
        return prefs(NordApp.getAppContext()).getString(KEY_SERVER_DATA, "");
    }

    public static void setServerData(String data) {
        prefs(NordApp.getAppContext()).edit().putString(KEY_SERVER_DATA, data).apply();
    }

    /**
     * The version of the stored server list, or -1 when none is stored.
     */
    public static long getServerVersion() {
        // The -1 default lets a caller tell "no stored list" apart from a stored version 0.
        return prefs(NordApp.getAppContext()).getLong(KEY_SERVER_VERSION, -1L);
    }

    public static void setServerVersion(long version) {
        prefs(NordApp.getAppContext()).edit().putLong(KEY_SERVER_VERSION, version).apply();
    }

    /**
     * The selected group id; "auto" until a group is chosen.
     */
    public static String getSelectedGroupId(Context context) {
        return prefs(context).getString(KEY_SELECTED_GROUP_ID, AUTO_GROUP_ID);
    }

    /**
     * usage.AdUsage.saveGroupId writes through here, so both classes see one value.
     */
    public static void setSelectedGroupId(Context context, String groupId) {
        prefs(context).edit().putString(KEY_SELECTED_GROUP_ID, groupId).apply();
    }
}
