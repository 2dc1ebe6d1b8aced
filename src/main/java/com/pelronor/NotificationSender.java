package com.pelronor;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import org.json.JSONObject;

/** Local notifications of the pages: {"id":..,"title":..,"content":..,"extra":..}; a tap opens the app. */
public class NotificationSender {
    public static final String CHANNEL = "md_local";
    private static NotificationSender instance;
    private final Context context;

    private NotificationSender(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized NotificationSender getInstance(Context context) {
        if (instance == null) {
            instance = new NotificationSender(context);
        }
        return instance;
    }

    /** Posts the notification; returns its id, or -1 for bad params. */
    public int send(String json, Context ctx) {
        JSONObject o;
        try {
            o = new JSONObject(json);
        } catch (Exception e) {
            return -1;
        }
        int id = o.optInt("id", (int) (System.currentTimeMillis() & 0xfffffff));
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            nm.createNotificationChannel(new NotificationChannel(CHANNEL, "MD", NotificationManager.IMPORTANCE_DEFAULT));
        }
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent == null) {
            intent = new Intent();
        }
        intent.setAction("com.pelronor.sendLocalNotification");
        intent.putExtra("extra", o.optString("extra"));
        PendingIntent pi = PendingIntent.getActivity(context, id, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Builder b = new NotificationCompat.Builder(context, CHANNEL)
                .setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle(o.optString("title"))
                .setContentText(o.optString("content"))
                .setAutoCancel(true)
                .setContentIntent(pi);
        nm.notify(id, b.build());
        return id;
    }

    /** Cancels one notification; id 0 cancels all. */
    public void cancel(int id) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (id == 0) {
            nm.cancelAll();
        } else {
            nm.cancel(id);
        }
    }
}
