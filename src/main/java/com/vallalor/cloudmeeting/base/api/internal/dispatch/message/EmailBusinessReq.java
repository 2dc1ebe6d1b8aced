/*
 * Request body naming a business code and an email address. EmailCaptchaReq extends it with a
 * captcha token.
 */
package com.vallalor.cloudmeeting.base.api.internal.dispatch.message;

import com.google.gson.annotations.SerializedName;

/**
 * 邮箱业务
 *
 */
public class EmailBusinessReq {

    public EmailBusinessReq(String busCode, String email) {
        this.busCode = busCode;
        this.email = email;
    }

    @SerializedName(value = "email")
    private String email;

    /**
     * The Java field is busCode, but the JSON key is lowercase "buscode". Code that reads the JSON
     * must use the key.
     */
    @SerializedName(value = "buscode")
    private String busCode;

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getBusCode() {
        return busCode;
    }

    public void setBusCode(String busCode) {
        this.busCode = busCode;
    }
}
