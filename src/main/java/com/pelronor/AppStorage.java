package com.pelronor;

import android.content.Context;
import android.content.SharedPreferences;

/** The pages' preferences (md.setPrefs / getPrefs), one file for the app. */
public class AppStorage {
    private static AppStorage instance;
    private final SharedPreferences prefs;

    private AppStorage(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("md_prefs", Context.MODE_PRIVATE);
    }

    public static synchronized AppStorage getInstance(Context context) {
        if (instance == null) {
            instance = new AppStorage(context);
        }
        return instance;
    }

    public void put(Context context, String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public void save(Context context, String key, String value) {
        put(context, key, value);
    }

    public void putString(Context context, String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public String get(Context context, String key) {
        return prefs.getString(key, null);
    }

    public String getString(Context context, String key) {
        return prefs.getString(key, null);
    }

    public void remove(Context context, String key) {
        prefs.edit().remove(key).apply();
    }

    public void remove(String key) {
        prefs.edit().remove(key).apply();
    }

    public void clear(Context context) {
        prefs.edit().clear().apply();
    }

    public void clear() {
        prefs.edit().clear().apply();
    }
}
