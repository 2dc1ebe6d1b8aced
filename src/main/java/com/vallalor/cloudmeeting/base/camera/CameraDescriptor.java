/*
 * Holds a camera id string together with a facing value, which the FACING_BACK and FACING_FRONT
 * constants give as 0 and 1.
 */
package com.vallalor.cloudmeeting.base.camera;

/**
 * 摄像头描述
 */
public class CameraDescriptor {

    public static final int FACING_BACK = 0;
    public static final int FACING_FRONT = 1;

    private String cameraId;

    private int facing;

    public CameraDescriptor(String cameraId, int facing) {
        this.cameraId = cameraId;
        this.facing = facing;
    }
}
