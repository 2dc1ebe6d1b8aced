package com.vallalor.cloudmeeting.base.api.internal.dispatch.auth;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** auth.auth parameters: the account and its (encrypted) password. */
public class AuthRequest implements Serializable {
    @SerializedName("account")
    private String account;
    @SerializedName("passwd")
    private String passwd;

    public AuthRequest(String account, String passwd) {
        this.account = account;
        this.passwd = passwd;
    }

    public String getAccount() {
        return account;
    }

    public String getPasswd() {
        return passwd;
    }
}
