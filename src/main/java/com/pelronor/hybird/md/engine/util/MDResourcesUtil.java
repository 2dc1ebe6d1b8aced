package com.pelronor.hybird.md.engine.util;

import android.content.Context;
import android.content.pm.PackageManager;

import com.pelronor.hybird.md.engine.context.MDApplication;

public class MDResourcesUtil {
    public static String getPackageVersion() {
        Context c = MDApplication.getInstance();
        try {
            return c.getPackageManager().getPackageInfo(c.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static int getResIdID(Context context, String name) {
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }

    public static int getResLayoutID(Context context, String name) {
        return context.getResources().getIdentifier(name, "layout", context.getPackageName());
    }

    /** The app's id / layout by name (photo browser). */
    public static int getResIdID(String name) {
        return getResIdID(MDApplication.getInstance(), name);
    }

    public static int getResLayoutID(String name) {
        return getResLayoutID(MDApplication.getInstance(), name);
    }
}
