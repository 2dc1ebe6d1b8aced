/*
 * Request body carrying a login key, set once in the constructor and serialized as loginKey,
 * alongside any fields inherited from BaseReq.
 */
package com.vallalor.cloudmeeting.base.api.api;

import com.vallalor.cloudmeeting.base.module_http.model.BaseReq;
import com.google.gson.annotations.SerializedName;

public class LoginKeyReq extends BaseReq {

    @SerializedName("loginKey")
    private String loginKey;

    public LoginKeyReq(String loginKey){
        this.loginKey = loginKey;
    }
}
