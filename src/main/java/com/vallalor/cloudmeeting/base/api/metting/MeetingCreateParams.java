/*
 * Meeting settings model that Gson maps to and from JSON keys given by its annotations.
 * MeetingOptionsApi returns it wrapped in Result from getMeetingCreateResult and its Rx variant.
 * Most fields have getters. Setters exist only for name, hasPasswd, meetingTypeId,
 * meetingTypeName, property, duration and cidType. The other fields, beginTime and
 * waitingroomEnabled, are filled only by deserialization.
 */
package com.vallalor.cloudmeeting.base.api.metting;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class MeetingCreateParams {

    @SerializedName("name")
    private String name;

    @SerializedName("hasPasswd")
    private int hasPasswd;

    @SerializedName("meetingTypeId")
    private int meetingTypeId;

    @SerializedName("meetingTypeName")
    private String meetingTypeName;

    @SerializedName("property")
    private MuteSettings property;

    @SerializedName("duration")
    private long duration;

    @SerializedName("waitingroomEnabled")
    private int waitingroomEnabled;

    @SerializedName("beginTime")
    private Date beginTime;

    /**
     * The cidType field is declared below this accessor. Field order does not affect Gson, which
     * maps by the "cidType" key.
     */
    public int getCidType() {
        return cidType;
    }

    public void setCidType(int cidType) {
        this.cidType = cidType;
    }

    @SerializedName("cidType")
    private int cidType;


    public void setProperty(MuteSettings property) {
        this.property = property;
    }

    public void setMeetingTypeName(String meetingTypeName) {
        this.meetingTypeName = meetingTypeName;
    }

    /**
     * The field is a long, but the setter takes an int, so a value set through it always fits. A
     * larger value can only arrive from JSON, and is then reported as -1. For example, 3000000000
     * gives -1, while 3600 is returned unchanged.
     */
    public long getDuration() {
        if (duration > Integer.MAX_VALUE) {
            return -1;
        }
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getHasPasswd() {
        return hasPasswd;
    }

    public void setHasPasswd(int hasPasswd) {
        this.hasPasswd = hasPasswd;
    }

    public int getMeetingTypeId() {
        return meetingTypeId;
    }

    public void setMeetingTypeId(int meetingTypeId) {
        this.meetingTypeId = meetingTypeId;
    }

    public String getMeetingTypeName() {
        return meetingTypeName;
    }

    public String getName() {
        return name;
    }

    public MuteSettings getProperty() {
        return property;
    }

    public Date getBeginTime() {
        return beginTime;
    }

    public int getWaitingroomEnabled() {
        return waitingroomEnabled;
    }

    /**
     * Nested object under the "property" key. It has only getters, so its two flags come from
     * JSON, or stay 0 for an instance built in code.
     */
    public static class MuteSettings {
        @SerializedName("mute")
        private int mute;

        @SerializedName("allowMute")
        private int allowMute;

        public int getAllowMute() {
            return allowMute;
        }

        public int getMute() {
            return mute;
        }
    }
}
