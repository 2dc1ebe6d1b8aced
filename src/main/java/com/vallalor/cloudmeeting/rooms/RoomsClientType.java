package com.vallalor.cloudmeeting.rooms;

/**
 * 用于设配端类型的定义
 */
public enum RoomsClientType {
    //android rooms 硬件类型
    hardware("android_rooms_hardware"),
    //android rooms 触控一体机类型
    desktop("android_rooms_desktop"),
    //android rooms 电视一体机类型
    tv("android_rooms_tv");

    /**
     * The string that RoomsUtils.getClientType returns for this constant.
     */
    public String type;

    RoomsClientType(String type) {
        this.type = type;
    }
}
