// Stand-in for the Honor Push SDK (com.hihonor.push.sdk.HonorPushClient): after init, hands out this
// device's push token (made once, kept in the app's preferences) and keeps the notification switch.
package com.hihonor.push.sdk;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class HonorPushClient {

    static final String PREFS = "honor_push_stub";
    static final String KEY_TOKEN = "token";
    static final String KEY_NOTIFY_ON = "notify_on";
    /** error code the SDK gives when it is used before init */
    public static final int ERROR_NOT_INIT = 8001;

    private static final HonorPushClient INSTANCE = new HonorPushClient();
    private Context context;

    public static HonorPushClient getInstance() {
        return INSTANCE;
    }

    public void init(Context context, boolean autoInitToken) {
        this.context = context.getApplicationContext();
        if (autoInitToken) {
            token();
        }
    }

    public void getPushToken(HonorPushCallback<String> callback) {
        if (context == null) {
            callback.onFailure(ERROR_NOT_INIT, "HonorPushClient is not initialized");
            return;
        }
        callback.onSuccess(token());
    }

    public void deletePushToken(HonorPushCallback<Void> callback) {
        if (context == null) {
            callback.onFailure(ERROR_NOT_INIT, "HonorPushClient is not initialized");
            return;
        }
        prefs().edit().remove(KEY_TOKEN).apply();
        callback.onSuccess(null);
    }

    public void getNotificationCenterStatus(HonorPushCallback<Boolean> callback) {
        if (context == null) {
            callback.onFailure(ERROR_NOT_INIT, "HonorPushClient is not initialized");
            return;
        }
        callback.onSuccess(prefs().getBoolean(KEY_NOTIFY_ON, false));
    }

    public void turnOnNotificationCenter(HonorPushCallback<Void> callback) {
        setNotify(true, callback);
    }

    public void turnOffNotificationCenter(HonorPushCallback<Void> callback) {
        setNotify(false, callback);
    }

    private void setNotify(boolean on, HonorPushCallback<Void> callback) {
        if (context == null) {
            callback.onFailure(ERROR_NOT_INIT, "HonorPushClient is not initialized");
            return;
        }
        prefs().edit().putBoolean(KEY_NOTIFY_ON, on).apply();
        callback.onSuccess(null);
    }

    private String token() {
        String token = prefs().getString(KEY_TOKEN, null);
        if (token == null) {
            token = "HN" + UUID.randomUUID().toString().replace("-", "");
            prefs().edit().putString(KEY_TOKEN, token).apply();
        }
        return token;
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
