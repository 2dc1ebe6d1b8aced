/*
 * Gson-mapped request fields: device ID and IP default to empty strings, and the constructor
 * replaces the "Android" default with DeviceUtils' client type.
 */
package com.vallalor.cloudmeeting.base.module_http.model;

import com.google.gson.annotations.SerializedName;
import com.jess.arms.utils.DeviceUtils;

public class BaseReq {

    public BaseReq() {
        clientType = DeviceUtils.getAppClientType();
    }

    @SerializedName("devID")
    private String deviceId = "";

    @SerializedName("IP")
    private String ip = "";

    @SerializedName("clientType")
    private String clientType = "Android";
}
