package com.belvalin.ybtproduct.base.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.belvalin.ybtproduct.core.helper.AppGlobalHelper;

import java.util.UUID;

public class NetworkUtil {

    private static final String PREF_DEVICE_UUID = "pref_device_uuid";

    /**
     * The IMEI is not readable by apps on current Android, so this is a UUID made once and kept in
     * the prefs.
     */
    public static String getIMEIOrUuid(Context ctx) {
        String id = AppGlobalHelper.getSharePrefStr(ctx, PREF_DEVICE_UUID);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            AppGlobalHelper.setSharePref(ctx, PREF_DEVICE_UUID, id);
        }
        return id;
    }

    public static boolean isOpenNetwork(Context ctx) {
        ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) return false;
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
