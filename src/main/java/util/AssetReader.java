/*
 * Stateless helpers. readAsset opens an asset and passes it to readText, which InstallInfoUtil
 * also uses for HTTP response bodies.
 */
package util;

import android.content.Context;
import android.text.TextUtils;
import android.util.Patterns;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Small text helpers: asset text, email check, date text, decimal point position.
 */
public final class AssetReader {

    private AssetReader() {
    }

    /**
     * The asset's text (UTF-8), or null when it cannot be read.
     */
    public static String readAsset(Context context, String name) {
        // try-with-resources closes the asset stream even when reading fails; any IOException is
        // printed and turned into null.
        try (InputStream in = context.getAssets().open(name)) {
            return readText(in);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The stream's text (UTF-8), read to its end; the caller closes the stream.
     */
    public static String readText(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        // Bytes are gathered first and decoded once, so a multi-byte UTF-8 character split across
        // two 4096-byte reads still decodes correctly.
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    public static boolean isValidEmail(String email) {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * A time (epoch ms) as a date, "yyyy-MM-dd".
     */
    public static String formatDate(long timeMillis) {
        // A new formatter on each call, since SimpleDateFormat is not thread-safe. The date uses
        // the device's default time zone, so 0 ms gives 1970-01-01 in UTC.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(timeMillis));
    }

    /**
     * The index of the decimal point in a price text, or -1 when there is none.
     */
    public static int indexOfDecimal(String text) {
        if (text == null) {
            return -1;
        }
        return text.indexOf('.');
    }
}
