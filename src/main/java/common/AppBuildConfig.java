/*
 * Constants marking a release build, with the debug flag off.
 */
package common;

final public class AppBuildConfig {
  final public static String APPLICATION_ID = "com.elrolix.nord.common";
  final public static String BUILD_TYPE = "release";
  final public static boolean DEBUG = false;
}
