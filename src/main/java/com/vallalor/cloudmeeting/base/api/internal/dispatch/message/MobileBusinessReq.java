/*
 * Request body naming a business code and a mobile number. MobileCaptchaReq extends it with a
 * captcha token.
 */
package com.vallalor.cloudmeeting.base.api.internal.dispatch.message;

import com.google.gson.annotations.SerializedName;

public class MobileBusinessReq {

    public MobileBusinessReq(String busCode, String mobile) {
        this.busCode = busCode;
        this.mobile = mobile;
    }

    @SerializedName(value = "mobile")
    private String mobile;

    /**
     * The JSON key is "buscode" even though the Java name is busCode.
     */
    @SerializedName(value = "buscode")
    private String busCode;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getBusCode() {
        return busCode;
    }

    public void setBusCode(String busCode) {
        this.busCode = busCode;
    }
}
