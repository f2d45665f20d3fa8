/*
 * Compile-time constants for a release build: build type, debug flag off, library package name and
 * version string.
 */
package remoteconfig;

public final class BuildInfo {

    public static final String buildType = "release";

    public static final boolean debug = false;

    public static final String libraryPackageName = "com.google.firebase.remoteconfig.ktx";

    public static final String versionName = "21.3.0";

}
