package com.vallalor.cloudmeeting.base.core;

public interface RouteConstant {
    /**
     * Route module names "app" and "meet", plus an invite data key.
     */
    String appModule = "app";
    String meetModule = "meet";
    String inviteDataKey = "invite_data";
}
