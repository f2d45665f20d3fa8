// Stand-in for the VPN core library (com.github.shadowsocks): its connectivity test.
// testConnection() requests the test URL on a background thread and answers on the main looper: 0
// when it got a 2xx answer, 1 when not (no answer, or another status). The URL is the setting
// below: the system property "vpn.test.url", by default a stand-in server on this machine.
package com.github.shadowsocks.net;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.github.shadowsocks.CoreExecutor;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class HttpsTester {
    public static final String URL_PROPERTY = "vpn.test.url";
    public static final String DEFAULT_URL = "http://127.0.0.1:18080/generate_204";

    private static final int TIMEOUT_MS = 5000;

    public static final HttpsTester INSTANCE = new HttpsTester();

    private HttpsTester() {
    }

    public void testConnection(Context context, Function1<Integer, Unit> callback) {
        Handler main = new Handler(Looper.getMainLooper());
        CoreExecutor.get().execute(() -> {
            int result = test(System.getProperty(URL_PROPERTY, DEFAULT_URL));
            main.post(() -> callback.invoke(result));
        });
    }

    private static int test(String url) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(TIMEOUT_MS);
            conn.setReadTimeout(TIMEOUT_MS);
            conn.setInstanceFollowRedirects(false);
            conn.setUseCaches(false);
            int code = conn.getResponseCode();
            return code >= 200 && code < 300 ? 0 : 1;
        } catch (IOException | RuntimeException e) {
            return 1;
        } finally {
            if (conn != null) conn.disconnect();
        }
    }
}
