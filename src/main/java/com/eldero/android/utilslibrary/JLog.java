package com.eldero.android.utilslibrary;

import android.util.Log;

public class JLog {
    public static void v(String msg) {
        Log.v("JSSDK", String.valueOf(msg));
    }
}
