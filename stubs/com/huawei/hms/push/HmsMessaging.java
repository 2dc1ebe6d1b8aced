// Stand-in for the Huawei HMS Core SDK (com.huawei.hms.push.HmsMessaging): the push switch is kept in the
// app's preferences; HmsMessageService drops messages while it is off.
package com.huawei.hms.push;

import android.content.Context;

import com.huawei.hmf.tasks.Task;

public class HmsMessaging {

    static final String PREFS = "hms_stub";
    static final String KEY_PUSH_ON = "push_on";

    private final Context context;

    private HmsMessaging(Context context) {
        this.context = context.getApplicationContext();
    }

    public static HmsMessaging getInstance(Context context) {
        return new HmsMessaging(context);
    }

    public Task<Void> turnOnPush() {
        return setPush(true);
    }

    public Task<Void> turnOffPush() {
        return setPush(false);
    }

    private Task<Void> setPush(boolean on) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(KEY_PUSH_ON, on).apply();
        return Task.forResult(null);
    }

    static boolean isPushOn(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(KEY_PUSH_ON, true);
    }
}
