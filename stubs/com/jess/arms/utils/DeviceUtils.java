// Stand-in for the MVPArms (me.jessyan:arms 2.5, customised fork) class of this name, which no
// registry serves here: only the members the project calls, doing the plain work they name.
package com.jess.arms.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.jess.arms.integration.AppManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.Locale;

/**
 * Device facts. The fork's client-type members answer from the build flavour; this SDK is the
 * mobile one (FlavorClientType.MOBILE, request client type "Android").
 */
public final class DeviceUtils {
    public static final FlavorClientType FLAVOR = FlavorClientType.MOBILE;
    public static final int NETWORK_NONE = 0;
    public static final int NETWORK_WIFI = 1;
    public static final int NETWORK_MOBILE = 2;

    private DeviceUtils() {
    }

    private static Context app() {
        return AppManager.getAppManager().getApplication();
    }

    public static boolean isRooms() {
        return FLAVOR == FlavorClientType.ROOMS_NO_TOUCH || FLAVOR == FlavorClientType.ROOMS_TOUCH
                || FLAVOR == FlavorClientType.ROOMS_TV || FLAVOR == FlavorClientType.ROOMS_THIRD_PARTY_DAHUA;
    }

    public static boolean isRoomsHW() {
        return FLAVOR == FlavorClientType.ROOMS_NO_TOUCH || FLAVOR == FlavorClientType.ROOMS_THIRD_PARTY_DAHUA;
    }

    public static boolean isRoomsTouch() {
        return FLAVOR == FlavorClientType.ROOMS_TOUCH;
    }

    public static boolean isRoomsTV() {
        return FLAVOR == FlavorClientType.ROOMS_TV;
    }

    public static boolean isMobile() {
        return FLAVOR == FlavorClientType.MOBILE || FLAVOR == FlavorClientType.GLOBAL;
    }

    public static boolean isGlobal() {
        return FLAVOR == FlavorClientType.GLOBAL;
    }

    public static boolean isDomestic() {
        return !isGlobal();
    }

    private static RequestClientType requestClientType() {
        switch (FLAVOR) {
            case ROOMS_NO_TOUCH:
            case ROOMS_THIRD_PARTY_DAHUA:
                return RequestClientType.ANDROID_ROOMS_HARDWARE;
            case ROOMS_TOUCH:
                return RequestClientType.ANDROID_ROOMS_DESKTOP;
            case ROOMS_TV:
                return RequestClientType.ANDROID_ROOMS_TV;
            case ANDROID_PAD_CONTROLLER:
                return RequestClientType.ANDROID_PAD_CONTROLLER;
            default:
                return RequestClientType.ANDROID;
        }
    }

    public static String getAppClientType() {
        return requestClientType().value;
    }

    public static String getHttpHeaderClientType() {
        return isRooms() ? RequestClientType.ROOMS.value : requestClientType().value;
    }

    public static String getCheckUpgradeClientType() {
        return requestClientType().value;
    }

    public static String getAppUploadLogClientType() {
        return requestClientType().value;
    }

    public static String getAppClientTypeData() {
        return FLAVOR.value;
    }

    public static String getLanguage() {
        return Locale.getDefault().getLanguage();
    }

    public static String getRegionCode() {
        return Locale.getDefault().getCountry();
    }

    public static boolean isPortrait(Context context) {
        return context.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE;
    }

    public static boolean isLandscape(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public static float dpToPixel(Context context, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static void hideSoftKeyboard(Context context, View view) {
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    private static PackageInfo packageInfo() {
        try {
            return app().getPackageManager().getPackageInfo(app().getPackageName(), 0);
        } catch (Exception e) {
            return null;
        }
    }

    public static String getVersionName() {
        PackageInfo info = packageInfo();
        return info == null ? "" : info.versionName;
    }

    public static int getVersionCode() {
        PackageInfo info = packageInfo();
        return info == null ? 0 : info.versionCode;
    }

    public static String getAppName() {
        Context c = app();
        return c == null ? "" : String.valueOf(c.getApplicationInfo().loadLabel(c.getPackageManager()));
    }

    public static String getModelName() {
        return Build.MODEL;
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getAndroidVersionName() {
        return Build.VERSION.RELEASE;
    }

    public static int getAndroidApiLevel() {
        return Build.VERSION.SDK_INT;
    }

    public static String get_CPU_ABI() {
        return Build.SUPPORTED_ABIS.length > 0 ? Build.SUPPORTED_ABIS[0] : "";
    }

    public static String getCPU() {
        return Build.HARDWARE;
    }

    public static int getNumberOfCPUCores() {
        return Runtime.getRuntime().availableProcessors();
    }

    /** Highest cpuinfo_max_freq of all cores in kHz, -1 when it cannot be read. */
    public static int getCPUMaxFreqKHz() {
        int max = -1;
        for (int i = 0; i < getNumberOfCPUCores(); i++) {
            File f = new File("/sys/devices/system/cpu/cpu" + i + "/cpufreq/cpuinfo_max_freq");
            if (!f.exists()) {
                continue;
            }
            try (BufferedReader r = new BufferedReader(new FileReader(f))) {
                max = Math.max(max, Integer.parseInt(r.readLine().trim()));
            } catch (Exception ignored) {
            }
        }
        return max;
    }

    public static int getNetworkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return NETWORK_NONE;
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? NETWORK_WIFI : NETWORK_MOBILE;
    }

    public static void hideSoftKeyboard(Activity activity) {
        View v = activity.getCurrentFocus();
        if (v != null) {
            hideSoftKeyboard(activity, v);
        }
    }
}
