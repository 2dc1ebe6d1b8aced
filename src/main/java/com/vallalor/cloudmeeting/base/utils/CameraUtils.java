/*
 * Scans cameras through the legacy Camera API and returns the index of the first front-facing one,
 * or -1 when there is none; hasFrontCamera reports whether such an index exists.
 */
package com.vallalor.cloudmeeting.base.utils;

import android.hardware.Camera;

public class CameraUtils {
    // 仅当存在前置摄像头时返回 true
    public static boolean hasFrontCamera() {
        int numberOfCameras = Camera.getNumberOfCameras();
        if (numberOfCameras == 0) {
            return false;
        }
        return CameraUtils.getFrontCameraId() != -1;
    }

    public static int getFrontCameraId() {
        int numberOfCameras = Camera.getNumberOfCameras();
        for (int i = 0; i < numberOfCameras; i++) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                return i;
            }
        }
        return -1;
    }
}
