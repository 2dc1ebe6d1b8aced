/*
 * Keeps the application context in a static field for the whole library and initializes the shared
 * helpers from it.
 */
package pub.ydl.android;

import android.app.Application;
import android.content.Context;
import android.view.Gravity;

import pub.ydl.android.util.SPUtil;
import pub.ydl.android.util.ToastUtil;

public class YdlUtil {

    private static Context sContext;

    public static Context getAppContext() {
        return sContext;
    }

    /**
     * 所有ydl实用工具所需的公共基本初始化。
     *
     * @param application 应用程序context
     */
    public static void init(Application application) {
        // Debug logging defaults to off.
        init(application, false);
    }

    public static void init(Application application, boolean debug) {
        // Only the application-level context is stored statically, so no Activity is held.
        sContext = application.getApplicationContext();
        SPUtil.init(sContext);
        ToastUtil.init(sContext, Gravity.CENTER);
        CrashHandler.getInstance().init(sContext);
        Log.doLog(debug);
    }

}
