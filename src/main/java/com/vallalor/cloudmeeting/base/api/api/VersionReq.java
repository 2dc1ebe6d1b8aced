/*
 * Update-check request body that sends the app's version code, a client type and an alpha flag of
 * false.
 */
package com.vallalor.cloudmeeting.base.api.api;

import com.google.gson.annotations.SerializedName;
import com.jess.arms.utils.DeviceUtils;

import pub.ydl.android.util.APPUtil;

public class VersionReq {

    @SerializedName("versionCode")
    public long versionCode = APPUtil.getVersionCode();

    @SerializedName("clientType")
    public String clientType = "android";

    @SerializedName("alpha")
    public boolean alpha = false;

    /**
     * Field initializers run before this body, so the android literal is always replaced by the
     * DeviceUtils value before serialization.
     */
    public VersionReq() {
        clientType = DeviceUtils.getCheckUpgradeClientType();
    }
}
