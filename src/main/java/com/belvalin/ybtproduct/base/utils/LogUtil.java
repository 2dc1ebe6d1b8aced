package com.belvalin.ybtproduct.base.utils;

import android.util.Log;

public class LogUtil {

    private static String tag(Object t) {
        return t instanceof Class ? ((Class<?>) t).getSimpleName() : String.valueOf(t);
    }

    public static void e(Object tag, String msg) {
        Log.e(tag(tag), String.valueOf(msg));
    }

    public static void d(Object tag, String msg) {
        Log.d(tag(tag), String.valueOf(msg));
    }

    public static void i(Object tag, String msg) {
        Log.i(tag(tag), String.valueOf(msg));
    }

    public static void w(Object tag, String msg) {
        Log.w(tag(tag), String.valueOf(msg));
    }
}
