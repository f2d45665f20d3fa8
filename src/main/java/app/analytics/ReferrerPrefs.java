/*
 * Persists the install utm_source in the ref_pref PreferenceStore under one key, so
 * InstallReferrerManager can reuse it on later starts instead of querying the referrer service
 * again.
 */
package app.analytics;

import android.content.Context;

import util.PreferenceStore;

public class ReferrerPrefs {
    public static final String PREF_NAME = "ref_pref";
    public static final String UTM_SOURCE_KEY = "install_utm_source";
    public static PreferenceStore prefs = new PreferenceStore(PREF_NAME);

    public static String getSavedUtmSource(Context context) {
        return prefs.getString(context, UTM_SOURCE_KEY);
    }

    public static void saveUtmSource(Context context, String utmSource) {
        prefs.putString(context, UTM_SOURCE_KEY, utmSource);
    }
}
