// Stand-in for the OPPO (HeyTap) Push SDK (com.heytap.msp.push.HeytapPushManager): registering makes this
// device's register id for the app key (kept in the app's preferences) and reports it to the callback;
// push is supported on OPPO / realme / OnePlus devices only; pause and resume gate the data messages.
package com.heytap.msp.push;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;

import com.heytap.msp.push.callback.ICallBackResultService;

import java.util.UUID;

public class HeytapPushManager {

    /** response code for a missing app key or secret */
    public static final int CODE_INVALID_PARAMS = -2;

    private static Context sContext;
    private static ICallBackResultService sCallback;
    private static String sAppKey;
    private static volatile boolean sPaused;

    public static void init(Context context, boolean debug) {
        sContext = context.getApplicationContext();
    }

    public static boolean isSupportPush(Context context) {
        String m = Build.MANUFACTURER;
        return "oppo".equalsIgnoreCase(m) || "realme".equalsIgnoreCase(m) || "oneplus".equalsIgnoreCase(m);
    }

    public static void register(Context context, String appKey, String appSecret, ICallBackResultService callback) {
        sCallback = callback;
        sAppKey = appKey;
        if (TextUtils.isEmpty(appKey) || TextUtils.isEmpty(appSecret)) {
            callback.onRegister(CODE_INVALID_PARAMS, "invalid app key or secret", context.getPackageName(), null);
            return;
        }
        SharedPreferences prefs = prefs(context);
        String registerId = prefs.getString("registerId_" + appKey, null);
        if (registerId == null) {
            registerId = "OPPO_" + UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("registerId_" + appKey, registerId).apply();
        }
        sPaused = false;
        callback.onRegister(0, registerId, context.getPackageName(), null);
    }

    public static void requestNotificationPermission() {
        // the notification permission is the system's; nothing to ask for here
    }

    public static void pausePush() {
        sPaused = true;
    }

    public static void resumePush() {
        sPaused = false;
    }

    public static boolean isPaused() {
        return sPaused;
    }

    public static void unRegister() {
        if (sContext == null) {
            return;
        }
        prefs(sContext).edit().remove("registerId_" + sAppKey).apply();
        if (sCallback != null) {
            sCallback.onUnRegister(0, sContext.getPackageName(), null);
        }
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences("heytap_push_stub", Context.MODE_PRIVATE);
    }
}
