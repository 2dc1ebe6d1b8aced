/*
 * Login result shared by the password, access-token, device-code, mobile-code, custom and map
 * login calls, and extended unchanged by the two refresh responses. Gson fills the token, refresh
 * token, ws address, device id and serial, and an optional nested video configuration; fields
 * missing from the JSON keep their Java defaults.
 */
package com.vallalor.cloudmeeting.base.api.internal.dispatch.auth;

import com.vallalor.cloudmeeting.base.module_http.model.BaseRep;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RepLogin extends BaseRep {
    @SerializedName("token")
    private String token;
    @SerializedName("rtoken")
    private String refreshToken;
    @SerializedName("wsaddress")
    private String wsAddress;
    /**
     * An int, so a missing "deviceId" decodes as 0 rather than null.
     */
    @SerializedName("deviceId")
    private int deviceId;
    @SerializedName("deviceSerial")
    private String deviceSerial;
    @SerializedName("videoConf")
    private VideoConf videoConf;

    public int getDeviceId() {
        return deviceId;
    }

    public void setDeviceSerial(String deviceSerial) {
        this.deviceSerial = deviceSerial;
    }

    public String getDeviceSerial() {
        return this.deviceSerial;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }

    public void setWsAddress(String wsAddress) {
        this.wsAddress = wsAddress;
    }

    public VideoConf getVideoConf() {
        return videoConf;
    }

    public String getWsAddress() {
        return wsAddress;
    }

    /**
     * Video settings from the "videoConf" object; level and def are ints and read 0 when absent,
     * while getVideoConf returns null if the whole object is missing.
     */
    public static class VideoConf implements Serializable {
        @SerializedName("name")
        private String name;
        @SerializedName("level")
        private int level;
        @SerializedName("def")
        private int def;

        public int getDef() {
            return def;
        }

        public int getLevel() {
            return level;
        }

        public String getName() {
            return name;
        }
    }
}
