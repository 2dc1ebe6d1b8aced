/*
 * Wraps android.util.Log so that output appears only while MeetingSdk.sIsDebug is true; null or
 * empty messages and null throwables are skipped.
 */
package meeting.launch;

import android.text.TextUtils;
import android.util.Log;

import com.vallalor.cloudmeeting.sdk.MeetingSdk;

class MeetingLog {

    public static void debug(String tag, String msg) {
        if (MeetingSdk.sIsDebug && !TextUtils.isEmpty(msg)) {
            Log.d(tag, msg);
        }
    }

    public static void warn(String tag, String msg) {

        if (MeetingSdk.sIsDebug && !TextUtils.isEmpty(msg)) {
            Log.w(tag, msg);
        }

    }

    public static void warnThrowable(String tag, Throwable throwable){
        if (MeetingSdk.sIsDebug && throwable!=null){
            // Logs the throwable with its stack trace at warning level under the given tag.
            Log.w(tag, throwable);
        }
    }

    public static void error(String tag, String msg){
        if (MeetingSdk.sIsDebug && !TextUtils.isEmpty(msg)){
            Log.e(tag, msg);
        }
    }
}
