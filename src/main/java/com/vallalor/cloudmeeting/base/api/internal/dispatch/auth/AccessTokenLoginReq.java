/*
 * Request payload for loginWithAccessToken, sending one access token under the "accessToken" key
 * beside any fields inherited from BaseReq.
 */
package com.vallalor.cloudmeeting.base.api.internal.dispatch.auth;

import com.vallalor.cloudmeeting.base.module_http.model.BaseReq;
import com.google.gson.annotations.SerializedName;

public class AccessTokenLoginReq extends BaseReq {

    @SerializedName("accessToken")
    private String accessToken;

    public AccessTokenLoginReq(String accessToken) {
        this.accessToken = accessToken;
    }
}
