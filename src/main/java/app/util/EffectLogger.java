/*
 * Sends log messages under one fixed tag. The info, verbose and debug methods print only while the
 * debug flag is set, and the error method always prints. init sets the flag from the app's
 * debuggable build flag.
 */
package app.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.Log;

public class EffectLogger {
    private static final String TAG = "bef_effect_ai";
    /**
     * Starts true, so the gated methods print until init is called.
     */
    private static boolean debug = true;

    public static void init(Context context) {
        debug = context.getApplicationInfo() != null && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        Log.d(TAG, "isDebug =" + debug);
    }

    /**
     * 仅在debug=true时，打印
     *
     * @param log
     */
    public static void logInfo(String log) {
        if (debug) {
            Log.i(TAG, log);
        }
    }

    /**
     * 仅在debug=true时，打印
     *
     * @param log
     */
    public static void logVerbose(String log) {
        if (debug) {
            Log.v(TAG, log);
        }
    }

    /**
     * 仅在debug=true时，打印
     *
     * @param log
     */
    public static void logDebug(String log) {
        if (debug) {
            Log.d(TAG, log);
        }
    }

    /**
     * 不需要依赖debug，一直打印
     *
     * @param log
     */
    public static void logError(String log) {
        Log.e(TAG, log);
    }

}
