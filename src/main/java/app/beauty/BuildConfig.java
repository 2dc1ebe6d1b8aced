package app.beauty;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.vallalor.cloudmeeting.beauty";
  public static final String BUILD_TYPE = "release";
  public static final boolean FLAG_D = false;
  public static final boolean FLAG_E = true;
  public static final boolean FLAG_F = false;
  public static final boolean FLAG_G = false;
  public static final boolean FLAG_H = false;
  public static final boolean FLAG_I = false;
  public static final boolean FLAG_J = false;
}
