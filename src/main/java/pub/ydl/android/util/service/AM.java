/*
 * Shortcuts to the ActivityManager system service, looked up either from YdlUtil's application
 * context or from a context the caller passes in.
 */
package pub.ydl.android.util.service;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

import pub.ydl.android.YdlUtil;

/**
 * ActivityManager
 */
public class AM {
    public static ActivityManager get() {
        return get(YdlUtil.getAppContext());
    }

    public static ActivityManager get(Context context) {
        return (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
    }

    public static List<ActivityManager.RunningAppProcessInfo> getRunningAppProcesses(Context context) {
        // On newer Android releases this returns only the calling app's own processes.
        return get(context).getRunningAppProcesses();
    }
}
