package com.pelronor.hybird.md.engine.util;

import android.app.Activity;

public class MDNativeUtils {
    public static int getNavBarHeight(Activity activity) {
        int id = activity.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }
}
