/*
 * Each getter casts one Android system service obtained from the application context that YdlUtil
 * holds. YdlUtil.init must run first: before it, getAppContext returns null and every getter
 * throws NullPointerException. Nothing is cached, so each call goes back to
 * Context.getSystemService. That call can return null when a service is not available on the
 * device. Several service constants exist only from a given API level upward, so callers on older
 * devices must guard those getters.
 */
package pub.ydl.android;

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

/**
 * 系统服务(SystemService)工具类
 */
public class SystemServiceUtil {

    public static ActivityManager getActivityManager() {
        return (ActivityManager) YdlUtil.getAppContext().getSystemService(Context.ACTIVITY_SERVICE);
    }

    public static AlarmManager getAlarmManager() {
        return (AlarmManager) YdlUtil.getAppContext().getSystemService(Context.ALARM_SERVICE);
    }

    public static AudioManager getAudioManager() {
        return (AudioManager) YdlUtil.getAppContext().getSystemService(Context.AUDIO_SERVICE);
    }

    /**
     * BatteryManager properties such as capacity are read through getIntProperty on the returned
     * object.
     */
    public static BatteryManager getBatteryManager() {
        return (BatteryManager) YdlUtil.getAppContext().getSystemService(Context.BATTERY_SERVICE);
    }

    /**
     * CARRIER_CONFIG_SERVICE exists from API level 23.
     */
    public static CarrierConfigManager getCarrierConfigManager() {
        return (CarrierConfigManager) YdlUtil.getAppContext().getSystemService(Context.CARRIER_CONFIG_SERVICE);
    }

    public static ClipboardManager getClipboardManager() {
        return (ClipboardManager) YdlUtil.getAppContext().getSystemService(Context.CLIPBOARD_SERVICE);
    }

    public static ConnectivityManager getConnectivityManager() {
        return (ConnectivityManager) YdlUtil.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    public static DownloadManager getDownloadManager() {
        return (DownloadManager) YdlUtil.getAppContext().getSystemService(Context.DOWNLOAD_SERVICE);
    }

    /**
     * HARDWARE_PROPERTIES_SERVICE exists from API level 24.
     */
    public static HardwarePropertiesManager getHardwarePropertiesManager() {
        return (HardwarePropertiesManager) YdlUtil.getAppContext().getSystemService(Context.HARDWARE_PROPERTIES_SERVICE);
    }

    public static InputMethodManager getInputMethodManager() {
        return (InputMethodManager) YdlUtil.getAppContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    /**
     * JOB_SCHEDULER_SERVICE exists from API level 21.
     */
    public static JobScheduler getJobScheduler() {
        return (JobScheduler) YdlUtil.getAppContext().getSystemService(Context.JOB_SCHEDULER_SERVICE);
    }

    public static KeyguardManager getKeyguardManager() {
        return (KeyguardManager) YdlUtil.getAppContext().getSystemService(Context.KEYGUARD_SERVICE);
    }

    /**
     * An inflater from the application context carries no Activity theme, so views inflated with
     * it use the application theme.
     */
    public static LayoutInflater getLayoutInflater(){
        return (LayoutInflater) YdlUtil.getAppContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Location queries on the returned manager still need location permissions to be granted at
     * call time.
     */
    public static LocationManager getLocationManager(){
        return (LocationManager) YdlUtil.getAppContext().getSystemService(Context.LOCATION_SERVICE);
    }

    public static MediaRouter getMediaRouter(){
        return (MediaRouter) YdlUtil.getAppContext().getSystemService(Context.MEDIA_ROUTER_SERVICE);
    }

    /**
     * NETWORK_STATS_SERVICE exists from API level 23.
     */
    public static NetworkStatsManager getNetworkStatsManager(){
        return (NetworkStatsManager) YdlUtil.getAppContext().getSystemService(Context.NETWORK_STATS_SERVICE);
    }

    public static NotificationManager getNotificationManager(){
        return (NotificationManager) YdlUtil.getAppContext().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public static PowerManager getPowerManager() {
        return (PowerManager) YdlUtil.getAppContext().getSystemService(Context.POWER_SERVICE);
    }

    public static SearchManager getSearchManager(){
        return (SearchManager) YdlUtil.getAppContext().getSystemService(Context.SEARCH_SERVICE);
    }

    public static SensorManager getSensorManager(){
        return (SensorManager) YdlUtil.getAppContext().getSystemService(Context.SENSOR_SERVICE);
    }

    public static StorageManager getStorageManager(){
        return (StorageManager) YdlUtil.getAppContext().getSystemService(Context.STORAGE_SERVICE);
    }

    /**
     * TELEPHONY_SUBSCRIPTION_SERVICE exists from API level 22.
     */
    public static SubscriptionManager getSubscriptionManager() {
        return (SubscriptionManager) YdlUtil.getAppContext().getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE);
    }

    public static TelephonyManager getTelephonyManager(){
        return (TelephonyManager) YdlUtil.getAppContext().getSystemService(Context.TELEPHONY_SERVICE);
    }

    public static UiModeManager getUiModeManager(){
        return (UiModeManager) YdlUtil.getAppContext().getSystemService(Context.UI_MODE_SERVICE);
    }

    /**
     * Devices without vibration hardware still return a Vibrator, so hasVibrator() is the check
     * for real support.
     */
    public static Vibrator getVibrator(){
        return (Vibrator) YdlUtil.getAppContext().getSystemService(Context.VIBRATOR_SERVICE);
    }

    public static WifiManager getWifiManager() {
        // Android asks that WifiManager come from the application context; this getter reaches it
        // through getApplicationContext again.
        return (WifiManager) YdlUtil.getAppContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    public static WindowManager getWindowManager() {
        return (WindowManager)  YdlUtil.getAppContext().getSystemService(Context.WINDOW_SERVICE);
    }
}
