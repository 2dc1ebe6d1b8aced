/*
 * Request body holding a single account string, set by the constructor and written by Gson under
 * the key account; getAccountInfo sends it, and CaptureAccountParams builds on it.
 */
package com.vallalor.cloudmeeting.base.api.internal.dispatch.account;

import com.google.gson.annotations.SerializedName;

public class AccountParams {

    public AccountParams(String account) {
        this.account = account;
    }

    @SerializedName("account")
    private String account;

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }
}
