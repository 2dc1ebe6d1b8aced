/*
 * Reads device identifiers and capabilities through the app-wide context: the Android ID, MAC
 * addresses of named network interfaces, a serial number from system properties, and telephony,
 * touchscreen and TV-mode checks.
 */
package pub.ydl.android;

import android.app.UiModeManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import java.lang.reflect.Method;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.List;

public class DeviceUtil {

    /**
     * Queries Settings.Secure through the application context obtained from YdlUtil.
     */
    public static String getAndroidId() {
        return Settings.Secure.getString(YdlUtil.getAppContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);
    }

    public static List<String> getHardwareMacs(String... wantedName) {
        String[] interfaceNames;
        // When no names are given, only eth0 and wlan0 are matched.
        if (wantedName == null || wantedName.length == 0) {
            interfaceNames = new String[]{"eth0", "wlan0"};
        } else {
            interfaceNames = wantedName;
        }
        List<String> list = new ArrayList<>();
        try {
            Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();
            while (en.hasMoreElements()) {
                NetworkInterface networkInterface = en.nextElement();
                byte[] addrs = networkInterface.getHardwareAddress();
                if (addrs == null || addrs.length == 0) {
                    continue;
                }
                StringBuilder buf = new StringBuilder();
                for (byte addr : addrs) {
                    // Each byte becomes two uppercase hex digits and a colon; %X prints a negative
                    // byte as its unsigned value, so bytes 0x0A and 0xAB give 0A:AB: before the
                    // trailing colon is removed.
                    buf.append(String.format("%02X:", addr));
                }
                if (buf.length() > 0) {
                    buf.deleteCharAt(buf.length() - 1);
                }
                // An address is built for every interface but kept only if its name is wanted.
                // Results follow the system's interface order, and a SocketException returns
                // whatever was collected so far.
                if (Arrays.asList(interfaceNames).contains(networkInterface.getName())) {
                    list.add(buf.toString());
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * 获取设备硬件串号
     *
     * @return
     */
    public static String getSerialNumber() {
        String serialNumber = null;

        try {
            Class<?> c = Class.forName("android.os.SystemProperties");
            Method get = c.getMethod("get", String.class);
            // Tries the system properties in turn by reflection on the hidden
            // SystemProperties.get, treating an empty string as unset, then falls back to
            // Build.SERIAL. Any failure keeps the value found so far, possibly null.
            serialNumber = (String) get.invoke(c, "gsm.sn1");
            if (serialNumber.equals(""))
                serialNumber = (String) get.invoke(c, "ril.serialnumber");
            if (serialNumber.equals(""))
                serialNumber = (String) get.invoke(c, "ro.serialno");
            if (serialNumber.equals(""))
                serialNumber = (String) get.invoke(c, "sys.serialnumber");
            if (serialNumber.equals(""))
                serialNumber = Build.SERIAL;

            // If none of the methods above worked
            if (serialNumber.equals(""))
                serialNumber = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Null also results when every source came back empty.
        return serialNumber;
    }

    public static String getWifiMac() {
        YdlUtil.getAppContext();
        try {
            Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();
            while (en.hasMoreElements()) {
                NetworkInterface networkInterface = en.nextElement();
                byte[] addrs = networkInterface.getHardwareAddress();
                if (addrs == null || addrs.length == 0) {
                    continue;
                }
                StringBuilder buf = new StringBuilder();
                for (byte addr : addrs) {
                    buf.append(String.format("%02X:", addr));
                }
                if (buf.length() > 0) {
                    buf.deleteCharAt(buf.length() - 1);
                }
                String mac = buf.toString();
                Log.d("---mac", "interfaceName=" + networkInterface.getName() + ", mac=" + mac);
                // Formats addresses as getHardwareMacs does, but logs every interface and returns
                // the first one named wlan0; null means none was found or enumeration failed.
                if ("wlan0".equals(networkInterface.getName())) {
                    return mac;
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static boolean hasTelephonyFeature() {
        Context context = YdlUtil.getAppContext();
        PackageManager manager = context.getPackageManager();
        // Answers from the package manager's declared system features rather than by probing
        // hardware.
        return manager.hasSystemFeature(PackageManager.FEATURE_TELEPHONY);
    }

    public static boolean hasTouchscreenFeature() {
        Context context = YdlUtil.getAppContext();
        PackageManager manager = context.getPackageManager();
        return manager.hasSystemFeature(PackageManager.FEATURE_TOUCHSCREEN);
    }

    public static boolean isTv() {
        UiModeManager uiModeManager = (UiModeManager) YdlUtil.getAppContext().getSystemService(Context.UI_MODE_SERVICE);
        // True only when the current UI mode type is television, which reflects the running
        // configuration rather than a hardware feature.
        return uiModeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION;
    }
}
