/*
 * Static, stateless queries grouped as locale, network, identifiers and tester signals. Each reads
 * system services, Settings or Build fields at the moment of the call and caches nothing. Most
 * return "" or false instead of throwing when a service or value is missing. fetchAdvertisingId is
 * the only asynchronous one: it works on its own thread and answers through MainHandler.
 * getDeviceScore builds on isEmulator and isGenuineSystem, and getSummary reuses getLocaleTag and
 * getNetworkName.
 */
package device;

import android.content.Context;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import java.io.File;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.Locale;

import handler.MainHandler;

/**
 * Facts about the device: locale and mobile country code, network, identifiers, and the signals
 * that mark a test device.
 */
public final class DeviceInfo {

    private DeviceInfo() {
    }

    // ---- locale ----

    /**
     * The first locale of the context's configuration.
     */
    public static Locale getLocale(Context context) {
        Configuration configuration = context.getResources().getConfiguration();
        // API 24 added a list of locales; older versions keep a single locale field.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // An empty locale list gives null, so every caller checks for null.
            return configuration.getLocales().isEmpty() ? null : configuration.getLocales().get(0);
        }
        return configuration.locale;
    }

    public static String getLanguage(Context context) {
        Locale locale = getLocale(context);
        // Returns the language code only, such as "zh", or "" without a locale.
        return locale != null ? locale.getLanguage() : "";
    }

    /**
     * Country and language joined as "CN_zh".
     */
    public static String getLocaleTag(Context context) {
        Locale locale = getLocale(context);
        if (locale == null) {
            return "";
        }
        // Either part may be empty; a locale with no country gives "_en".
        return locale.getCountry() + "_" + locale.getLanguage();
    }

    /**
     * The mobile country code of the SIM operator (for example "460"), else of the configuration,
     * else "".
     */
    public static String getMcc(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager != null) {
            String operator = telephonyManager.getSimOperator();
            // The SIM operator string is the MCC followed by the MNC, so "46000" gives "460"; a
            // shorter or missing value falls through to the configuration.
            if (operator != null && operator.length() >= 3) {
                return operator.substring(0, 3);
            }
        }
        int mcc = context.getResources().getConfiguration().mcc;
        // The configuration reports 0 when it has no MCC, which gives "".
        return mcc != 0 ? String.valueOf(mcc) : "";
    }

    // ---- network ----

    /**
     * The type name of the active network ("WIFI", "MOBILE" ...), or "NONE" without one.
     */
    public static String getNetworkName(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager and no active network both lead to "NONE".
        NetworkInfo info = cm != null ? cm.getActiveNetworkInfo() : null;
        // A network that exists but is not connected also counts as none.
        if (info == null || !info.isConnected()) {
            return "NONE";
        }
        return info.getTypeName();
    }

    public static boolean isVpnConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        Network network = cm.getActiveNetwork();
        NetworkCapabilities capabilities = network != null ? cm.getNetworkCapabilities(network) : null;
        // Only the active network is checked; no active network or no capabilities gives false.
        return capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN);
    }

    /**
     * The hardware address of the Wi-Fi interface (wlan0) as "aa:bb:cc:dd:ee:ff", or "".
     */
    public static String getWifiMac(Context context) {
        try {
            // Walks the interfaces and stops at the first one named wlan0, ignoring case.
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!"wlan0".equalsIgnoreCase(networkInterface.getName())) {
                    continue;
                }
                byte[] address = networkInterface.getHardwareAddress();
                if (address == null) {
                    // An interface without a hardware address gives "" without looking further.
                    return "";
                }
                StringBuilder builder = new StringBuilder();
                for (byte b : address) {
                    // A colon goes before every byte except the first.
                    if (builder.length() > 0) {
                        builder.append(':');
                    }
                    // Two lowercase hex digits per byte, so byte -1 becomes "ff" and 10 becomes
                    // "0a"; Locale.US keeps the digits ASCII.
                    builder.append(String.format(Locale.US, "%02x", b));
                }
                return builder.toString();
            }
        } catch (Exception e) {
            // Failures while listing interfaces are printed and end in "".
            e.printStackTrace();
        }
        // Also reached when no interface is named wlan0.
        return "";
    }

    // ---- identifiers ----

    public static String getDeviceId(Context context) {
        // Returns the ANDROID_ID setting unchanged, with no fallback.
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * Looks up the advertising id off the main thread and answers on the main thread: onSuccess
     * with the id, or onFailure with the reason.
     */
    public static void fetchAdvertisingId(final Context context, final Callback callback) {
        // getAdvertisingIdInfo is a blocking call, so it runs on a new thread named AdvertisingId;
        // each call starts another thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String adId = null;
                String failure = null;
                try {
                    AdvertisingIdClient.Info info = AdvertisingIdClient.getAdvertisingIdInfo(context);
                    // A null info or an empty id counts as a failure, not as a success without an
                    // id.
                    adId = info != null ? info.getId() : null;
                    if (TextUtils.isEmpty(adId)) {
                        failure = "no advertising id";
                    }
                } catch (Throwable e) {
                    // Catching Throwable sends any error, not only exceptions, to onFailure as its
                    // text.
                    failure = String.valueOf(e);
                }
                // Copied into final locals so the main-thread Runnable can read them.
                final String id = adId;
                final String desc = failure;
                MainHandler.get().post(new Runnable() {
                    @Override
                    public void run() {
                        // Exactly one callback runs, and a non-null failure text selects
                        // onFailure.
                        if (desc == null) {
                            callback.onSuccess(id);
                        } else {
                            callback.onFailure(desc);
                        }
                    }
                });
            }
        }, "AdvertisingId").start();
    }

    /**
     * Both methods are called on the main thread, once per fetch.
     */
    public interface Callback {
        void onFailure(String desc);

        void onSuccess(String adId);
    }

    // ---- tester signals ----

    /**
     * Whether USB debugging is on.
     */
    public static boolean isDebugMode(Context context) {
        // A missing setting reads as 0 and so counts as off.
        return Settings.Global.getInt(context.getContentResolver(), Settings.Global.ADB_ENABLED, 0) != 0;
    }

    public static boolean isDeveloperOptionsEnabled(Context context) {
        // Any non-zero value counts as enabled.
        return Settings.Global.getInt(context.getContentResolver(),
                Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 0) != 0;
    }

    public static boolean hasSimCard(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // No telephony service is treated as no SIM.
        if (telephonyManager == null) {
            return false;
        }
        int state = telephonyManager.getSimState();
        // Every state except absent or unknown counts, so a SIM that is locked or not yet ready is
        // still present.
        return state != TelephonyManager.SIM_STATE_ABSENT && state != TelephonyManager.SIM_STATE_UNKNOWN;
    }

    public static boolean isEmulator() {
        // True if any one build string matches; all checks are case-sensitive prefix or substring
        // matches.
        return Build.FINGERPRINT.startsWith("generic")
                || Build.FINGERPRINT.startsWith("unknown")
                || Build.FINGERPRINT.contains("emulator")
                || Build.MODEL.contains("google_sdk")
                || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for")
                || Build.MANUFACTURER.contains("Genymotion")
                || Build.HARDWARE.contains("goldfish")
                || Build.HARDWARE.contains("ranchu")
                || Build.PRODUCT.contains("sdk")
                || (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"));
    }

    /**
     * A release-signed system without an su binary.
     */
    public static boolean isGenuineSystem() {
        // A build signed with test keys fails before any file is checked.
        if (Build.TAGS != null && Build.TAGS.contains("test-keys")) {
            return false;
        }
        // Any one of these paths existing marks the system as modified.
        String[] suPaths = {"/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/app/Superuser.apk"};
        for (String path : suPaths) {
            if (new File(path).exists()) {
                return false;
            }
        }
        return true;
    }

    /**
     * How much the device looks like a real user's phone, from 0 to 100: an emulator loses 60, a
     * modified system 30, a build without a model name 10.
     */
    public static int getDeviceScore() {
        // Example: an emulator with test keys and a named model gives 100 - 60 - 30 = 10; the
        // lowest possible score is 0.
        int score = 100;
        if (isEmulator()) {
            score -= 60;
        }
        if (!isGenuineSystem()) {
            score -= 30;
        }
        // Build.UNKNOWN is the "unknown" placeholder used when a build property is missing.
        if (TextUtils.isEmpty(Build.MODEL) || Build.UNKNOWN.equals(Build.MODEL)) {
            score -= 10;
        }
        return score;
    }

    /**
     * A one-line description: maker, model, Android version, language and network.
     */
    public static String getSummary(Context context) {
        // Parts are joined with ", ", so an empty locale tag leaves two separators side by side.
        return Build.MANUFACTURER + " " + Build.MODEL
                + ", Android " + Build.VERSION.RELEASE
                + ", " + getLocaleTag(context)
                + ", " + getNetworkName(context);
    }
}
