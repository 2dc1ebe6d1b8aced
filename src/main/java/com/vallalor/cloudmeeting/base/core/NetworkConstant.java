package com.vallalor.cloudmeeting.base.core;

public interface NetworkConstant {
    /**
     * Holds a mobile-number pattern and several fixed host and URL strings.
     */
    String phoneNumberRegex = "^1[3-9]\\d{9}$";
    String ntscUrl = "http://www.ntsc.ac.cn";
    String baiduHost = "baidu.com";
    String signalingPingUrl = "https://signaling.vendor.example:18000/rooms/ping";
}
