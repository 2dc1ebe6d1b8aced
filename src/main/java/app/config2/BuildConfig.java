package app.config2;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.example.conference.app";
    public static final String BUILD_TYPE = "release";
    public static final boolean ENABLE_ANALYTICS = false;
    public static final boolean ENABLE_CRASH_REPORT = true;
    public static final boolean ENABLE_DEBUG_MENU = false;
    public static final boolean ENABLE_MOCK_DATA = false;
    public static final boolean ENABLE_BEAUTY_PREVIEW = false;
    public static final boolean ENABLE_LOG_UPLOAD = false;
    public static final boolean ENABLE_STRICT_MODE = false;
}
