/*
 * Email verification body carrying email, verfcode and an optional buscode.
 */
package com.vallalor.cloudmeeting.base.api.internal.dispatch.message;

import com.google.gson.annotations.SerializedName;

/**
 * 邮箱验证码校验
 *
 */
public class EmailVerifyReq {
    /**
     * Leaves busCode null, so with Gson's default settings the buscode key is left out.
     */
    public EmailVerifyReq(String email, String verifyCode) {
        this.email = email;
        this.verifyCode = verifyCode;
    }

    public EmailVerifyReq(String email, String verifyCode, String busCode){
        this.email = email;
        this.verifyCode = verifyCode;
        this.busCode = busCode;
    }

    @SerializedName(value = "email")
    private String email;

    /**
     * Sent under the key "verfcode", not "verifyCode".
     */
    @SerializedName(value = "verfcode")
    private String verifyCode;

    /**
     * Has no getter or setter, so it can be set only through the three-argument constructor.
     */
    @SerializedName(value = "buscode")
    private String busCode;

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getVerifyCode() {
        return verifyCode;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }
}
