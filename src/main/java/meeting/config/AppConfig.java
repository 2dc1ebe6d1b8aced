/*
 * Holds compile-time constants for the release build, including the debug switch and a service
 * package name.
 */
package meeting.config;

/**
 * BuildType config
 */
public final class AppConfig {

  public static final boolean DEBUG = false;
  public static final String SERVICE_PACKAGE = "com.example.cloudmeeting.service";
  public static final String BUILD_TYPE = "release";
}
