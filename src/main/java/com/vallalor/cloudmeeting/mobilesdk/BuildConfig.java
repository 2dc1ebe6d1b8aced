package com.vallalor.cloudmeeting.mobilesdk;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String APPLICATION_ID = "com.vallalor.cloudmeeting.mobilesdk";
  public static final String BUILD_TYPE = "debug";
}
