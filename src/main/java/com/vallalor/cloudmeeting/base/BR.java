/*
 * Integer identifiers, one per bindable property name, held as static constants; the 25 names map
 * to distinct ints from 0 to 24.
 */
package com.vallalor.cloudmeeting.base;

public class BR {
    public static final int _all = 0;
    public static final int advanceJoinTime = 1;
    public static final int allowJoin = 2;
    public static final int allowMute = 3;
    public static final int bean = 4;
    public static final int beginTime = 5;
    public static final int checked = 6;
    public static final int cidType = 7;
    public static final int dayOfMonth = 8;
    public static final int daysOfWeek = 9;
    public static final int duration = 10;
    public static final int intervalCount = 11;
    public static final int intervalType = 12;
    public static final int invitePermission = 13;
    public static final int meetingTypeEnabled = 14;
    public static final int meetingTypeName = 15;
    public static final int mute = 16;
    public static final int noHost = 17;
    /**
     * Takes 24, the highest value, though it sits between alphabetically ordered names;
     * periodBeginTime and periodEndTime keep 18 and 19, and each constant must stay distinct from
     * the rest.
     */
    public static final int period = 24;
    public static final int periodBeginTime = 18;
    public static final int periodEndTime = 19;
    public static final int remark = 20;
    public static final int repeat = 21;
    public static final int sharePermission = 22;
    public static final int videoQuality = 23;
}
