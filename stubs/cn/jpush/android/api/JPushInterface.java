// Stand-in for the JPush SDK's entry cn.jpush.android.api.JPushInterface. init() gives the
// device a registration id (made here and kept in preferences, where the real SDK gets one from
// its server); setAlias keeps the alias and answers the callback on the main thread. Nothing is
// sent anywhere.
package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.UUID;

public class JPushInterface {

    private static final String PREF = "jpush_stand_in";
    private static final String KEY_REGISTRATION_ID = "registration_id";
    private static final String KEY_ALIAS = "alias";

    private static volatile boolean debugMode;
    private static volatile boolean inited;
    private static volatile boolean resumed;

    private static SharedPreferences pref(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREF, Context.MODE_PRIVATE);
    }

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void init(Context context) {
        SharedPreferences pref = pref(context);
        if (pref.getString(KEY_REGISTRATION_ID, null) == null) {
            String id = UUID.randomUUID().toString().replace("-", "").substring(0, 19);
            pref.edit().putString(KEY_REGISTRATION_ID, id).commit();
        }
        inited = true;
    }

    public static boolean isInited() {
        return inited;
    }

    /** "" until init has run once on this device. */
    public static String getRegistrationID(Context context) {
        return pref(context).getString(KEY_REGISTRATION_ID, "");
    }

    public static void setAlias(Context context, final String alias, final TagAliasCallback callback) {
        pref(context).edit().putString(KEY_ALIAS, alias).commit();
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callback.gotResult(0, alias, Collections.<String>emptySet());
                }
            });
        }
    }

    public static String getAlias(Context context) {
        return pref(context).getString(KEY_ALIAS, null);
    }

    public static void onResume(Context context) {
        resumed = true;
    }

    public static void onPause(Context context) {
        resumed = false;
    }
}
