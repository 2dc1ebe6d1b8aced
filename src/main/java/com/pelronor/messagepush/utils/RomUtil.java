package com.pelronor.messagepush.utils;

import android.os.Build;
import android.text.TextUtils;

import java.lang.reflect.Method;

/**
 * 判断手机厂商系统：ROM 的版本属性，或者厂商名
 */
public class RomUtil {

    public static boolean isEmui() {
        return hasProp("ro.build.version.emui") || isManufacturer("huawei", "honor");
    }

    public static boolean isHonor() {
        return isManufacturer("honor");
    }

    public static boolean isMiui() {
        return hasProp("ro.miui.ui.version.name") || isManufacturer("xiaomi", "redmi");
    }

    public static boolean isVivo() {
        return hasProp("ro.vivo.os.version") || isManufacturer("vivo");
    }

    public static boolean isOppo() {
        return hasProp("ro.build.version.opporom") || isManufacturer("oppo", "realme", "oneplus");
    }

    private static boolean isManufacturer(String... names) {
        for (String name : names) {
            if (name.equalsIgnoreCase(Build.MANUFACTURER) || name.equalsIgnoreCase(Build.BRAND)) {
                return true;
            }
        }
        return false;
    }

    private static boolean hasProp(String key) {
        try {
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            Method get = clazz.getMethod("get", String.class);
            return !TextUtils.isEmpty((String) get.invoke(null, key));
        } catch (Exception e) {
            return false;
        }
    }
}
