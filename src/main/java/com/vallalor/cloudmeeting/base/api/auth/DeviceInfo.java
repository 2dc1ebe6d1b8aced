/*
 * Device identity body for the app-config request.
 */
package com.vallalor.cloudmeeting.base.api.auth;

import com.google.gson.annotations.SerializedName;
import com.jess.arms.utils.DeviceUtils;

import pub.ydl.android.DeviceUtil;

/**
 * Both values are read once, when the object is built. Gson then serializes them as "devID" and
 * "clientType" even though the class has no getters.
 */
public class DeviceInfo {
    @SerializedName("devID")
    private String devId = DeviceUtil.getAndroidId();
    @SerializedName("clientType")
    private String clientType = DeviceUtils.getAppClientType();
}
