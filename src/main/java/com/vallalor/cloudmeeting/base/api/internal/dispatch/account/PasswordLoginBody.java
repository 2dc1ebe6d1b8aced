/*
 * Carries an account, a password and a verification code for a password login, each written by
 * Gson under its own JSON key.
 */
package com.vallalor.cloudmeeting.base.api.internal.dispatch.account;

import com.google.gson.annotations.SerializedName;

public class PasswordLoginBody {

    @SerializedName("account")
    private String account;
    @SerializedName("passwd")
    private String passwd;
    @SerializedName("verificationCode")
    private String verificationCode;

    /**
     * Gson reads the private fields directly, so verificationCode is serialized even though only
     * this constructor sets it and it has no getter.
     */
    public PasswordLoginBody(String account, String passwd, String verificationCode) {
        this.account = account;
        this.passwd = passwd;
        this.verificationCode = verificationCode;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getPasswd() {
        return passwd;
    }

    public void setPasswd(String passwd) {
        this.passwd = passwd;
    }
}
