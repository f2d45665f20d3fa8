// Stand-in for the VPN core library (com.github.shadowsocks): its key-value store (MMKV in the
// library, which is native only). A small store on SharedPreferences ("vpn_core_store") holding the
// profile the core last connected: getIsoCode() its ISO code, getProfileName() its name ("" when
// none). Core.INSTANCE.init gives it its context; before that nothing is stored.
package com.github.shadowsocks.preference;

import android.content.Context;
import android.content.SharedPreferences;

import com.github.shadowsocks.database.Profile;

public final class MMKVStore {
    public static final MMKVStore INSTANCE = new MMKVStore();

    private static final String FILE = "vpn_core_store";
    private static final String KEY_ISO_CODE = "iso_code";
    private static final String KEY_NAME = "profile_name";

    private volatile SharedPreferences prefs;

    private MMKVStore() {
    }

    public void init(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public String getIsoCode() {
        return get(KEY_ISO_CODE);
    }

    public String getProfileName() {
        return get(KEY_NAME);
    }

    public void save(Profile profile) {
        SharedPreferences p = prefs;
        if (p == null) return;
        p.edit().putString(KEY_ISO_CODE, profile.isoCode).putString(KEY_NAME, profile.name).apply();
    }

    private String get(String key) {
        SharedPreferences p = prefs;
        return p == null ? "" : p.getString(key, "");
    }
}
