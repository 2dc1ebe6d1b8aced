package com.pelronor.hybird.md.engine.util;

import android.content.Context;
import android.os.Build;

public class AppInfoUtil {
    /** Both the device and the app's targetSdk are Android 11 (30) or later. */
    public static boolean isTargetOverOrThirty(Context context) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && context.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.R;
    }
}
