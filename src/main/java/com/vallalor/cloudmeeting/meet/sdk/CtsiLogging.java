package com.vallalor.cloudmeeting.meet.sdk;

import android.util.Log;

/**
 * The meeting engine's log: lines at or above the injected severity go to the injected Loggable
 * (the app's MeetingManager) with their level name; "Buried" lines are tracking points and always
 * go. Without a Loggable they go to logcat.
 */
public class CtsiLogging {
    public enum Severity {
        LS_VERBOSE("Verbose"), LS_DEBUG("Debug"), LS_INFO("Info"), LS_WARNING("Warning"), LS_ERROR("Error"), LS_NONE("None");

        public final String level;

        Severity(String level) {
            this.level = level;
        }
    }

    public interface Loggable {
        void onLogMessage(String tag, String level, String message);
    }

    private static final String BURIED = "Buried";
    private static volatile Loggable sLoggable;
    private static volatile Severity sSeverity = Severity.LS_DEBUG;

    public static void injectLoggable(Loggable loggable, Severity minSeverity) {
        sLoggable = loggable;
        sSeverity = minSeverity;
    }

    public static void v(String tag, String message) {
        log(Severity.LS_VERBOSE, tag, message);
    }

    public static void d(String tag, String message) {
        log(Severity.LS_DEBUG, tag, message);
    }

    public static void w(String tag, String message) {
        log(Severity.LS_WARNING, tag, message);
    }

    public static void e(String tag, String message) {
        log(Severity.LS_ERROR, tag, message);
    }

    public static void buried(String tag, String message) {
        Loggable loggable = sLoggable;
        if (loggable != null) {
            loggable.onLogMessage(tag, BURIED, message);
        } else {
            Log.i(tag, message);
        }
    }

    private static void log(Severity severity, String tag, String message) {
        if (severity.ordinal() < sSeverity.ordinal()) {
            return;
        }
        Loggable loggable = sLoggable;
        if (loggable != null) {
            loggable.onLogMessage(tag, severity.level, message);
        } else {
            Log.println(severity == Severity.LS_ERROR ? Log.ERROR : severity == Severity.LS_WARNING ? Log.WARN : Log.DEBUG,
                    tag, String.valueOf(message));
        }
    }
}
