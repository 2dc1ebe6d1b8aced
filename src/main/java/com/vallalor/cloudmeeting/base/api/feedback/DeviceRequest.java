/*
 * Builds a device identity body from the logged-in session, for the feedback screen-code call.
 */
package com.vallalor.cloudmeeting.base.api.feedback;

import app.session.UserSession;

import com.google.gson.annotations.SerializedName;

public class DeviceRequest {

    //设备Id
    @SerializedName("deviceId")
    private long deviceId;

    //设备的唯一标识
    @SerializedName("deviceSerial")
    private String deviceSerial;

    /**
     * The fields are copied when the object is constructed, so a login that happens later does not
     * change an object that already exists.
     */
    public DeviceRequest() {
        // With no login, deviceId stays 0 and deviceSerial stays null, and the request is still
        // sent that way.
        if(UserSession.getLogin() != null) {
            this.deviceId = UserSession.getLogin().getDeviceId();
            this.deviceSerial = UserSession.getLogin().getDeviceSerial();
        }
    }
}
