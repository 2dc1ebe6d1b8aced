package com.vallalor.cloudmeeting.meet.sdk;

import android.util.Log;

/**
 * The meeting SDK's log. Messages at or above the injected severity go to the injected
 * {@link Loggable} (the app's log), the rest only to Logcat. Buried points always go to the
 * Loggable, with the level "Buried", for the app's tracker.
 */
public class CtsiLogging {
    public interface Loggable {
        void onLogMessage(String tag, String level, String message);
    }

    public enum Severity {
        LS_VERBOSE, LS_DEBUG, LS_INFO, LS_WARNING, LS_ERROR, LS_NONE
    }

    private static volatile Loggable sLoggable;
    private static volatile Severity sSeverity = Severity.LS_INFO;

    public static void injectLoggable(Loggable loggable, Severity severity) {
        sLoggable = loggable;
        sSeverity = severity;
    }

    private static void log(Severity severity, String level, String tag, String message) {
        Loggable loggable = sLoggable;
        if (loggable != null && severity.ordinal() >= sSeverity.ordinal()) {
            loggable.onLogMessage(tag, level, message);
        } else {
            Log.println(Log.VERBOSE + severity.ordinal(), tag, message);
        }
    }

    public static void v(String tag, String message) {
        log(Severity.LS_VERBOSE, "Verbose", tag, message);
    }

    public static void d(String tag, String message) {
        log(Severity.LS_DEBUG, "Debug", tag, message);
    }

    public static void w(String tag, String message) {
        log(Severity.LS_WARNING, "Warning", tag, message);
    }

    public static void e(String tag, String message) {
        log(Severity.LS_ERROR, "Error", tag, message);
    }

    public static void buried(String tag, String message) {
        Loggable loggable = sLoggable;
        if (loggable != null) {
            loggable.onLogMessage(tag, "Buried", message);
        } else {
            Log.i(tag, message);
        }
    }
}
