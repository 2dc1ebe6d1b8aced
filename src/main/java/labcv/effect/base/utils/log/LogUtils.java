package labcv.effect.base.utils.log;

import android.util.Log;

/** Error log of the effect media classes. */
public class LogUtils {
    private static final String TAG = "labcv";

    public static void error(String msg) {
        Log.e(TAG, msg);
    }
}
