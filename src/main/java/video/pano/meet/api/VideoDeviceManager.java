/*
 * Lists the video capture devices, maps between device IDs and camera positions, and sets
 * orientation for each device and automatic mirror compensation.
 */
package video.pano.meet.api;

import video.pano.meet.api.model.RtcDeviceInfo;

public interface VideoDeviceManager {
    RtcDeviceInfo[] getCaptureDeviceList();

    String getDeviceByPosition(Constants.VideoDevicePosition position);

    Constants.VideoDevicePosition getDevicePosition(String deviceId);

    Constants.QResult setDeviceOrientation(String deviceId, Integer orientation);

    Constants.QResult setMirrorCorrection(boolean automaticallyCompensationEnabled);
}
