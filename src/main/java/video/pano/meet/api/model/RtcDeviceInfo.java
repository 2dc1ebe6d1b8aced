/*
 * Pairs a device id with its name; both fields start as null.
 */
package video.pano.meet.api.model;

public class RtcDeviceInfo {
    public String deviceId;
    public String deviceName;
}
