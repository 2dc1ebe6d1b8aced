/*
 * Classifies the running device into a performance tier by matching Build.MODEL against three
 * configured model lists, and exposes a fixed device limit. Each tier check reads the model and
 * gives up on an empty one. It then scans its own list for an entry that starts with that model.
 */
package app.video.profile;

import android.os.Build;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 根据机型判断设备性能级别
 */
public class DeviceModelRegistry {
    private static final int DEVICE_LIMIT = 9;
    /**
     * 高性能设备
     */
    private static final List<String> HIGH_END_MODELS = new ArrayList<>();

    /**
     * 低性能设备
     */
    private static final List<String> LOW_END_MODELS = new ArrayList<>();

    /**
     * 标准级别设备
     */
    private static final List<String> STANDARD_MODELS = new ArrayList<>();

    /**
     * Maps a null or empty Build.MODEL to an empty string, so callers never see null.
     */
    private static String getDeviceModel() {
        String deviceModel = Build.MODEL;
        return TextUtils.isEmpty(deviceModel) ? "" : deviceModel;
    }

    public static int getDeviceLimit() {
        return DEVICE_LIMIT;
    }

    private static boolean isHighEndModel() {
        String deviceModel = getDeviceModel();
        if (TextUtils.isEmpty(deviceModel)) {
            return false;
        }
        // A match needs the configured entry to begin with the device model, e.g. device model
        // "AB1" matches entry "AB12"; empty entries are skipped.
        for (String cfgModel : HIGH_END_MODELS) {
            if (!TextUtils.isEmpty(cfgModel) && cfgModel.startsWith(deviceModel)) {
                return true;
            }
        }
        return false;
    }

    private static boolean isStandardModel() {
        String deviceModel = getDeviceModel();
        if (TextUtils.isEmpty(deviceModel)) {
            return false;
        }
        for (String cfgModel : STANDARD_MODELS) {
            if (!TextUtils.isEmpty(cfgModel) && cfgModel.startsWith(deviceModel)) {
                return true;
            }
        }
        return false;
    }

    private static boolean isLowEndModel() {
        String deviceModel = getDeviceModel();
        if (TextUtils.isEmpty(deviceModel)) {
            return false;
        }
        for (String cfgModel : LOW_END_MODELS) {
            if (!TextUtils.isEmpty(cfgModel) && cfgModel.startsWith(deviceModel)) {
                return true;
            }
        }
        return false;
    }
}
