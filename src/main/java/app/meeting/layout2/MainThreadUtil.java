/*
 * Runs work on the Android main thread through one Handler on the main Looper. The Handler is
 * created lazily under a lock, so concurrent first calls share one instance. runOnMainThread runs
 * the task inline when already on the main thread, while the delayed variant always posts.
 */
package app.meeting.layout2;

import android.os.Handler;
import android.os.Looper;

public class MainThreadUtil {
    private static final Object LOCK = new Object();
    private static Handler mainHandler;

    private static Handler getMainHandler() {
        synchronized (LOCK) {
            if (mainHandler == null) {
                mainHandler = new Handler(Looper.getMainLooper());
            }
            return mainHandler;
        }
    }

    public static void runOnMainThread(Runnable r) {
        if(!isMainThread()){
            getMainHandler().post(r);
        }else{
            r.run();
        }

    }

    public static void runOnMainThreadDelayed(Runnable r, long dulayTime) {
        getMainHandler().postDelayed(r, dulayTime);
    }


    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }
}
