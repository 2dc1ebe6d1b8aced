// Stand-in for the native half of video.pano.meet.impl.video.VideoDeviceMgrImpl: the cameras come from the system's CameraManager.
package video.pano.engine;

import android.content.Context;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;

import video.pano.meet.api.Constants;
import video.pano.meet.api.model.RtcDeviceInfo;
import video.pano.meet.impl.video.PanoVideoCallback;

/** Stand-in for the native half of video.pano.meet.impl.video.VideoDeviceMgrImpl: the cameras come from the system's CameraManager. */
public final class VideoDeviceJni {
    private static CameraManager cameras(long h) {
        return (CameraManager) PanoEngine.get(h).context.getSystemService(Context.CAMERA_SERVICE);
    }

    public static RtcDeviceInfo[] getCaptureDeviceList(long nativeHandle) {
        try {
            String[] ids = cameras(nativeHandle).getCameraIdList();
            RtcDeviceInfo[] out = new RtcDeviceInfo[ids.length];
            for (int i = 0; i < ids.length; i++) {
                out[i] = new RtcDeviceInfo();
                out[i].deviceId = ids[i];
                out[i].deviceName = "Camera " + ids[i];
            }
            return out;
        } catch (Exception e) {
            return new RtcDeviceInfo[0];
        }
    }

    public static int getDevicePosition(long nativeHandle, String deviceId) {
        try {
            Integer facing = cameras(nativeHandle).getCameraCharacteristics(deviceId).get(CameraCharacteristics.LENS_FACING);
            if (facing == null) return Constants.VideoDevicePosition.Unspecified.getValue();
            return (facing == CameraCharacteristics.LENS_FACING_FRONT ? Constants.VideoDevicePosition.Front : Constants.VideoDevicePosition.Back).getValue();
        } catch (Exception e) {
            return Constants.VideoDevicePosition.Unspecified.getValue();
        }
    }

    public static void notifyUSBDeviceChanged(long nativeHandle, int deviceType, int deviceState) {
        PanoVideoCallback cb = PanoEngine.get(nativeHandle).videoCallback;
        if (cb != null) PanoEngine.post(() -> cb.onVideoDeviceStateChanged("usb", deviceType, deviceState));
    }
}
