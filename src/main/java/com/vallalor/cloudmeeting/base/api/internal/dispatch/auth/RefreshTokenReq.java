package com.vallalor.cloudmeeting.base.api.internal.dispatch.auth;

import app.session.UserSession;

import com.vallalor.cloudmeeting.base.module_http.model.BaseReq;
import com.google.gson.annotations.SerializedName;

/**
 * 刷新登录的请求
 *
 */
public class RefreshTokenReq extends BaseReq {
    /**
     * rtoken
     */
    @SerializedName("rtoken")
    private String refreshToken = UserSession.getLoginToken();
}
