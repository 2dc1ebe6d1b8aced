package com.vallalor.cloudmeeting.mobile_meeting;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String LIBRARY_PACKAGE_NAME = "com.vallalor.cloudmeeting.mobile_meeting";

  public static final String BUILD_TYPE = "release";

  public static final boolean USE_CANARY = false;

  public static final boolean IS_DEBUG = false;

  public static final boolean IS_BUILD_MODULE = false;

  public static final boolean DEBUG_ENTRANCE_ENABLE = false;

  public static final boolean LOG_DEBUG = false;

  public static final boolean ENABLE_SECONDARY_DISPLAY_MODE = false;

  public static final boolean ENABLE_MEET_EFFECT = true;
}
