package com.belvalin.ybtproduct.core.helper;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's global preferences (file "com.neusoft.si.base.gloabl", which other classes open by name).
 */
public class AppGlobalHelper {

    public static final String PREF_NAME = "com.neusoft.si.base.gloabl";
    private static final String PREF_FIRST_INSTALL = "pref_first_install";

    private static SharedPreferences prefs(Context ctx) {
        return ctx.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /** null when absent. */
    public static String getSharePrefStr(Context ctx, String key) {
        return prefs(ctx).getString(key, null);
    }

    /** 0 when absent. */
    public static int getSharePrefInt(Context ctx, String key) {
        return prefs(ctx).getInt(key, 0);
    }

    public static void setSharePref(Context ctx, String key, int value) {
        prefs(ctx).edit().putInt(key, value).commit();
    }

    public static void setSharePref(Context ctx, String key, String value) {
        prefs(ctx).edit().putString(key, value).commit();
    }

    public static void clearSharePref(Context ctx, String key) {
        prefs(ctx).edit().remove(key).commit();
    }

    public static boolean isFirstInstall(Context ctx) {
        return !prefs(ctx).contains(PREF_FIRST_INSTALL);
    }

    public static void setFirstInstall(Context ctx) {
        prefs(ctx).edit().putBoolean(PREF_FIRST_INSTALL, false).commit();
    }
}
