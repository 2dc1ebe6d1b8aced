/*
 * Carries a mobile number and a verification code for a check request, with plain getters and
 * setters.
 */
package com.vallalor.cloudmeeting.base.api.internal.dispatch.meeting;

import com.google.gson.annotations.SerializedName;

/**
 * 手机验证码校验
 *
 */
public class MobileVerifyReq {
    public MobileVerifyReq(String mobile, String verfcode) {
        this.mobile = mobile;
        this.verfcode = verfcode;
    }

    @SerializedName("mobile")
    private String mobile;
    /**
     * The JSON key is spelled "verfcode". Renaming the annotation value would change what the
     * server receives.
     */
    @SerializedName("verfcode")
    private String verfcode;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getVerfcode() {
        return verfcode;
    }

    public void setVerfcode(String verfcode) {
        this.verfcode = verfcode;
    }
}
