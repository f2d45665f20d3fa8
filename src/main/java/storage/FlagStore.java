/*
 * Boolean flags in the flag_store file. An unknown key reads false, and set() only ever writes
 * true, so no method here clears a flag.
 */
package storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.elrolix.nord.NordApp;

/**
 * Persistent one-time flags. A flag, once set, stays set for the install.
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
}
