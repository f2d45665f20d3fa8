package app.config;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.elrolix.nord";
    public static final String BUILD_TYPE = "release";
    public static final int VERSION_CODE = 88;
    public static final String VERSION_NAME = "1.5.00";
    public static final String FLAVOR = "release";
}
