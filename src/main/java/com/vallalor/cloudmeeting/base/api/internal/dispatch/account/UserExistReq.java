package com.vallalor.cloudmeeting.base.api.internal.dispatch.account;

import com.google.gson.annotations.SerializedName;

/** Params of "contact.checkUserExist". */
public class UserExistReq {
    @SerializedName("account")
    private String account;

    public UserExistReq(String account) {
        this.account = account;
    }
}
