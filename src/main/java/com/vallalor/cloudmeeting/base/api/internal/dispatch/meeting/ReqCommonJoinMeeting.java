/*
 * Join request base class; Gson writes its public fields as the body.
 */
package com.vallalor.cloudmeeting.base.api.internal.dispatch.meeting;

import com.vallalor.cloudmeeting.base.module_http.model.BaseReq;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import app.session.UserSession;

public class ReqCommonJoinMeeting extends BaseReq implements Serializable {

    /**
     * Field initializers run before either constructor body, so nid is read from UserSession when
     * the object is built, not when it is sent.
     */
    @SerializedName("nid")
    public String nid = UserSession.getUserNid();
    @SerializedName("platform")
    public String platform = "mobile";
    @SerializedName("cid")
    public String cid;
    @SerializedName("meetPasswd")
    public String pwd;
    @SerializedName("joinSource")
    public int joinSource;

/**
 * Strips every space from cid, so "123 456 789" becomes "123456789", and throws
 * NullPointerException on a null cid; joinSource stays 0.
 */
public ReqCommonJoinMeeting(String cid, String pwd) {
    this.cid = cid.replaceAll(" ", "");
    this.pwd = pwd;
}

    /**
     * Unlike the two-argument constructor, this one keeps cid exactly as given, spaces included.
     */
    public ReqCommonJoinMeeting(String cid, String pwd, int joinSource) {
        this.cid = cid;
        this.pwd = pwd;
        this.joinSource = joinSource;
    }

    public String getCid() {
        return cid;
    }

    public String getPwd() {
        return pwd;
    }

}
