package com.vallalor.cloudmeeting.base.api.internal.dispatch.auth;

/**
 * 刷新调度服务登录响应
 */
public class RefreshGatewayLoginRep extends RepLogin {
}
