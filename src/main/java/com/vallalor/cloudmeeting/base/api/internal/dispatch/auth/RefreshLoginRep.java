package com.vallalor.cloudmeeting.base.api.internal.dispatch.auth;

/**
 * 刷新登录返回
 */
public class RefreshLoginRep extends RepLogin {
}
