package com.pelronor;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The pages' key-value store: the plain file (setPrefs) or, with {@code microAppShared} set, the file the
 * micro-apps share (setmPrefs).
 */
public class SharedPrefsStore {
    private static SharedPrefsStore instance;

    public static synchronized SharedPrefsStore getInstance(Context context) {
        if (instance == null) {
            instance = new SharedPrefsStore();
        }
        return instance;
    }

    private SharedPreferences prefs(Context context, boolean microAppShared) {
        return context.getApplicationContext().getSharedPreferences(microAppShared ? "md_mprefs" : "md_prefs", Context.MODE_PRIVATE);
    }

    public void save(Context context, String key, String value, boolean microAppShared) {
        prefs(context, microAppShared).edit().putString(key, value).apply();
    }

    public String getValue(Context context, String key, boolean microAppShared) {
        return prefs(context, microAppShared).getString(key, null);
    }

    public void remove(Context context, String key, boolean microAppShared) {
        prefs(context, microAppShared).edit().remove(key).apply();
    }

    public void clear(Context context, boolean microAppShared) {
        prefs(context, microAppShared).edit().clear().apply();
    }
}
