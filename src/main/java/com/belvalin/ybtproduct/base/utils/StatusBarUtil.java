package com.belvalin.ybtproduct.base.utils;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

/**
 * Status bar colour and icon mode. The int returned by statusBarLightMode is the mode type that
 * was applied (0: none), to be passed back to statusBarLightMode/statusBarDarkMode later.
 */
public class StatusBarUtil {

    public static final int TYPE_NONE = 0;
    public static final int TYPE_ANDROID_M = 3;

    /** Dark icons on a light status bar. */
    public static int statusBarLightMode(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            statusBarLightMode(activity, TYPE_ANDROID_M);
            return TYPE_ANDROID_M;
        }
        return TYPE_NONE;
    }

    public static void statusBarLightMode(Activity activity, int type) {
        setLightIcons(activity, type, true);
    }

    /** Light icons on a dark status bar. */
    public static void statusBarDarkMode(Activity activity, int type) {
        setLightIcons(activity, type, false);
    }

    private static void setLightIcons(Activity activity, int type, boolean darkIcons) {
        if (type != TYPE_ANDROID_M || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (darkIcons) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }

    /** colorId is a colour resource. */
    public static void setStatusBarColor(Activity activity, int colorId) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(activity, colorId));
    }
}
