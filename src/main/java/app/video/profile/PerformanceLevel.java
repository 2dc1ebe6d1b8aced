/*
 * Reduces device type and performance grade to one of two level values, 2 or 3. Mobile devices
 * read a performance label from the meeting attribute, and room systems use their machine grade.
 * Any other device, or a room system with no matching grade, gets 3.
 */
package app.video.profile;

import app.meeting.device.RoomsMachineGrade;
import app.meeting.session.MeetingManager;

import com.jess.arms.utils.DeviceUtils;

/**
 * 根据设备性能获取对应的级别
 */
public class PerformanceLevel {

    private final static int HIGH_LEVEL = 2;

    private final static int LOW_LEVEL = 3;

    /**
     * 高性能标识
     */
    private static final String HIGH_LABEL = "high";

    /**
     * 低性能标识
     */
    private static final String LOW_LABEL = "low";

    /**
     * 根据设备类型与性能等级返回级别
     * @return HIGH_LEVEL || LOW_LEVEL
     */
    public static int getLevel() {
        if (DeviceUtils.isMobile()) {
            int level = LOW_LEVEL;
            String label = MeetingManager.getInstance().getMeetingAttribute().getMobileMachinePerformanceType();
            // Only the label "low", compared case-insensitively, changes the mobile level to 2; a
            // null or any other label keeps 3, since equalsIgnoreCase returns false for null.
            if (isLowLabel(label)) {
                level = HIGH_LEVEL;
            }
            return level;
        } else if (DeviceUtils.isRooms()) {
            if (RoomsMachineGrade.isHighGrade() || RoomsMachineGrade.isStandardGrade()) {
                return LOW_LEVEL;
            } else if (RoomsMachineGrade.isLowGrade() || RoomsMachineGrade.isTvGrade()
                    || RoomsMachineGrade.isPortableGrade()) {
                return HIGH_LEVEL;
            }
        }
        return LOW_LEVEL;
    }

    /**
     * 判断是否为低性能标识
     */
    public static boolean isLowLabel(String label) {
        return LOW_LABEL.equalsIgnoreCase(label);
    }
}
