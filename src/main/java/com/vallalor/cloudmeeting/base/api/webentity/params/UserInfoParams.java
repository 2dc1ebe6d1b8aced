/*
 * Body with one public "account" field, set by the constructor.
 */
package com.vallalor.cloudmeeting.base.api.webentity.params;

import com.google.gson.annotations.SerializedName;

public class UserInfoParams {
    @SerializedName("account")
    public String account;

    public UserInfoParams(String account) {
        this.account = account;
    }
}
