/*
 * Static helpers for connectivity checks and a blocking public-IP lookup over HttpURLConnection.
 * getIpInfo fetches the answer and parses it with Gson, stamps it with the per-install id from
 * getInstallId, and hands it to saveFirstInstallInfo, which keeps only the first result.
 * getInstallInfo later reads that stored copy back. Both stored values live in the install_info
 * preferences file.
 */
package util;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.elrolix.nord.NordApp;
import com.google.gson.Gson;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.UUID;

import device.DeviceInfo;
import model.InstallInfo;

/**
 * Network state and the device's public IP. The IP lookup URL is the system property
 * nord.ipinfo.url, by default this machine; it answers JSON with an "ip" field. The first answer
 * is kept, with a random id made once per install, as the install info.
 */
public final class InstallInfoUtil {

    public static final String IP_INFO_URL_PROPERTY = "nord.ipinfo.url";
    public static final String DEFAULT_IP_INFO_URL = "http://127.0.0.1:18080/ipinfo";

    private static final String PREFS_NAME = "install_info";
    private static final String KEY_INSTALL_ID = "install_id";
    private static final String KEY_INSTALL_INFO = "install_info";
    private static final int TIMEOUT_MILLIS = 10000;

    private InstallInfoUtil() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static String getIpInfoUrl() {
        // Read on every call, so a change to the property takes effect on the next lookup.
        return System.getProperty(IP_INFO_URL_PROPERTY, DEFAULT_IP_INFO_URL);
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager and no active network both report false.
        NetworkInfo info = cm != null ? cm.getActiveNetworkInfo() : null;
        return info != null && info.isConnected();
    }

    /**
     * Whether a VPN tunnel is up on the device (this app's or another's): latency measured then
     * would be the tunnel's.
     */
    public static boolean isVpnConnected() {
        return DeviceInfo.isVpnConnected(NordApp.getAppContext());
    }

    /**
     * Asks the IP lookup for this device's public IP. Blocks; call it off the main thread.
     */
    public static InstallInfo getIpInfo(Context context) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(getIpInfoUrl()).openConnection();
        connection.setConnectTimeout(TIMEOUT_MILLIS);
        connection.setReadTimeout(TIMEOUT_MILLIS);
        try {
            // Any response code other than 200 ends in an IOException, and the finally block still
            // disconnects.
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                throw new IOException("IP lookup answered " + code);
            }
            InstallInfo info = new Gson().fromJson(AssetReader.readText(connection.getInputStream()), InstallInfo.class);
            // Gson yields null for an empty body, so that case is also reported as an IOException.
            if (info == null) {
                throw new IOException("IP lookup answered nothing");
            }
            // Any id in the answer is overwritten with this install's id before the result is
            // saved or returned.
            info.id = getInstallId(context);
            saveFirstInstallInfo(context, info);
            return info;
        } finally {
            connection.disconnect();
        }
    }

    /**
     * The install info kept from the first successful IP lookup, or null before one.
     */
    public static InstallInfo getInstallInfo(Context context) {
        String json = prefs(context).getString(KEY_INSTALL_INFO, null);
        if (json == null) {
            return null;
        }
        return new Gson().fromJson(json, InstallInfo.class);
    }

    private static synchronized void saveFirstInstallInfo(Context context, InstallInfo info) {
        // A synchronized check-then-write, so that of concurrent lookups only the first result is
        // kept. Later lookups still return their own fresh answer to the caller.
        if (!prefs(context).contains(KEY_INSTALL_INFO)) {
            prefs(context).edit().putString(KEY_INSTALL_INFO, new Gson().toJson(info)).apply();
        }
    }

    private static synchronized String getInstallId(Context context) {
        // Synchronized so two first-time callers cannot create two ids. apply() updates the
        // in-memory preferences at once, so the next call reads the saved id.
        String id = prefs(context).getString(KEY_INSTALL_ID, null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs(context).edit().putString(KEY_INSTALL_ID, id).apply();
        }
        return id;
    }
}
