package com.belvalin.ybtproduct.base.utils;

import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import com.pelronor.hybird.md.engine.util.StatusBarUtils;

/**
 * Status bar colour and icon mode; the icon mode itself is set by the engine's StatusBarUtils.
 * The int returned by statusBarLightMode is the mode type that was applied (0: none), to be
 * passed back to statusBarLightMode/statusBarDarkMode later.
 */
public class StatusBarUtil {

    public static final int TYPE_NONE = 0;
    public static final int TYPE_ANDROID_M = 3;

    /** Dark icons on a light status bar. */
    public static int statusBarLightMode(Activity activity) {
        return StatusBarUtils.StatusBarLightMode(activity) == 0 ? TYPE_NONE : TYPE_ANDROID_M;
    }

    public static void statusBarLightMode(Activity activity, int type) {
        if (type == TYPE_ANDROID_M) {
            StatusBarUtils.StatusBarLightMode(activity);
        }
    }

    /** Light icons on a dark status bar. */
    public static void statusBarDarkMode(Activity activity, int type) {
        if (type == TYPE_ANDROID_M) {
            StatusBarUtils.StatusBarDarkMode(activity, type);
        }
    }

    /** colorId is a colour resource. */
    public static void setStatusBarColor(Activity activity, int colorId) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(activity, colorId));
    }
}
