/*
 * Holds app-wide feature switches as mutable public static booleans, all declared true; the static
 * block below then adjusts them once, when the class is first initialized.
 */
package app.config;

import com.jess.arms.utils.DeviceUtils;

/**
 * 业务特性开关
 */
public class FeatureFlags {

    public static boolean autoAdjustDefaultMic = true;
    public static boolean autoListenAfterLogin = true;
    public static boolean joinByDefault = true;
    public static boolean showInviteWithPassword = true;
    public static boolean showJoinHistory = true;
    public static boolean loadLastMeetingNumber = true;
    public static boolean securityVerifyEnabled = true;
    public static boolean voteEnabled = true;
    public static boolean waitingRoomEnabled = true;

    static {
        // 海外版只保留第一项开关，其余全部关闭
        if (DeviceUtils.isGlobal()) {
            // Only these six are reassigned; securityVerifyEnabled, voteEnabled and
            // waitingRoomEnabled are not touched here and keep true.
            autoAdjustDefaultMic = true;
            autoListenAfterLogin = false;
            joinByDefault = false;
            showInviteWithPassword = false;
            showJoinHistory = false;
            loadLastMeetingNumber = false;
        }
    }
}
