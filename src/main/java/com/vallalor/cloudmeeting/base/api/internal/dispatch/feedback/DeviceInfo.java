/*
 * Captures the current login's device id and serial at construction so Gson can write them as
 * deviceId and deviceSerial.
 */
package com.vallalor.cloudmeeting.base.api.internal.dispatch.feedback;

import app.session.UserSession;

import com.google.gson.annotations.SerializedName;

public class DeviceInfo {
    public DeviceInfo() {
        // With no login, deviceId stays 0 and deviceSerial stays null.
        if (UserSession.getLogin() != null) {
            deviceId = UserSession.getLogin().getDeviceId();
            deviceSerial = UserSession.getLogin().getDeviceSerial();
        }
    }

    @SerializedName("deviceId")
    private long deviceId;

    @SerializedName("deviceSerial")
    private String deviceSerial;
}
