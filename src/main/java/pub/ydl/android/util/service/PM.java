/*
 * Returns the PackageManager of the application context held by YdlUtil.
 */
package pub.ydl.android.util.service;

import android.content.pm.PackageManager;

import pub.ydl.android.YdlUtil;

public class PM {
    public static PackageManager get() {
        return YdlUtil.getAppContext().getPackageManager();
    }
}
