// Stand-in for Android_CN_OAID's DeviceID (com.github.gzuliyujiang:oaid, served only by JitPack):
// the device ids an app may read. The OAID comes from a vendor's "MSA" service, which a device
// without such a service (and this host) lacks: supportedOAID is then false and getOAID null.
package com.github.gzuliyujiang.oaid;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.media.MediaDrm;
import android.provider.Settings;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.UUID;

public final class DeviceID {
    private static final String[] OAID_SERVICES = {"com.mdid.msa", "com.huawei.hwid", "com.hihonor.id"};
    private static String oaid;
    private static String clientId;

    private DeviceID() {
    }

    /** True when a vendor OAID service is installed. */
    public static boolean supportedOAID(Context context) {
        PackageManager pm = context.getPackageManager();
        for (String p : OAID_SERVICES) {
            try {
                pm.getPackageInfo(p, 0);
                return true;
            } catch (PackageManager.NameNotFoundException ignored) {
            }
        }
        return false;
    }

    /** The OAID read from the vendor service; null when there is none. */
    public static String getOAID() {
        return oaid;
    }

    public static String getAndroidID(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /** A random id made once and kept in the app's preferences. */
    public static String getGUID(Context context) {
        SharedPreferences sp = context.getSharedPreferences("oaid_guid", Context.MODE_PRIVATE);
        String id = sp.getString("guid", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            sp.edit().putString("guid", id).apply();
        }
        clientId = id;
        return id;
    }

    /** The best id there is: OAID, else Android id, else the GUID. */
    public static String getUniqueID(Context context) {
        if (oaid != null && !oaid.isEmpty()) {
            clientId = oaid;
            return oaid;
        }
        String aid = getAndroidID(context);
        if (!aid.isEmpty()) {
            clientId = aid;
            return aid;
        }
        return getGUID(context);
    }

    /** The Widevine DRM device id (hex), or "" when the device has no Widevine. */
    public static String getWidevineID() {
        try {
            MediaDrm drm = new MediaDrm(new UUID(0xEDEF8BA979D64ACEL, 0xA3C827DCD51D21EDL));
            byte[] id = drm.getPropertyByteArray(MediaDrm.PROPERTY_DEVICE_UNIQUE_ID);
            drm.close();
            return String.format("%0" + (id.length * 2) + "x", new BigInteger(1, id));
        } catch (Throwable e) {
            return "";
        }
    }

    /** MD5 of the last id handed out by getUniqueID/getGUID; "" before any. */
    public static String getClientIdMD5() {
        if (clientId == null) {
            return "";
        }
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(clientId.getBytes("UTF-8"));
            return String.format("%032x", new BigInteger(1, d));
        } catch (Exception e) {
            return "";
        }
    }
}
