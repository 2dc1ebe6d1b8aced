/*
 * Holds the wired multi-screen connection state of one device: its serial, numeric id and an int
 * status fixed at construction.
 */
package com.vallalor.cloudmeeting.base.api.internal.dispatch.screencast;

import java.io.Serializable;

/**
 * 文件描述：有线多屏协作连接状态
 */
public class RepHardWiredStatus implements Serializable {

    /**
     * Named values for status; the constructor stores whatever int it is given, so other values
     * are not rejected.
     */
    public static final int DISCONNECT=0;
    public static final int CONNECT=1;

    private String deviceSerial;
    private int deviceId;
    private int status;

    public RepHardWiredStatus(String deviceSerial, int deviceId, int status) {
        this.deviceSerial = deviceSerial;
        this.deviceId = deviceId;
        this.status = status;
    }
}
