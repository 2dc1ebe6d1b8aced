package com.pelronor;

import android.content.Context;
import android.content.SharedPreferences;

/** The privacy consent flags. */
public class PrivacyPrefs {
    private final SharedPreferences prefs;

    public PrivacyPrefs(Context context) {
        prefs = context.getSharedPreferences("md_privacy", Context.MODE_PRIVATE);
    }

    public Object get(String key, Object def) {
        Object v = prefs.getAll().get(key);
        return v == null ? def : v;
    }

    public void put(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }
}
