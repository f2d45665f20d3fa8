/*
 * Serializes UserInfo with Gson into one key of subscription_store. load returns null until save
 * is called, and again after clear, which removes the key rather than storing an empty value.
 */
package storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.elrolix.nord.NordApp;
import com.google.gson.Gson;

import app.info.UserInfo;

/**
 * Keeps the signed-in user across restarts, as Gson JSON in SharedPreferences.
 */
public final class SubscriptionStore {

    private static final String PREFS_NAME = "subscription_store";
    private static final String KEY_USER_INFO = "user_info";

    private SubscriptionStore() {
    }

    private static SharedPreferences prefs() {
        return NordApp.getAppContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * The saved user, or null when nobody is signed in.
     */
    public static UserInfo load() {
        String json = prefs().getString(KEY_USER_INFO, null);
        if (json == null) {
            return null;
        }
        // A fresh Gson on each call; fields missing from the saved JSON come back as Java
        // defaults.
        return new Gson().fromJson(json, UserInfo.class);
    }

    public static void save(UserInfo userInfo) {
        prefs().edit().putString(KEY_USER_INFO, new Gson().toJson(userInfo)).apply();
    }

    public static void clear() {
        prefs().edit().remove(KEY_USER_INFO).apply();
    }
}
