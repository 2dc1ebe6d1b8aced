package com.eldero.android.utilslibrary;

import android.app.Application;
import android.content.Context;

/**
 * Holds the Application that the JS-SDK's helpers work with (set by ElderoJSSDK.initJSSDK).
 */
public class UtilsInit {
    private static Application sApp;

    public static void init(Context context) {
        if (context != null) {
            sApp = (Application) context.getApplicationContext();
        }
    }

    /** the running application (ActivityThread's), else the one given to init */
    public static Application getApp() {
        try {
            Application app = (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
            if (app != null) return app;
        } catch (Exception ignored) {
        }
        if (sApp == null) throw new IllegalStateException("UtilsInit.init was not called");
        return sApp;
    }
}
