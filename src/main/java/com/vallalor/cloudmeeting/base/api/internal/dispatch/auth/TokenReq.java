/*
 * Request carrying the session token, read from UserSession when the object is built, so build it
 * right before sending.
 */
package com.vallalor.cloudmeeting.base.api.internal.dispatch.auth;

import app.session.UserSession;

import com.vallalor.cloudmeeting.base.module_http.model.BaseReq;
import com.google.gson.annotations.SerializedName;

public class TokenReq extends BaseReq {
    /**
     * token
     */
    @SerializedName("token")
    private String token= UserSession.getToken();
}
