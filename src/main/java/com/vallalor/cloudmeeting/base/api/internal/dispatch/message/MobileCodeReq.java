/*
 * Mobile verification body with mobile, verfcode and buscode. All three are set by the only
 * constructor.
 */
package com.vallalor.cloudmeeting.base.api.internal.dispatch.message;

import com.google.gson.annotations.SerializedName;

public class MobileCodeReq {

    public MobileCodeReq(String mobile, String verifyCode, String busCode) {
        this.mobile = mobile;
        this.verifyCode = verifyCode;
        this.busCode = busCode;
    }

    @SerializedName(value = "mobile")
    private String mobile;

    /**
     * The wire key is "verfcode".
     */
    @SerializedName(value = "verfcode")
    private String verifyCode;

    /**
     * Has no accessors, so the constructor fixes its value for the object's lifetime.
     */
    @SerializedName(value = "buscode")
    private String busCode;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getVerifyCode() {
        return verifyCode;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }
}
