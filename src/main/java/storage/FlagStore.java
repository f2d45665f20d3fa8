package storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.elrolix.nord.NordApp;

/**
 * Persistent one-time flags. A flag, once set, stays set for the install. The three pairs of
 * names (isSet/set, hasFlag/setFlag, isDone/markDone) all read and write the same store, so a key
 * set through one pair is seen through the others.
 */
public final class FlagStore {

    private static final String PREFS_NAME = "flag_store";

    private FlagStore() {
    }

    private static SharedPreferences prefs() {
        return NordApp.getAppContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static boolean isSet(String key) {
        return prefs().getBoolean(key, false);
    }

    public static void set(String key) {
        prefs().edit().putBoolean(key, true).apply();
    }

    public static boolean hasFlag(String key) {
        return isSet(key);
    }

    public static void setFlag(String key) {
        set(key);
    }

    public static boolean isDone(String key) {
        return isSet(key);
    }

    public static void markDone(String key) {
        set(key);
    }
}
