package app.core.util;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

/**
 * The meeting SDK's toast helper (imported under many package names; this is the one class).
 * Shows a toast on the main thread from any thread; in debug mode each text is also logged.
 */
public final class ToastUtils2 {
    private static final String TAG = "ToastUtils2";
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static Application sApplication;
    private static boolean sDebug;
    private static Toast sToast;

    private ToastUtils2() {
    }

    public static void init(Application application) {
        sApplication = application;
    }

    public static void setDebug(boolean debug) {
        sDebug = debug;
    }

    public static void show(CharSequence text) {
        showWithDuration(text, Toast.LENGTH_SHORT);
    }

    public static void showShort(CharSequence text) {
        showWithDuration(text, Toast.LENGTH_SHORT);
    }

    public static void showToast(CharSequence text) {
        showWithDuration(text, Toast.LENGTH_SHORT);
    }

    public static void showLong(CharSequence text) {
        showWithDuration(text, Toast.LENGTH_LONG);
    }

    public static void showShortRes(int resId) {
        if (sApplication != null) {
            showShort(sApplication.getString(resId));
        }
    }

    /** duration: Toast.LENGTH_SHORT / LENGTH_LONG, or milliseconds (up to 2000 short, longer long). */
    public static void showWithDuration(CharSequence text, int duration) {
        if (sApplication == null || TextUtils.isEmpty(text)) {
            return;
        }
        if (sDebug) {
            Log.d(TAG, String.valueOf(text));
        }
        int length = duration == Toast.LENGTH_LONG || duration > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT;
        Runnable r = () -> {
            if (sToast != null) {
                sToast.cancel();
            }
            sToast = Toast.makeText(sApplication, text, length);
            sToast.show();
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            MAIN.post(r);
        }
    }
}
