/*
 * Response type used by AuthApi.fetchSkey, carrying the skey and a token on top of BaseRep.
 */
package com.vallalor.cloudmeeting.base.api.auth;

import com.vallalor.cloudmeeting.base.module_http.model.BaseRep;
import com.google.gson.annotations.SerializedName;

/**
 * Skey 获取
 */

public class SkeyResponse extends BaseRep {
    @SerializedName("skey")
    private String skey;
    /**
     * Without SerializedName, Gson reads and writes this field under the key "token".
     */
    private String token;
    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getSkey() {
        return skey;
    }

    public void setSkey(String skey) {
        this.skey = skey;
    }
}
