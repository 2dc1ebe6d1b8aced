// Stand-in for the MVPArms (me.jessyan:arms 2.5, customised fork) class of this name, which no
// registry serves here: only the members the project calls, doing the plain work they name.
package com.jess.arms.utils;

import android.util.Log;

public final class LogUtils {
    private static final String DEFAULT_TAG = "MVPArms";
    private static boolean isLog = true;

    private LogUtils() {
    }

    public static void setLog(boolean log) {
        isLog = log;
    }

    public static boolean isLog() {
        return isLog;
    }

    public static void debugInfo(String tag, String msg) {
        if (isLog && msg != null) {
            Log.d(tag, msg);
        }
    }

    public static void debugInfo(String msg) {
        debugInfo(DEFAULT_TAG, msg);
    }

    public static void warnInfo(String tag, String msg) {
        if (isLog && msg != null) {
            Log.w(tag, msg);
        }
    }

    public static void warnInfo(String msg) {
        warnInfo(DEFAULT_TAG, msg);
    }

    /** Logcat cuts lines near 4 KB: long text goes out in pieces. */
    public static void debugLongInfo(String tag, String msg) {
        if (!isLog || msg == null) {
            return;
        }
        for (int i = 0; i < msg.length(); i += 3000) {
            Log.d(tag, msg.substring(i, Math.min(msg.length(), i + 3000)));
        }
    }

    public static void error(String msg) {
        if (isLog && msg != null) {
            Log.e(DEFAULT_TAG, msg);
        }
    }

    public static void error(String tag, String msg) {
        if (isLog && msg != null) {
            Log.e(tag, msg);
        }
    }
}
