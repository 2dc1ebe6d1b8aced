/*
 * Keeps a process-wide Rooms machine grade derived from a numeric video-conference level, and
 * answers grade queries from it. initMachineGrade stores the raw level and maps it to one of five
 * grade strings, and the isXxxGrade methods compare against that string. initMachineGrade has to
 * run before any query, since roomsMachineType stays null until then and calling equals on it
 * would throw.
 */
package app.meeting.device;

import com.vallalor.cloudmeeting.base.utils.AppLogger;

/**
 * Rooms机器等级
 */
public class RoomsMachineGrade {
    private static final String TAG = "RoomsMachineGrade";

    private static String roomsMachineType;
    private static final String HIGH_GRADE = "high";
    private static final String STANDARD_GRADE = "standard";
    private static final String LOW_GRADE = "low";
    private static final String TV_GRADE = "tv";
    private static final String PORTABLE_GRADE = "portable";

    /**
     * Holds the raw level exactly as passed, even when the grade falls back to standard:
     * initMachineGrade(9) leaves this at 9 while isStandardGrade() returns true.
     */
    public static int roomsVideoConfLevel ;

    public static void initMachineGrade(int videoConfLevel){
        roomsVideoConfLevel = videoConfLevel;
        if(videoConfLevel == 1){//1为高配，2为标配，3为低配，4为tv，5为便携，其它为标配
            roomsMachineType = HIGH_GRADE;
        }else if(videoConfLevel == 2){
            roomsMachineType = STANDARD_GRADE;
        }else if(videoConfLevel == 3){
            roomsMachineType = LOW_GRADE;
        }else if(videoConfLevel == 4){
            roomsMachineType = TV_GRADE;
        }else if(videoConfLevel == 5){
            roomsMachineType = PORTABLE_GRADE;
        }else {
            roomsMachineType = STANDARD_GRADE;
        }
        AppLogger.info(TAG,"initMachineGrade mRoomsMachineType="+ roomsMachineType + " mRoomsVideoConfLevel="+ roomsVideoConfLevel);
    }
    public static boolean isHighGrade() {
        return roomsMachineType.equals(HIGH_GRADE);
    }
    public static  boolean isLowGrade() {
        return roomsMachineType.equals(LOW_GRADE);
    }
    public static  boolean isPortableGrade() {
        return roomsMachineType.equals(PORTABLE_GRADE);
    }

    public static  boolean isStandardGrade() {
        return roomsMachineType.equals(STANDARD_GRADE);
    }

    public static boolean isTvGrade() {
        return roomsMachineType.equals(TV_GRADE);
    }
}
