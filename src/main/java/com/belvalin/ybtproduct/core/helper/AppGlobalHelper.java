package com.belvalin.ybtproduct.core.helper;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's global preferences (one file, shared with the code that opens it by name).
 */
public class AppGlobalHelper {

    public static final String PREF_NAME = "com.neusoft.si.base.gloabl";
    private static final String PREF_FIRST_INSTALL = "pref_first_install";

    private static SharedPreferences pref(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /** null when the key is absent. */
    public static String getSharePrefStr(Context context, String key) {
        return pref(context).getString(key, null);
    }

    /** 0 when the key is absent. */
    public static int getSharePrefInt(Context context, String key) {
        return pref(context).getInt(key, 0);
    }

    public static void setSharePref(Context context, String key, String value) {
        pref(context).edit().putString(key, value).commit();
    }

    public static void setSharePref(Context context, String key, int value) {
        pref(context).edit().putInt(key, value).commit();
    }

    public static void clearSharePref(Context context, String key) {
        pref(context).edit().remove(key).commit();
    }

    /** True until setFirstInstall has been called once. */
    public static boolean isFirstInstall(Context context) {
        return pref(context).getBoolean(PREF_FIRST_INSTALL, true);
    }

    public static void setFirstInstall(Context context) {
        pref(context).edit().putBoolean(PREF_FIRST_INSTALL, false).commit();
    }
}
