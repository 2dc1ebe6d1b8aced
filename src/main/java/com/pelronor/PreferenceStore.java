package com.pelronor;

import android.content.Context;

/** The parameters the statistics server hands out. */
public class PreferenceStore {
    private final Context context;

    public PreferenceStore(Context context) {
        this.context = context;
    }

    public void setValue(String key, String value) {
        context.getSharedPreferences("ums_parameters", Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    public String getValue(String key) {
        return context.getSharedPreferences("ums_parameters", Context.MODE_PRIVATE).getString(key, null);
    }
}
