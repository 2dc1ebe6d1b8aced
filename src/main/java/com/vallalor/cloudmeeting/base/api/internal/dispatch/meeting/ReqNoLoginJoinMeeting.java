/*
 * Body for joining without login. cid, password and nickname are set at construction; mobile and
 * verifyCode are set afterwards through setters.
 */
package com.vallalor.cloudmeeting.base.api.internal.dispatch.meeting;

import com.vallalor.cloudmeeting.base.module_http.model.BaseReq;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ReqNoLoginJoinMeeting extends BaseReq implements Serializable {

    @SerializedName("cid")
    public String cid;
    /**
     * The password goes out under "passwd" and the code under "verfcode", not the "meetPasswd" key
     * the other join classes use. mobile and verifyCode stay null until their setters run, and a
     * default Gson omits them from the body.
     */
    @SerializedName("passwd")
    public String pwd;
    @SerializedName("nickname")
    public String nickname;
    @SerializedName("mobile")
    private String mobile;
    @SerializedName("verfcode")
    private String verifyCode;

    public ReqNoLoginJoinMeeting(String cid, String pwd, String nickname) {
        this.cid = cid;
        this.pwd = pwd;
        this.nickname = nickname;
    }

    public String getVerifyCode() {
        return verifyCode;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }
}
