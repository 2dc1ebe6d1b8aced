/*
 * Receives video events from the native layer as user ids, stream ids and raw ints. PanoVideoImpl
 * implements it and converts results, capture states and device types and states into enums before
 * forwarding.
 */
package video.pano.meet.impl.video;

import video.pano.meet.api.PanoVideo;

public interface PanoVideoCallback {

    void onUserVideoStateChanged(PanoVideo.UserVideoState[] states);

    void onVideoStartResult(int streamId, int result);

    void onVideoSubscribeResult(long userId, int streamId, int result);

    void onFirstVideoDataReceived(long userId, int streamId);

    void onFirstVideoFrameRendered(long userId, int streamId);

    void onVideoSnapshotCompleted(long userId, int streamId, boolean success, String path);

    /**
     * The state arrives as an int and is mapped to VideoCaptureState, falling back to Unknown.
     */
    void onVideoCaptureStateChanged(int streamId, String deviceId, int state);

    void onVideoDeviceStateChanged(String deviceId, int deviceType, int deviceState);
}
