/*
 * Client type names sent with requests, with a lookup that turns a type string back into a
 * constant.
 */
package com.jess.arms.utils;

/**
 * ================================================
 * 请求客户端类型
 * <p>
 */
public enum RequestClientType {
    ANDROID("Android"),
    ROOMS("Rooms"),
    ANDROID_ROOMS_HARDWARE("android_rooms_hardware"),
    ANDROID_ROOMS_DESKTOP("android_rooms_desktop"),
    ANDROID_ROOMS_TV("android_rooms_tv"),
    ANDROID_PAD_CONTROLLER("android_pad_controller");

    public String value;

    RequestClientType(String value) {
        this.value = value;
    }

    /**
     * Case-insensitive linear scan: rooms returns ROOMS, and null or any unknown string returns
     * ANDROID.
     */
    public static RequestClientType getByType(String type) {
        for (RequestClientType requestClientType : RequestClientType.values()) {
            if (requestClientType.value.equalsIgnoreCase(type)) {
                return requestClientType;
            }
        }
        return RequestClientType.ANDROID;
    }
}
