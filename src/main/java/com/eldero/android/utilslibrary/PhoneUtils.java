package com.eldero.android.utilslibrary;

import android.content.Context;
import android.telephony.TelephonyManager;

public class PhoneUtils {
    /** the device id, or "" where the system does not give it (no permission, API 29+) */
    @SuppressWarnings({"deprecation", "MissingPermission"})
    public static String getPhoneIMEI() {
        try {
            TelephonyManager tm = (TelephonyManager) UtilsInit.getApp().getSystemService(Context.TELEPHONY_SERVICE);
            String id = tm == null ? null : tm.getDeviceId();
            return id == null ? "" : id;
        } catch (Exception e) {
            return "";
        }
    }
}
