/*
 * Deprecated response body holding two strings; skey maps to the JSON field of that name, and
 * authKey, which has no annotation, uses Gson's field-name default.
 */
package com.vallalor.cloudmeeting.base.api.api;

import com.vallalor.cloudmeeting.base.module_http.model.BaseRep;
import com.google.gson.annotations.SerializedName;

@Deprecated
public class AuthKeyRep extends BaseRep {

    private String authKey;
    @SerializedName("skey")
    private String skey;

    public String getAuthKey() {
        return authKey;
    }

    public void setAuthKey(String authKey) {
        this.authKey = authKey;
    }

    public String getSkey() {
        return skey;
    }

    public void setSkey(String skey) {
        this.skey = skey;
    }
}
