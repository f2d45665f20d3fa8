package jalvirex;

final public class BuildConfig {
    final public static String BUILD_TYPE = "release";
    final public static boolean DEBUG = false;
    final public static String LIBRARY_PACKAGE_NAME = "com.google.firebase.crashlytics.ktx";
    final public static String VERSION_NAME = "18.3.6";
}
