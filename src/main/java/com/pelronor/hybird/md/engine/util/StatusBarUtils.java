package com.pelronor.hybird.md.engine.util;

import android.app.Activity;
import android.view.View;

/** Dark or light status bar text. */
public class StatusBarUtils {
    /** Dark text on a light bar; returns the type set (1), or 0 before Android 6. */
    public static int StatusBarLightMode(Activity activity) {
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.M) {
            return 0;
        }
        View d = activity.getWindow().getDecorView();
        d.setSystemUiVisibility(d.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        return 1;
    }

    public static void StatusBarLightMode(Activity activity, int type) {
        StatusBarLightMode(activity);
    }

    public static void StatusBarDarkMode(Activity activity, int type) {
        View d = activity.getWindow().getDecorView();
        d.setSystemUiVisibility(d.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
