/*
 * Ends the user session and sends the app back to the login screen. forceLogout guards against
 * repeated calls with a static flag, which a Runnable on the main thread resets one second later.
 * It then clears the tracking id and the stored session data, and routes to the login activity in
 * a new task, passing the triggering event. navigateToLogin does only the routing.
 */
package app.session;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.android.arouter.launcher.ARouter;
import com.vallalor.cloudmeeting.base.api.event.EventOnline;

import app.tracking.BuriedPointTracker;
import pub.ydl.android.Log;
import pub.ydl.android.util.SPUtil;

public class LogoutHelper {
    public static boolean loggingOut;

    public static void forceLogout(EventOnline event) {
        // Calls that arrive before the delayed reset runs are dropped, so a burst of events opens
        // the login screen once.
        if (loggingOut) {
            return;
        }
        loggingOut = true;

        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                loggingOut = false;
            }
        }, 1000L);

        BuriedPointTracker.getInstance().setUserUniqueId(null);
        clearSession();
        ARouter.getInstance().build("/login_mobile/LoginActivity")
                .withSerializable("event_online", event)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                .navigation();

        Log.w("退出登录.回到首页");
    }

    public static void clearSession() {
        UserSession.clearAll();
        SPUtil.save("cid", null);
        SPUtil.save("meetingPwd", null);
        SPUtil.save("isE189Login", false);
    }

    public static void navigateToLogin() {
        ARouter.getInstance().build("/login_mobile/LoginActivity")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                .navigation();
    }

}
