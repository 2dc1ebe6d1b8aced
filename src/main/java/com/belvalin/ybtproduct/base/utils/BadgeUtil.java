package com.belvalin.ybtproduct.base.utils;

import android.content.Context;

/**
 * The launcher icon's unread badge; the badge broadcast itself is the engine's BadgeUtil.
 */
public class BadgeUtil {

    /** Clears the badge; iconResId is the small icon of the badge's notification. */
    public static void resetBadgeCount(Context context, int iconResId) {
        setBadgeCount(context, 0, iconResId);
    }

    public static void setBadgeCount(Context context, int count, int iconResId) {
        com.pelronor.hybird.md.engine.util.BadgeUtil.setBadgeCount(context, Math.max(count, 0));
    }
}
