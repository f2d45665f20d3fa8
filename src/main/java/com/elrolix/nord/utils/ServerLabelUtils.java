/*
 * Static helpers that turn possibly empty values into analytics text and set a flag image on a
 * view.
 */
package com.elrolix.nord.utils;

import android.text.TextUtils;
import android.widget.ImageView;

/**
 * Small helpers for server labels in analytics and for region flags.
 */
public class ServerLabelUtils {

    /**
     * Host as written into analytics parameters: trimmed, "" when absent.
     */
    public static String formatHost(String host) {
        // null and "" both give "", so callers never receive null.
        return TextUtils.isEmpty(host) ? "" : host.trim();
    }

    /**
     * Label of a stored value for analytics: "unknown" when absent.
     */
    public static String getLabel(String value) {
        // Only null or "" become "unknown"; a blank string such as " " is returned as is.
        return TextUtils.isEmpty(value) ? "unknown" : value;
    }

    /**
     * Shows the flag of an ISO code (the "auto" icon when there is none).
     */
    public static void loadIsoIcon(ImageView imageView, String isoCode) {
        // A null view is skipped, and the resource id comes from ServerIconUtils.
        if (imageView != null) {
            imageView.setImageResource(ServerIconUtils.getIconResId(isoCode));
        }
    }
}
