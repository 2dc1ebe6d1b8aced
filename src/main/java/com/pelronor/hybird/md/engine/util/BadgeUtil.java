package com.pelronor.hybird.md.engine.util;

import android.content.Context;
import android.content.Intent;

/** The launcher icon's badge, through the badge broadcast launchers listen to. */
public class BadgeUtil {
    public static void setBadgeCount(Context context, int count) {
        Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
        intent.putExtra("badge_count", count);
        intent.putExtra("badge_count_package_name", context.getPackageName());
        intent.putExtra("badge_count_class_name", launcher(context));
        context.sendBroadcast(intent);
        context.getSharedPreferences("md_engine", Context.MODE_PRIVATE).edit().putInt("badge", count).apply();
    }

    private static String launcher(Context context) {
        Intent i = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        return i == null || i.getComponent() == null ? "" : i.getComponent().getClassName();
    }
}
