/*
 * Wraps the system NotificationManager: posts high-priority notifications on one shared channel,
 * cancels them by id or all at once, reports whether the app may show notifications and opens the
 * matching settings screen. One instance is shared through a lazy holder, and the manager is
 * looked up from the Application held by AppManager on first use, then cached. The posting,
 * cancelling and query methods catch every exception, print it and, apart from the two cancel
 * methods, report it through BuriedPointTracker, so callers never see a failure.
 * openNotificationSettings falls back to the app-details screen when the notification-settings
 * intent cannot start.
 */
package com.vallalor.cloudmeeting.base.notification;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.app.NotificationCompat;

import com.vallalor.cloudmeeting.mobilesdk.R;
import com.jess.arms.integration.AppManager;

import app.tracking.BuriedPointTracker;

public class NotificationHelper {

    private NotificationHelper() {
    }

    public static NotificationHelper getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * The JVM initialises this holder only on the first getInstance call, and class initialisation
     * is serialised by the runtime, so exactly one instance is created without explicit locking.
     */
    private static class SingletonHolder {
        private static final NotificationHelper INSTANCE = new NotificationHelper();
    }

    /**
     * Null until getNotificationManager first runs; areNotificationsEnabled bypasses this cache
     * and fetches its own manager.
     */
    private NotificationManager notificationManager;
    private final String tag = "CtsiNotificationManager";
    /**
     * Every notification shares this channel id; creating a channel with an id that already exists
     * does not change its importance, so a later edit to IMPORTANCE_HIGH only reaches new
     * installs.
     */
    private final String channelId = "CHANNEL_MEETING_MESSAGE_ID";
    private final String channelName = "CHANNEL_MEETING_MESSAGE_NAME";

    private NotificationManager getNotificationManager() {
        if (notificationManager == null) {
            notificationManager = (NotificationManager) AppManager.getAppManager().getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        }
        return notificationManager;
    }
    /**
     * Fallback that opens the system app-details screen for this package; FLAG_ACTIVITY_NEW_TASK
     * is required because the activity is started from the Application context, not from an
     * Activity.
     */
    private void openAppNotificationDetail(){
        try {
            Context context = AppManager.getAppManager().getApplication();
            Intent localIntent = new Intent();
            localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            localIntent.setData(Uri.fromParts("package", context.getPackageName(), null));
            context.startActivity(localIntent);
        } catch (Exception e) {
            e.printStackTrace();
            BuriedPointTracker.getInstance().logAndTrackEvent(tag,"openNotificationDetailActivity error 2 :" + e.getMessage());
        }
    }

    public void cancelAll() {
        try {
            getNotificationManager().cancelAll();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void cancel(int id) {
        try {
            getNotificationManager().cancel(id);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reusing an id replaces the notification already shown instead of adding a second one.
     * cancel takes the same id.
     */
    public void showNotification(int id, String title, String content, PendingIntent pendingIntent) {
        try {
            // 创建通知渠道
            NotificationChannel notificationChannel = new NotificationChannel(
                    channelId,
                    channelName,
                    NotificationManager.IMPORTANCE_HIGH);
            // Runs on every call; repeating it is harmless because an existing channel keeps its
            // settings.
            getNotificationManager().createNotificationChannel(notificationChannel);

            Application app = AppManager.getAppManager().getApplication();
            // BigTextStyle lets long content expand past one line, auto-cancel removes the
            // notification when tapped, and the tap fires the caller's PendingIntent, which may be
            // null, in which case tapping opens nothing.
            NotificationCompat.Builder notificationBuilder =
                    new NotificationCompat.Builder(app, channelId)
                            .setSmallIcon(R.mipmap.base_ic_notification)
                            .setContentTitle(title)
                            .setContentText(content)
                            .setStyle(new NotificationCompat.BigTextStyle().bigText(content))
                            .setDefaults(NotificationCompat.DEFAULT_SOUND)
                            .setPriority(NotificationCompat.PRIORITY_HIGH)
                            .setAutoCancel(true)
                            .setContentIntent(pendingIntent);

            Notification notification = notificationBuilder.build();
            getNotificationManager().notify(id, notification);
        } catch (Exception e) {
            e.printStackTrace();
            BuriedPointTracker.getInstance().logAndTrackEvent(tag,"createNotification error :" + e.getMessage());
        }
    }


    /**
     * Any exception yields true, so a failed check reads as enabled.
     */
    public boolean areNotificationsEnabled() {
        try {
            NotificationManager notificationManager = (NotificationManager) AppManager.getAppManager().getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
            return notificationManager.areNotificationsEnabled();
        } catch (Exception e) {
            e.printStackTrace();
            BuriedPointTracker.getInstance().logAndTrackEvent(tag,"hasNotificationPermission error :" + e.getMessage());
        }
        return true;
    }

    /**
     * Opens this app's notification settings by passing the package name as an extra; if starting
     * it throws, the error is logged and openAppNotificationDetail is tried instead. The
     * Application lookup sits outside the try, so a failure there is not caught.
     */
    public void openNotificationSettings() {
        Context context = AppManager.getAppManager().getApplication();
        try {
            Intent localIntent = new Intent();
            localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            localIntent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            localIntent.putExtra("android.provider.extra.APP_PACKAGE", context.getPackageName());
            context.startActivity(localIntent);
        } catch (Exception e) {
            e.printStackTrace();
            BuriedPointTracker.getInstance().logAndTrackEvent(tag,"openNotificationDetailActivity error 1 :" + e.getMessage());
            openAppNotificationDetail();
        }
    }
}
