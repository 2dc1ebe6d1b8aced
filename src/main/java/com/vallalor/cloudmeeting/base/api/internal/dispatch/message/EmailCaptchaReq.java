/*
 * Adds a captureToken to the inherited email and buscode keys. Gson writes both the superclass and
 * subclass fields into a single object.
 */
package com.vallalor.cloudmeeting.base.api.internal.dispatch.message;

import com.google.gson.annotations.SerializedName;

/**
 * 邮箱验证码请求
 *
 */
public class EmailCaptchaReq extends EmailBusinessReq {

    public EmailCaptchaReq(String busCode, String email, String captureToken) {
        super(busCode, email);
        this.captureToken = captureToken;
    }

    @SerializedName("captureToken")
    private String captureToken;
}
