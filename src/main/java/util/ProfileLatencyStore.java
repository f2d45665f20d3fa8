/*
 * Keeps one latency score per host as a long in an app-private SharedPreferences file reached
 * through NordApp's application context; saving a host again overwrites its score, and clear
 * removes every host at once.
 */
package util;

import android.content.Context;
import android.content.SharedPreferences;

import com.elrolix.nord.NordApp;

/**
 * Latency scores of the servers, by host, from the last ping round. Higher is better.
 */
public final class ProfileLatencyStore {

    private static final String PREFS_NAME = "profile_latency";

    private ProfileLatencyStore() {
    }

    private static SharedPreferences prefs() {
        return NordApp.getAppContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static void save(String host, long score) {
        prefs().edit().putLong(host, score).apply();
    }

    public static void clear() {
        prefs().edit().clear().apply();
    }
}
