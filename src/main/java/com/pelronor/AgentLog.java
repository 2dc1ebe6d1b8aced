package com.pelronor;

import android.util.Log;

public class AgentLog {
    public static void log(String tag, Class<?> from, String msg) {
        Log.d(tag, from.getSimpleName() + ": " + msg);
    }

    public static void log(String tag, Exception e) {
        Log.w(tag, e);
    }
}
