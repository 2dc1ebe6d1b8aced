// Stand-in for BasePopup's (obfuscated) global context holder: a() the application context,
// b().c() the last activity a popup was made for.
package com.vallalor.razerdp.basepopup;

import android.app.Activity;
import android.content.Context;

import java.lang.ref.WeakReference;

public final class d {
    private static final d INSTANCE = new d();
    private static Context sAppContext;
    private WeakReference<Activity> lastActivity;

    static void attach(Context context) {
        if (context == null) {
            return;
        }
        sAppContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        Activity activity = BasePopupWindow.activityOf(context);
        if (activity != null) {
            INSTANCE.lastActivity = new WeakReference<>(activity);
        }
    }

    public static Context a() {
        return sAppContext;
    }

    public static d b() {
        return INSTANCE;
    }

    public Activity c() {
        return lastActivity == null ? null : lastActivity.get();
    }
}
