package com.vallalor.cloudmeeting.base.api.internal.dispatch.auth;

import com.google.gson.annotations.SerializedName;
import com.vallalor.cloudmeeting.base.module_http.model.BaseReq;

/** Params of "auth.auth": the account and its password, AES-encrypted with the session key. */
public class AuthRequest extends BaseReq {
    @SerializedName("account")
    private String account;
    @SerializedName("passwd")
    private String passwd;

    public AuthRequest(String account, String passwd) {
        this.account = account;
        this.passwd = passwd;
    }
}
