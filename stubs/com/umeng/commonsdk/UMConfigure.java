// Stand-in for the Umeng analytics SDK (com.umeng.commonsdk.UMConfigure): records the
// pre-init and the init the app makes; collects and sends nothing.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {

    public static final int DEVICE_TYPE_PHONE = 1;
    public static final int DEVICE_TYPE_BOX = 2;

    private static volatile boolean preInited;
    private static volatile boolean inited;
    private static volatile String appKey;
    private static volatile String channel;

    /** Before privacy consent: only remembers the key and channel. */
    public static void preInit(Context context, String appkey, String channel) {
        UMConfigure.appKey = appkey;
        UMConfigure.channel = channel;
        preInited = true;
    }

    /** After privacy consent. */
    public static void init(Context context, int deviceType, String pushSecret) {
        inited = true;
    }

    public static boolean isPreInited() {
        return preInited;
    }

    public static boolean getInitStatus() {
        return inited;
    }
}
