/*
 * Carries a cid, a password and a nickname for a login request. Gson serializes it under the keys
 * cid, passwd and nickname.
 */
package com.vallalor.cloudmeeting.base.api.internal.dispatch.meeting;

import com.google.gson.annotations.SerializedName;

public class LoginParams {
    public LoginParams(String cid, String passwd, String nickname) {
        this.cid = cid;
        this.passwd = passwd;
        this.nickname = nickname;
    }

    @SerializedName("cid")
    private String cid;
    /**
     * The password is stored and serialized exactly as passed to the constructor or setter. No
     * hashing happens here, unlike in MeetingPasswordReq.
     */
    @SerializedName("passwd")
    private String passwd;
    @SerializedName("nickname")
    private String nickname;

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getPasswd() {
        return passwd;
    }

    public void setPasswd(String passwd) {
        this.passwd = passwd;
    }
}
