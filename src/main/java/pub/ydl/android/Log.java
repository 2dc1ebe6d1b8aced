package pub.ydl.android;

/** pub.ydl's switchable logger (YdlUtil.init turns it on in debug builds). */
public class Log {
    private static final String TAG = "ydl";
    private static boolean sLog = true;

    public static void doLog(boolean log) {
        sLog = log;
    }

    public static void d(String tag, String msg) {
        if (sLog) {
            android.util.Log.d(tag, String.valueOf(msg));
        }
    }

    public static void w(String tag, String msg) {
        if (sLog) {
            android.util.Log.w(tag, String.valueOf(msg));
        }
    }

    public static void w(String msg) {
        w(TAG, msg);
    }

    public static void e(String tag, String msg) {
        if (sLog) {
            android.util.Log.e(tag, String.valueOf(msg));
        }
    }

    public static void e(String tag, String msg, Throwable tr) {
        if (sLog) {
            android.util.Log.e(tag, String.valueOf(msg), tr);
        }
    }

    public static void e(String msg) {
        e(TAG, msg);
    }
}
