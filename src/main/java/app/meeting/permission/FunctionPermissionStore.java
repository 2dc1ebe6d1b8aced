/*
 * Persists one boolean per function key in the MMKV namespace function_permission; the setter
 * writes it, the getter reads it back, and both log the key and value.
 */
package app.meeting.permission;

import com.vallalor.cloudmeeting.base.utils.AppLogger;
import com.vallalor.cloudmeeting.base.utils.MmkvCache;

public class FunctionPermissionStore {
    private static final String TAG = "FunctionPermissionStore";

    private static final String PERMISSION_SPACE = "function_permission";
    private static final String CAMERA_DESC_KEY = "camera_desc_show";

    public static void setFunctionPermissionAllow(String key, boolean allow) {
        AppLogger.info(TAG,"setFunctionPermissionAllow: type=" + key + " allow="+allow);
        MmkvCache.getInstance().putBoolean(PERMISSION_SPACE,key,allow);
    }

    public static boolean isFunctionPermissionAllow(String key) {
        // A key never written reads as false, so every function starts out not allowed until
        // setFunctionPermissionAllow(key, true) runs.
        boolean allow = MmkvCache.getInstance().getBoolean(PERMISSION_SPACE,key,false);
        AppLogger.info(TAG,"isFunctionPermissionAllow: type=" + key + " allow="+allow);
        return allow;
    }
}
