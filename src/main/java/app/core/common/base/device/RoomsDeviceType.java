package app.core.common.base.device;

import android.os.Build;

import com.jess.arms.utils.DeviceUtils;

import java.util.Locale;

/**
 * Which vendor's meeting-room hardware the app runs on, read from the device's manufacturer and
 * model. A phone build (not a rooms flavor) is never a rooms device.
 */
public final class RoomsDeviceType {

    private RoomsDeviceType() {
    }

    private static boolean vendor(String name) {
        if (!DeviceUtils.isRooms()) {
            return false;
        }
        String maker = (Build.MANUFACTURER + " " + Build.BRAND).toLowerCase(Locale.ROOT);
        return maker.contains(name);
    }

    private static boolean model(String part) {
        return Build.MODEL != null && Build.MODEL.toUpperCase(Locale.ROOT).contains(part);
    }

    public static boolean isYealink() {
        return vendor("yealink");
    }

    public static boolean isYealinkSip() {
        return isYealink() && model("SIP");
    }

    public static boolean isLogitech() {
        return vendor("logitech");
    }

    public static boolean isDahua() {
        return vendor("dahua");
    }

    public static boolean isHitry() {
        return vendor("hitry") && !model("DX");
    }

    public static boolean isHitryDx() {
        return vendor("hitry") && model("DX");
    }

    public static boolean isVhd() {
        return vendor("vhd");
    }
}
