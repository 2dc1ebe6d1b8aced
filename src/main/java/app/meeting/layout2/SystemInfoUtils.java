package app.meeting.layout2;

import android.app.ActivityManager;
import android.content.Context;

import java.util.Locale;

/** Device facts for the network-info page. */
public class SystemInfoUtils {
    public static int getCpuCoreCount() {
        return Runtime.getRuntime().availableProcessors();
    }

    /** Total RAM as text, e.g. "3.6 GB". */
    public static String getTotalMemoryText(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        if (am != null) {
            am.getMemoryInfo(info);
        }
        return String.format(Locale.US, "%.1f GB", info.totalMem / (1024.0 * 1024 * 1024));
    }
}
