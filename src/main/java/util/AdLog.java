/*
 * Thin static wrappers over android.util.Log; String.valueOf makes a null message log as the text
 * "null".
 */
package util;

import android.util.Log;

/**
 * The app's log lines, under the caller's tag.
 */
public final class AdLog {

    private AdLog() {
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void w(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }
}
