package com.vallalor.cloudmeeting.base.api.internal.dispatch.meeting;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** meeting.preJoinMeetingInfo without login: meeting number, password and the guest's nickname. */
public class NoLoginPreJoinRequest implements Serializable {
    @SerializedName("cid")
    private String cid;
    @SerializedName("passwd")
    private String passwd;
    @SerializedName("nickname")
    private String nickname;

    public NoLoginPreJoinRequest(String cid, String passwd, String nickname) {
        this.cid = cid;
        this.passwd = passwd;
        this.nickname = nickname;
    }

    public String getCid() {
        return cid;
    }

    public String getPasswd() {
        return passwd;
    }

    public String getNickname() {
        return nickname;
    }
}
