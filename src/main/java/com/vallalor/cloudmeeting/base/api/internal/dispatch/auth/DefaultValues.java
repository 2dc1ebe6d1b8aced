/*
 * Supplies fixed fallback strings for a login device code and a login IP; each call returns the
 * same literal.
 */
package com.vallalor.cloudmeeting.base.api.internal.dispatch.auth;

public class DefaultValues {
    /**
     * 默认登录设备短码
     */
    public static String getDefaultCode() {
        return "123456";
    }

    /**
     * 默认的登录ip
     */
    public static String getDefaultIp() {
        return "0.0.0.0";
    }
}
