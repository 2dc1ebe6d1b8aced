// Stand-in for JPush's (JIGUANG) collection switch cn.jiguang.api.utils.JCollectionAuth: keeps
// whether the app allows the push SDK to collect device data.
package cn.jiguang.api.utils;

import android.content.Context;

public class JCollectionAuth {

    private static volatile boolean auth = true;

    public static void setAuth(Context context, boolean auth) {
        JCollectionAuth.auth = auth;
    }

    public static boolean getAuth(Context context) {
        return auth;
    }
}
