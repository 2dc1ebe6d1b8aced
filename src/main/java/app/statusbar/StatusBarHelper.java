package app.statusbar;

import android.content.res.Resources;

/** Height of the system status bar, from the framework's status_bar_height dimension. */
public class StatusBarHelper {
    public static int getStatusBarHeight() {
        Resources res = Resources.getSystem();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }
}
