/*
 * Request body for resetting a password by phone number, holding the number, two password fields
 * ("passwdaes" and "passwd") and a verification code.
 */
package com.vallalor.cloudmeeting.base.api.internal.dispatch.account;

import com.google.gson.annotations.SerializedName;

public class PasswordResetBody {

    @SerializedName("mobile")
    private String mobile;
    @SerializedName("passwdaes")
    private String passwdAes;
    @SerializedName("passwd")
    private String passwd;
    @SerializedName("verificationCode")
    private String verificationCode;

    /**
     * passwdAes stays null after construction and is filled only through setPasswdAes;
     * verificationCode has no accessor, so Gson reads it straight from the field.
     */
    public PasswordResetBody(String mobile, String password, String verificationCode) {
        this.mobile = mobile;
        this.passwd = password;
        this.verificationCode = verificationCode;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getPasswdAes() {
        return passwdAes;
    }

    public void setPasswdAes(String passwdAes) {
        this.passwdAes = passwdAes;
    }

    public String getPasswd() {
        return passwd;
    }

    public void setPasswd(String passwd) {
        this.passwd = passwd;
    }
}
