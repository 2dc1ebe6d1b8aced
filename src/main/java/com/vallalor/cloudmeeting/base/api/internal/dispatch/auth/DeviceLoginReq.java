/*
 * Device-code login payload for loginByUcode: one code, a MAC list and a client subtype read from
 * RoomsUtils when the object is built.
 */
package com.vallalor.cloudmeeting.base.api.internal.dispatch.auth;

import com.vallalor.cloudmeeting.rooms.RoomsUtils;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * 设备短码登录的请求
 */
public class DeviceLoginReq {
    /**
     * mac
     */
    @SerializedName("mac")
    private List<String> macs = new ArrayList<>();
    /**
     * 设备短码required
     */
    @SerializedName("ucode")
    private String ucode;
    /**
     * 客户端子类型
     */
    @SerializedName("subClientType")
    private String clientType;

    public DeviceLoginReq(String ucode, String mac) {
        this.ucode = ucode;
        // The list starts empty, so it holds exactly the one mac passed in and is serialized as a
        // one-element JSON array.
        macs.add(mac);
        clientType = RoomsUtils.getClientType();
    }


}
