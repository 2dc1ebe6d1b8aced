package com.pelronor;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/** The statistics agent's app key: manifest meta-data UMS_APPKEY. */
public class AppConfig {
    public static String getAppKey(Context context) {
        try {
            ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return ai.metaData == null ? "" : String.valueOf(ai.metaData.get("UMS_APPKEY"));
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
