/*
 * Gson model for the meeting launch parameters: seven independent option groups, each a free-form
 * map read from and written to the JSON key of the same name. A group missing from the JSON stays
 * null. Getters hand back the stored map itself, so changes made through a returned map change
 * this object.
 */
package com.vallalor.cloudmeeting.sdk;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

/**
 * ================================================
 * 会议数据参数类
 * <p>
 * ================================================
 */
public class MeetingOptionsParams {
    /**
     * Values are typed Object, so Gson turns nested JSON objects into maps, arrays into lists and
     * every JSON number into a Double. For example, {"userInfo":{"age":3}} yields the value 3.0,
     * which callers must convert back to an int.
     */
    @SerializedName("userInfo")
    private Map<String, Object> userInfo;

    @SerializedName("meetingOptions")
    private Map<String, Object> meetingOptions;

    @SerializedName("meetingUIOptions")
    private Map<String, Object> meetingUIOptions;

    @SerializedName("joinMeetingOptions")
    private Map<String, Object> joinMeetingOptions;

    @SerializedName("meetingServerOptions")
    private Map<String, Object> meetingServerOptions;

    @SerializedName("meetingRoomsOptions")
    private Map<String, Object> meetingRoomsOptions;

    @SerializedName("meetingProxyOptions")
    private Map<String, Object> meetingProxyOptions;

    public Map<String, Object> getUserInfo() {
        return userInfo;
    }

    /**
     * Setters store the given map reference without copying, and they accept null, which clears
     * the group.
     */
    public void setUserInfo(Map<String, Object> userInfo) {
        this.userInfo = userInfo;
    }

    public Map<String, Object> getMeetingOptions() {
        return meetingOptions;
    }

    public void setMeetingOptions(Map<String, Object> meetingOptions) {
        this.meetingOptions = meetingOptions;
    }

    public Map<String, Object> getMeetingUIOptions() {
        return meetingUIOptions;
    }

    public void setMeetingUIOptions(Map<String, Object> meetingUIOptions) {
        this.meetingUIOptions = meetingUIOptions;
    }

    public Map<String, Object> getJoinMeetingOptions() {
        return joinMeetingOptions;
    }

    public void setJoinMeetingOptions(Map<String, Object> joinMeetingOptions) {
        this.joinMeetingOptions = joinMeetingOptions;
    }

    public Map<String, Object> getMeetingServerOptions() {
        return meetingServerOptions;
    }

    public void setMeetingServerOptions(Map<String, Object> meetingServerOptions) {
        this.meetingServerOptions = meetingServerOptions;
    }

    public Map<String, Object> getMeetingRoomsOptions() {
        return meetingRoomsOptions;
    }

    public void setMeetingRoomsOptions(Map<String, Object> meetingRoomsOptions) {
        this.meetingRoomsOptions = meetingRoomsOptions;
    }

    public Map<String, Object> getMeetingProxyOptions() {
        return meetingProxyOptions;
    }

    public void setMeetingProxyOptions(Map<String, Object> meetingProxyOptions) {
        this.meetingProxyOptions = meetingProxyOptions;
    }
}
