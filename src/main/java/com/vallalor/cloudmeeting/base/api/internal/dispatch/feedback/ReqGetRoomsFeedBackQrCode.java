package com.vallalor.cloudmeeting.base.api.internal.dispatch.feedback;

/** Params of "rooms.feedback.qrcode": the device's id and serial. */
public class ReqGetRoomsFeedBackQrCode extends DeviceInfo {
}
