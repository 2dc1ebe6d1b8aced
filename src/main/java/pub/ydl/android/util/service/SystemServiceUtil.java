/*
 * Typed getters for Android system services. Each getter does a fresh getSystemService lookup on
 * YdlUtil's application context with the matching Context constant and casts the result; nothing
 * is cached. YdlUtil must already hold a context when any getter runs. Services added in later API
 * levels come back as null on older systems, since getSystemService returns null for an unknown
 * name and the cast lets null through.
 */
package pub.ydl.android.util.service;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.DownloadManager;
import android.app.KeyguardManager;
import android.app.NotificationManager;
import android.app.SearchManager;
import android.app.UiModeManager;
import android.app.job.JobScheduler;
import android.app.usage.NetworkStatsManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.hardware.SensorManager;
import android.location.LocationManager;
import android.media.AudioManager;
import android.media.MediaRouter;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.HardwarePropertiesManager;
import android.os.PowerManager;
import android.os.Vibrator;
import android.os.storage.StorageManager;
import android.telephony.CarrierConfigManager;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import pub.ydl.android.YdlUtil;

public class SystemServiceUtil {

    /**
     * 活动管理器
     */
    public static ActivityManager getActivityManager() {
        // Same lookup as AM.get() without a context argument, so both give the application-context
        // ActivityManager.
        return (ActivityManager) YdlUtil.getAppContext().getSystemService(Context.ACTIVITY_SERVICE);
    }

    /**
     * 闹钟管理器
     */
    public static AlarmManager getAlarmManager() {
        return (AlarmManager) YdlUtil.getAppContext().getSystemService(Context.ALARM_SERVICE);
    }

    /**
     * 音频管理器
     */
    public static AudioManager getAudioManager() {
        return (AudioManager) YdlUtil.getAppContext().getSystemService(Context.AUDIO_SERVICE);
    }

    /**
     * 电池管理器
     */
    public static BatteryManager getBatteryManager() {
        // BATTERY_SERVICE exists only from API 21; earlier systems return null here.
        return (BatteryManager) YdlUtil.getAppContext().getSystemService(Context.BATTERY_SERVICE);
    }

    public static CarrierConfigManager getCarrierConfigManager() {
        // Available from API 23; expect null before that.
        return (CarrierConfigManager) YdlUtil.getAppContext().getSystemService(Context.CARRIER_CONFIG_SERVICE);
    }

    /**
     * 剪切板管理器
     */
    public static ClipboardManager getClipboardManager() {
        // This is android.content.ClipboardManager, which carries ClipData through getPrimaryClip
        // and setPrimaryClip.
        return (ClipboardManager) YdlUtil.getAppContext().getSystemService(Context.CLIPBOARD_SERVICE);
    }

    public static ConnectivityManager getConnectivityManager() {
        return (ConnectivityManager) YdlUtil.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    /**
     * 下载管理器
     */
    public static DownloadManager getDownloadManager() {
        return (DownloadManager) YdlUtil.getAppContext().getSystemService(Context.DOWNLOAD_SERVICE);
    }

    /**
     * 硬件属性管理器
     */
    public static HardwarePropertiesManager getHardwarePropertiesManager() {
        // Added in API 24; expect null on earlier systems.
        return (HardwarePropertiesManager) YdlUtil.getAppContext().getSystemService(Context.HARDWARE_PROPERTIES_SERVICE);
    }

    public static InputMethodManager getInputMethodManager() {
        // Hiding or showing the keyboard through this manager still needs a window token or view
        // from the caller; the application context supplies none.
        return (InputMethodManager) YdlUtil.getAppContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    public static JobScheduler getJobScheduler() {
        // JobScheduler exists from API 21.
        return (JobScheduler) YdlUtil.getAppContext().getSystemService(Context.JOB_SCHEDULER_SERVICE);
    }

    public static KeyguardManager getKeyguardManager() {
        return (KeyguardManager) YdlUtil.getAppContext().getSystemService(Context.KEYGUARD_SERVICE);
    }

    public static LayoutInflater getLayoutInflater() {
        // An inflater from the application context applies the application's theme, not an
        // activity's, so styled attributes in inflated layouts can resolve differently than inside
        // an activity.
        return (LayoutInflater) YdlUtil.getAppContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public static LocationManager getLocationManager() {
        return (LocationManager) YdlUtil.getAppContext().getSystemService(Context.LOCATION_SERVICE);
    }

    public static MediaRouter getMediaRouter() {
        return (MediaRouter) YdlUtil.getAppContext().getSystemService(Context.MEDIA_ROUTER_SERVICE);
    }

    /**
     * 流量管理器
     */
    public static NetworkStatsManager getNetworkStatsManager() {
        // NETWORK_STATS_SERVICE was added in API 23.
        return (NetworkStatsManager) YdlUtil.getAppContext().getSystemService(Context.NETWORK_STATS_SERVICE);
    }

    /**
     * 通知管理器
     */
    public static NotificationManager getNotificationManager() {
        return (NotificationManager) YdlUtil.getAppContext().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * 电源管理器
     */
    public static PowerManager getPowerManager() {
        // Wake locks from this PowerManager also need the WAKE_LOCK permission.
        return (PowerManager) YdlUtil.getAppContext().getSystemService(Context.POWER_SERVICE);
    }

    public static SearchManager getSearchManager() {
        return (SearchManager) YdlUtil.getAppContext().getSystemService(Context.SEARCH_SERVICE);
    }

    /**
     * 传感器管理器
     */
    public static SensorManager getSensorManager() {
        return (SensorManager) YdlUtil.getAppContext().getSystemService(Context.SENSOR_SERVICE);
    }

    /**
     * 存储管理器
     */
    public static StorageManager getStorageManager() {
        return (StorageManager) YdlUtil.getAppContext().getSystemService(Context.STORAGE_SERVICE);
    }

    public static SubscriptionManager getSubscriptionManager() {
        // Available from API 22.
        return (SubscriptionManager) YdlUtil.getAppContext().getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE);
    }

    /**
     * 手机管理器(TelephonyManager)
     */
    public static TelephonyManager getTelephonyManager() {
        // Many TelephonyManager queries also require runtime permissions declared and granted by
        // the app.
        return (TelephonyManager) YdlUtil.getAppContext().getSystemService(Context.TELEPHONY_SERVICE);
    }

    /**
     * 智能系统UI管理器 (UiModeManager)
     */
    public static UiModeManager getUiModeManager() {
        return (UiModeManager) YdlUtil.getAppContext().getSystemService(Context.UI_MODE_SERVICE);
    }

    /**
     * 震动管理器 (Vibrator)
     */
    public static Vibrator getVibrator() {
        // Vibrating through this object also requires the VIBRATE permission in the manifest.
        return (Vibrator) YdlUtil.getAppContext().getSystemService(Context.VIBRATOR_SERVICE);
    }

    /**
     * 无线网卡管理器(WifiManager)
     */
    public static WifiManager getWifiManager() {
        // Calls getApplicationContext again so the WifiManager is tied to the application context,
        // whatever kind of context YdlUtil returns; a WifiManager taken from an activity context
        // can leak that activity.
        return (WifiManager) YdlUtil.getAppContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    /**
     * 窗口管理器(WindowManager)
     */
    public static WindowManager getWindowManager() {
        // A WindowManager from the application context holds no activity window token, so adding
        // windows through it needs an overlay window type and its permission.
        return (WindowManager) YdlUtil.getAppContext().getSystemService(Context.WINDOW_SERVICE);
    }


}
