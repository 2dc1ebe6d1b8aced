package app.config;

import android.content.Context;
import android.text.TextUtils;

import com.jess.arms.integration.AppManager;

/**
 * The meeting SDK's settings (imported under many package names; this is the one class): the
 * credentials MeetingSdk.init stores, and the feature switches the meeting screens read.
 */
public class AppConfig {
    /** Product name put into shared meeting texts; empty keeps the texts as they are. */
    public static String APP_NAME = "";
    public static String appId;
    public static String appSecret;
    public static boolean isDebug;
    /** Set by init(): the SDK's modules (proxy, downloads) start with the app. */
    public static boolean enabled;

    public static boolean menuInviteEnable = false;
    public static boolean waitingRoomSupported = true;
    public static boolean enableDocument = true;
    public static boolean enableVote = true;
    public static boolean enableFeedback = true;
    public static boolean enableSetting = true;
    public static boolean addContactsEnabled = false;
    /** The host may move a member back to the waiting room (participant controls). */
    public static boolean waitingRoomTransferEnabled = true;

    /** Called as the SDK attaches to the application (MobileSdkAppLifecycles). */
    public static void init() {
        enabled = true;
    }

    /** Called once MeetingApp is up: takes the product name from the host application. */
    public static void initConfig() {
        Context context = AppManager.getAppManager().getApplication();
        if (context != null && TextUtils.isEmpty(APP_NAME)) {
            CharSequence label = context.getApplicationInfo().loadLabel(context.getPackageManager());
            APP_NAME = label == null ? "" : label.toString();
        }
    }
}
