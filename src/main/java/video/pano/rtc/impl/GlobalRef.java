package video.pano.rtc.impl;

import android.content.Context;

/**
 * The application context, for the RTC layer's classes that are built without one.
 */
public class GlobalRef {
    public static Context applicationContext;

    public static void init(Context context) {
        applicationContext = context.getApplicationContext();
    }
}
