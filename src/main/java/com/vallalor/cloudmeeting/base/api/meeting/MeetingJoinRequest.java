/*
 * Request body for joining a meeting, holding a meeting id and password.
 */
package com.vallalor.cloudmeeting.base.api.meeting;

import com.google.gson.annotations.SerializedName;

/**
 * 加入会议
 */

public class MeetingJoinRequest {

    /**
     * The Java field names differ from the wire keys. meetingId is sent as "cid".
     */
    @SerializedName("cid")
    private String meetingId; //会议Id

    /**
     * meetPassword is sent as "meetPasswd". Any field left null is omitted under Gson's default
     * settings.
     */
    @SerializedName("meetPasswd")
    private String meetPassword; //会议密码

    public String getMeetingId() {
        return meetingId;
    }

    public void setMeetingId(String meetingId) {
        this.meetingId = meetingId;
    }

    public String getMeetPassword() {
        return meetPassword;
    }

    public void setMeetPassword(String meetPassword) {
        this.meetPassword = meetPassword;
    }
}
