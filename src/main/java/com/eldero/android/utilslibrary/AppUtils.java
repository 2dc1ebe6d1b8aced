package com.eldero.android.utilslibrary;

import android.content.Intent;
import android.content.pm.PackageManager;

public class AppUtils {
    public static boolean isInstallApp(String packageName) {
        if (StringUtils.isEmpty(packageName)) return false;
        try {
            UtilsInit.getApp().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void launchApp(String packageName) {
        Intent intent = UtilsInit.getApp().getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) return;
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        UtilsInit.getApp().startActivity(intent);
    }
}
