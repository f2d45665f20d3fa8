package config;

import android.os.Build;

/**
 * The Android API level the app runs on.
 */
public class SdkVersion {
    public static final int value = Build.VERSION.SDK_INT;
}
