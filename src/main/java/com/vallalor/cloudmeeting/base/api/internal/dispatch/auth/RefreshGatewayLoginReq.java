package com.vallalor.cloudmeeting.base.api.internal.dispatch.auth;

import app.session.UserSession;

import com.vallalor.cloudmeeting.base.module_http.model.BaseReq;
import com.google.gson.annotations.SerializedName;

/**
 * 刷新调度服务登录的请求
 */
public class RefreshGatewayLoginReq extends BaseReq {
    /**
     * rtoken
     */
    @SerializedName("rtoken")
    private String refreshToken = UserSession.getLoginToken();
}
