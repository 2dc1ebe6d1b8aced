package app.effect.config;

public final class BuildConfig {
  public static final boolean debug = false;
  public static final String applicationId = "com.bytedance.labcv.core";
  public static final String buildType = "release";
  public static final boolean logEnabled = false;
  public static final boolean licenseCheck = true;
  public static final boolean enableDebugTools = false;
  public static final boolean enableAnalytics = false;
  public static final boolean enableProfiling = false;
  public static final boolean enableMock = false;
  public static final boolean enableStats = false;

}
