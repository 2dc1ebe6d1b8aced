/*
 * Wraps PackageManager: one method returns this app's launcher intent, the other lists the
 * activities that can handle an intent.
 */
package pub.ydl.android.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.List;

public class IntentUtil {

    public static Intent getLaunchIntent(Context context) {
        // Null when the package declares no launcher activity.
        return context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
    }

    public static List<ResolveInfo> listActivity(Context context, Intent intent) {
        PackageManager pm = context.getPackageManager();
        // MATCH_DEFAULT_ONLY keeps only activities whose filters include CATEGORY_DEFAULT.
        return pm.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
    }

}
