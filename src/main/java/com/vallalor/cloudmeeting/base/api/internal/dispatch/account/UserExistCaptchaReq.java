package com.vallalor.cloudmeeting.base.api.internal.dispatch.account;

import com.google.gson.annotations.SerializedName;

/** "contact.checkUserExist" with the captcha token of the security check. */
public class UserExistCaptchaReq extends UserExistReq {
    @SerializedName("captureToken")
    private String captureToken;

    public UserExistCaptchaReq(String account, String captureToken) {
        super(account);
        this.captureToken = captureToken;
    }
}
