/*
 * Payload for loginWithMobileCode, carrying a phone number and a verification code under the keys
 * "mobile" and "verfcode".
 */
package com.vallalor.cloudmeeting.base.api.internal.dispatch.auth;

import com.vallalor.cloudmeeting.base.module_http.model.BaseReq;
import com.google.gson.annotations.SerializedName;

/**
 * 手机验证码登录
 */
public class MobileCodeLoginReq extends BaseReq {

    /**
     * 手机号码
     */
    @SerializedName("mobile")
    private String mobile;
    /**
     * 验证码
     */
    @SerializedName("verfcode")
    private String verfCode;

    /**
     * Both values are stored as given with no checks; a null stays null and, under Gson's default
     * settings, its key is left out of the JSON.
     */
    public MobileCodeLoginReq(String mobile, String verfCode) {
        this.mobile = mobile;
        this.verfCode = verfCode;
    }

    public String getMobile() {
        return mobile;
    }

    public void setVerfCode(String verfCode) {
        this.verfCode = verfCode;
    }

    public String getVerfCode() {
        return verfCode;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
