/*
 * Stores and reads long and String values in one private SharedPreferences file through a lazily
 * created singleton. Each call takes a Context and reopens the file by its fixed name, so the
 * instance keeps no per-file state of its own. Missing keys read back as 0 for longs and as an
 * empty string for Strings.
 */
package com.belvalin.ybtproduct.jtcweb.data;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesUtils {

    private static SharedPreferencesUtils sharedPreferencesUtils;

    private SharedPreferencesUtils() {
    }

    private static SharedPreferences getSharedPreferences(Context context) {
        return context.getSharedPreferences("com.neusoft.si.base.Time", Context.MODE_PRIVATE);
    }


    public static SharedPreferencesUtils getInstance() {
        if (sharedPreferencesUtils == null) {
            sharedPreferencesUtils = new SharedPreferencesUtils();
        }
        return sharedPreferencesUtils;
    }


    /**
     * 存值 long
     */
    public void setValue(Context context, String key, long value) {
        SharedPreferences preferences = getSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong(key, value);
        // apply updates the in-memory copy at once and writes to disk in the background, so a
        // later get on the same file already sees the new value.
        editor.apply();
    }

    /**
     * 存值 String
     */
    public void setValue(Context context, String key, String value) {
        SharedPreferences preferences = getSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, value);
        editor.apply();
    }

    /**
     * 获取long值
     */
    public Long getLongValue(Context context, String key) {
        SharedPreferences preferences = getSharedPreferences(context);
        // A key that is absent yields 0, which a caller cannot tell apart from a stored 0.
        return preferences.getLong(key, 0);
    }

    /**
     * 获取String值
     */
    public String getStringValue(Context context, String key) {
        SharedPreferences preferences = getSharedPreferences(context);
        return preferences.getString(key, "");
    }
}
