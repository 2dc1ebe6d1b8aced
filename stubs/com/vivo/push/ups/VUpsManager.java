// Stand-in for the vivo Push SDK (com.vivo.push.ups.VUpsManager): the push switch and this device's
// token per app id are kept in the app's preferences; the token is also reported, as vivo does, by a
// broadcast to the app's OpenClientPushMessageReceiver.
package com.vivo.push.ups;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.vivo.push.sdk.OpenClientPushMessageReceiver;

import java.util.UUID;

public class VUpsManager {

    /** return code for a missing app id, key or secret */
    public static final int CODE_INVALID_PARAMS = 10002;
    /** return code for a token request while push is switched off */
    public static final int CODE_PUSH_OFF = 10003;

    static final String PREFS = "vivo_push_stub";
    private static final VUpsManager INSTANCE = new VUpsManager();

    public static VUpsManager getInstance() {
        return INSTANCE;
    }

    public void turnOnPush(Context context, UPSTurnCallback callback) {
        prefs(context).edit().putBoolean("push_on", true).apply();
        callback.onResult(new CodeResult(0));
    }

    public void turnOffPush(Context context, UPSTurnCallback callback) {
        prefs(context).edit().putBoolean("push_on", false).apply();
        callback.onResult(new CodeResult(0));
    }

    public void registerToken(Context context, String appId, String appKey, String appSecret, UPSRegisterCallback callback) {
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(appKey) || TextUtils.isEmpty(appSecret)) {
            callback.onResult(new TokenResult(CODE_INVALID_PARAMS, null));
            return;
        }
        SharedPreferences prefs = prefs(context);
        if (!prefs.getBoolean("push_on", false)) {
            callback.onResult(new TokenResult(CODE_PUSH_OFF, null));
            return;
        }
        String token = prefs.getString("token", null);
        if (token == null) {
            token = "v" + UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("token", token).apply();
        }
        callback.onResult(new TokenResult(0, token));
        Intent intent = new Intent(OpenClientPushMessageReceiver.ACTION);
        intent.setPackage(context.getPackageName());
        intent.putExtra(OpenClientPushMessageReceiver.EXTRA_TYPE, OpenClientPushMessageReceiver.TYPE_REG_ID);
        intent.putExtra(OpenClientPushMessageReceiver.EXTRA_REG_ID, token);
        context.sendBroadcast(intent);
    }

    public void unRegisterToken(Context context, UPSRegisterCallback callback) {
        SharedPreferences prefs = prefs(context);
        String token = prefs.getString("token", null);
        prefs.edit().remove("token").apply();
        callback.onResult(new TokenResult(0, token));
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
