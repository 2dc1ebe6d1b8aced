package com.belvalin.ybtproduct.core.helper;

import android.content.Context;

import java.io.File;

/**
 * The app's working folders, made on first use.
 */
public class AppSystem {

    /** Image cache folder. */
    public static File getAppCachePath(Context context) {
        return dir(context.getCacheDir(), "images");
    }

    /** Where downloaded update packages go. */
    public static File getAppUpdatePath(Context context) {
        File base = context.getExternalFilesDir(null);
        return dir(base != null ? base : context.getFilesDir(), "update");
    }

    private static File dir(File parent, String name) {
        File dir = new File(parent, name);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
}
