package app.core.common.base.device;

import android.os.Build;

import java.util.Locale;

/**
 * The conference-room hardware vendor this build runs on, read from Build.MANUFACTURER (and
 * Build.MODEL for the sub-kinds). RoomsServiceHelper picks the vendor service route from it.
 */
public class RoomsDeviceType {

    private static String manufacturer() {
        return Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase(Locale.ROOT);
    }

    private static String model() {
        return Build.MODEL == null ? "" : Build.MODEL.toUpperCase(Locale.ROOT);
    }

    public static boolean isYealink() {
        return manufacturer().contains("yealink");
    }

    public static boolean isYealinkSip() {
        return isYealink() && model().contains("SIP");
    }

    public static boolean isLogitech() {
        return manufacturer().contains("logitech");
    }

    public static boolean isDahua() {
        return manufacturer().contains("dahua");
    }

    public static boolean isHitry() {
        return manufacturer().contains("hitry") && !model().contains("DX");
    }

    public static boolean isHitryDx() {
        return manufacturer().contains("hitry") && model().contains("DX");
    }

    public static boolean isVhd() {
        return manufacturer().contains("vhd");
    }
}
