package com.pelronor.hybird.md.engine.util;

import android.content.Context;

/** The engine's own preferences file. */
public class MDSharedPreference {
    private static final String FILE = "md_engine";

    public MDSharedPreference(Context context) {
    }

    public void saveData(Context context, String key, String value) {
        context.getSharedPreferences(FILE, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    public static String getData(Context context, String key) {
        return context.getSharedPreferences(FILE, Context.MODE_PRIVATE).getString(key, null);
    }
}
