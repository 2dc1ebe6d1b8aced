package com.pelronor;

import android.util.Log;

public class Logger {
    /** level: 0 debug, 1 info, 2 warn, 3 error. */
    public static void log(String tag, int type, String msg, int level) {
        String t = tag == null || tag.isEmpty() ? "MDEngine" : tag;
        switch (level) {
            case 3: Log.e(t, String.valueOf(msg)); break;
            case 2: Log.w(t, String.valueOf(msg)); break;
            case 1: Log.i(t, String.valueOf(msg)); break;
            default: Log.d(t, String.valueOf(msg));
        }
    }
}
