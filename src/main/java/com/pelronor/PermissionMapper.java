package com.pelronor;

import android.Manifest;
import android.content.Context;
import android.os.Build;

/** The Android permissions behind a page's permission name. */
public class PermissionMapper {
    private static final PermissionMapper INSTANCE = new PermissionMapper();

    public static PermissionMapper getInstance() {
        return INSTANCE;
    }

    public String[] getPermissions(String type, Context context) {
        if (type == null) {
            return new String[0];
        }
        switch (type) {
            case "camera":
                return new String[]{Manifest.permission.CAMERA};
            case "location":
                return new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
            case "microphone":
                return new String[]{Manifest.permission.RECORD_AUDIO};
            case "storage":
            case "photos":
                return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && context.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.TIRAMISU
                        ? new String[]{"android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO"}
                        : new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
            case "phone":
                return new String[]{Manifest.permission.READ_PHONE_STATE};
            case "contacts":
                return new String[]{Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS};
            case "sms":
                return new String[]{Manifest.permission.SEND_SMS, Manifest.permission.READ_SMS};
            case "calendar":
                return new String[]{Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR};
            case "sensor":
                return new String[]{Manifest.permission.BODY_SENSORS};
            case "notification":
                return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? new String[]{"android.permission.POST_NOTIFICATIONS"} : new String[0];
            default:
                return new String[0];
        }
    }
}
