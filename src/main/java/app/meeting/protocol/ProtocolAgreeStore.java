/*
 * Decides whether the user has agreed to the user-service and privacy agreements by comparing a
 * stored app version code with a minimum required value for each. The save methods record the
 * current version code at the moment of agreement. The is methods return true when that stored
 * number is at least the minimum. The minimums are assigned once, in the static initializer, and
 * only when DeviceUtils.isDomestic() is true.
 */
package app.meeting.protocol;

import android.util.Log;

import com.vallalor.cloudmeeting.base.utils.MmkvCache;
import com.jess.arms.utils.DeviceUtils;

public class ProtocolAgreeStore {

    private static final String PROTOCOL_SPACE = "protocol_agree";
    private static final String USER_SERVICE_PROTOCOL_KEY = "key_user_service_protocol";
    private static final String PRIVACY_PROTOCOL_KEY = "key_privacy_protocol";
    /**
     * Stays at the int default 0 unless initProtocolVersions assigns it; with a minimum of 0, any
     * stored value counts as agreed, including the 0 returned when nothing has been saved.
     */
    private static int MAX_USER_SERVICE_PROTOCOL_VERSION;
    private static int MAX_PRIVACY_PROTOCOL_VERSION;

    static {
            initProtocolVersions();
    }

    private static int getSavedPrivacyVersion() {
        return MmkvCache.getInstance().getInt(PROTOCOL_SPACE, PRIVACY_PROTOCOL_KEY,0);
    }
    private static int getSavedUserServiceVersion() {
        return MmkvCache.getInstance().getInt(PROTOCOL_SPACE, USER_SERVICE_PROTOCOL_KEY,0);
    }
    public static boolean isPrivacyProtocolAgreed() {
        // Example: with the minimum at 2231 and nothing saved, 0 >= 2231 is false; once
        // saveCurrentPrivacyVersion has stored a version code of 2300, the check passes.
        return getSavedPrivacyVersion() >= MAX_PRIVACY_PROTOCOL_VERSION;
    }
    public static boolean isUserServiceProtocolAgreed() {
        return getSavedUserServiceVersion() >= MAX_USER_SERVICE_PROTOCOL_VERSION;
    }
    private static void initProtocolVersions() {
        if(DeviceUtils.isDomestic()){
            MAX_USER_SERVICE_PROTOCOL_VERSION = 0;//置为0，永久有效
            MAX_PRIVACY_PROTOCOL_VERSION = 2231;
        }
        String appendInfo = "MAX_USER_SERVICE_PROTOCOL_VERSION = " + MAX_USER_SERVICE_PROTOCOL_VERSION +
                ",MAX_PRIVACY_PROTOCOL_VERSION=" + MAX_PRIVACY_PROTOCOL_VERSION;
        Log.e("ProtocolAgreeStore",appendInfo);
    }
    public static void saveCurrentPrivacyVersion() {
        int version = DeviceUtils.getVersionCode();
        MmkvCache.getInstance().putInt(PROTOCOL_SPACE, PRIVACY_PROTOCOL_KEY, version);
    }

    public static void saveCurrentUserServiceVersion() {
        int version = DeviceUtils.getVersionCode();
        MmkvCache.getInstance().putInt(PROTOCOL_SPACE, USER_SERVICE_PROTOCOL_KEY, version);
    }
}
