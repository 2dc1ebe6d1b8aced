package com.belvalin.ybtproduct.base.utils;

import android.app.NotificationManager;
import android.content.Context;

/**
 * The launcher badge follows the app's notifications; resetting it clears them.
 */
public class BadgeUtil {

    public static void resetBadgeCount(Context ctx, int iconRes) {
        NotificationManager nm = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm != null) nm.cancelAll();
    }
}
