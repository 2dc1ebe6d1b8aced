/*
 * Builds a request pairing a cidCode with a meeting password that is MD5-hashed before sending.
 */
package com.vallalor.cloudmeeting.base.api.internal.dispatch.meeting;

import com.google.gson.annotations.SerializedName;

import pub.ydl.android.Md5Util;
import pub.ydl.android.java.TextUtil;

public class MeetingPasswordReq {
    @SerializedName("cidCode")
    private String cidCode;
    @SerializedName("meetPasswd")
    private String meetPasswd;

    public MeetingPasswordReq(String cidCode, String passwd){
        this.cidCode = cidCode;
        // An empty password is sent as an empty string, not hashed. Any other value goes out only
        // as its MD5 digest, never in plain text.
        this.meetPasswd = TextUtil.isEmpty(passwd) ? "" : Md5Util.md5(passwd);
    }
}
