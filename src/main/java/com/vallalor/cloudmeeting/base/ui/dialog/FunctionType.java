/*
 * Enumerates the features that need a permission, each carrying a string key equal to its constant
 * name in lower case, such as camera_on_scan for CAMERA_ON_SCAN.
 */
package com.vallalor.cloudmeeting.base.ui.dialog;

/**
 *
 * @describe 使用到的权限 用于弹窗描述
 */
public enum FunctionType {
    CAMERA_ON_MEETING("camera_on_meeting"),//入会或会中
    CAMERA_ON_SCAN("camera_on_scan"),//扫码进入App
    CAMERA_ON_BEAUTY_EFFECT("camera_on_beauty_effect"),//美颜
    AUDIO("audio"),
    PHONE("phone"),
    STORAGE_ON_BEAUTY_EFFECT("storage_on_beauty_effect"),//美颜
    STORAGE_ON_FEEDBACK("storage_on_feedback"),//反馈
    STORAGE_ON_QRCODE("storage_on_qrcode"),//二维码保存
    WRITE_CALENDAR_ON_MEETING_CREATE("write_calendar_on_meeting_create"),
    BLUETOOTH_ON_MEETING("bluetooth_on_meeting");
    public final String type;
    FunctionType(String type) {
        this.type = type;
    }

}
