package com.vallalor.cloudmeeting.base.api.internal.dispatch.feedback;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** rooms.feedback.qrcode parameters: the Rooms device asking for its feedback code. */
public class ReqGetRoomsFeedBackQrCode implements Serializable {
    @SerializedName("deviceId")
    private String deviceId;
    @SerializedName("deviceSerial")
    private String deviceSerial;

    public ReqGetRoomsFeedBackQrCode(String deviceId, String deviceSerial) {
        this.deviceId = deviceId;
        this.deviceSerial = deviceSerial;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceSerial() {
        return deviceSerial;
    }
}
