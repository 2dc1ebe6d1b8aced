package com.vallalor.cloudmeeting.base.api.internal.dispatch.meeting;

import com.google.gson.annotations.SerializedName;

/** Params of "meeting.preJoinMeetingInfo" for a user who is not logged in. */
public class NoLoginPreJoinRequest {
    @SerializedName("cid")
    private String cid;
    @SerializedName("password")
    private String password;
    @SerializedName("nickname")
    private String nickname;

    public NoLoginPreJoinRequest(String cid, String password, String nickname) {
        this.cid = cid;
        this.password = password;
        this.nickname = nickname;
    }
}
