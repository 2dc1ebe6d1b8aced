package app.effect;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.vallalor.cloudmeeting.module_meeting_effect";
  public static final String BUILD_TYPE = "release";
  public static final boolean FIRST_BUILD_FLAG = false;
  public static final boolean SECOND_BUILD_FLAG = true;
  public static final boolean THIRD_BUILD_FLAG = false;
  public static final boolean FOURTH_BUILD_FLAG = false;
  public static final boolean FIFTH_BUILD_FLAG = false;
  public static final boolean SIXTH_BUILD_FLAG = false;
  public static final boolean SEVENTH_BUILD_FLAG = false;
}
