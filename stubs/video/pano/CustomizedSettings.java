// Stand-in for video.pano.CustomizedSettings, a WebRTC-derived class of the Pano RTC engine (libpanomeet).
package video.pano;

/* Stand-in for the WebRTC-derived class of the same name in the Pano RTC engine (libpanomeet). */
public class CustomizedSettings {
    public interface CameraErrorCallback {
        void onCameraError(int errorType, String deviceId, int errorCode);
    }

    static CameraErrorCallback cameraErrorCallback;

    public static void setCameraErrorCallback(CameraErrorCallback callback) { cameraErrorCallback = callback; }

    /** The engine's camera reports a failure through this. */
    public static void reportCameraError(int errorType, String deviceId, int errorCode) {
        if (cameraErrorCallback != null) cameraErrorCallback.onCameraError(errorType, deviceId, errorCode);
    }
}
