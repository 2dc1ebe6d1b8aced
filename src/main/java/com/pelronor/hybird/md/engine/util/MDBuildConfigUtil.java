package com.pelronor.hybird.md.engine.util;

import android.content.Context;

/** A field of the app's BuildConfig, or null. */
public class MDBuildConfigUtil {
    public static Object getBuildConfigValue(Context context, String field) {
        try {
            Class<?> c = Class.forName(context.getPackageName() + ".BuildConfig");
            return c.getField(field).get(null);
        } catch (Exception e) {
            return null;
        }
    }
}
