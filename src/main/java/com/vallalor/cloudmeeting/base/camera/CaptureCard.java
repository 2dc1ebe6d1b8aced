/*
 * Contract for a capture-card camera: report its id and presence, react to camera availability
 * events, and start detection.
 */
package com.vallalor.cloudmeeting.base.camera;

public interface CaptureCard {
    String getCaptureCardCameraId();
    /*是否视频采集卡*/
    boolean isCaptureCardAvailable();
    /**
     * 视频采集卡存在
     */
    void onCaptureCardAvailable(String cameraId);

    void startCaptureCard();


    /**
     * 视频采集卡不存在
     */
    void onCaptureCardUnavailable(String cameraId);
}
