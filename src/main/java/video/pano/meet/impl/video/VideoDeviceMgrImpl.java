/*
 * Answers camera questions for a native engine handle. Device lists, positions and USB change
 * notices go through JNI, while camera IDs are resolved against the Android CameraManager list.
 * Loose camera names are normalised by getCameraID, checked by verifyCameraID and turned into a
 * list index by getCameraIndex before an orientation override is stored through
 * CustomizedOrientation. Mirror correction is likewise a global setting, and the result is always
 * OK.
 */
package video.pano.meet.impl.video;

import video.pano.engine.VideoDeviceJni;

import android.content.Context;
import android.hardware.camera2.CameraManager;

import video.pano.CustomizedOrientation;
import video.pano.meet.api.Constants;
import video.pano.meet.api.VideoDeviceManager;
import video.pano.meet.api.model.RtcDeviceInfo;
import video.pano.rtc.base.util.USBMonitorReceiver;
import video.pano.rtc.impl.GlobalRef;
import video.pano.rtc.impl.PLogger;

public class VideoDeviceMgrImpl implements VideoDeviceManager, USBMonitorReceiver.VideoDeviceChangedListener {
    private static final String TAG = "[pano]";

    private final long mNativeHandle;

    VideoDeviceMgrImpl(long nativeHandle) {
        mNativeHandle = nativeHandle;
    }

	@Override
	public RtcDeviceInfo[] getCaptureDeviceList() {

		return getCaptureDeviceList(mNativeHandle);
	}
	
	/**
	 * Maps a native position code to the enum; a code that matches no constant falls back to
	 * Unspecified.
	 */
	private static Constants.VideoDevicePosition ToVideoDevicePosition(int position) {
		Constants.VideoDevicePosition result = Constants.VideoDevicePosition.Unspecified;
		final Constants.VideoDevicePosition[] values = Constants.VideoDevicePosition.values();
        for (Constants.VideoDevicePosition p : values) {
        	if (p.getValue() == position)
        	{
        		result = p;
        		break;
        	}
        }
		
		return result;
	}

    @Override
	public Constants.VideoDevicePosition getDevicePosition(String deviceId) {
		int position = getDevicePosition(mNativeHandle, deviceId);
		return ToVideoDevicePosition(position);
	}

    @Override
	public String getDeviceByPosition(Constants.VideoDevicePosition position) {
		// Unspecified returns null, while a position that no listed device has returns an empty
		// string, so callers can tell the two cases apart.
		if (position == Constants.VideoDevicePosition.Unspecified) {
			return null;
		}
		final RtcDeviceInfo[] captureDeviceList = getCaptureDeviceList();
		// Each device costs one native position query, and the first match in list order wins.
		for (RtcDeviceInfo deviceInfo : captureDeviceList) {
			Constants.VideoDevicePosition devicePosition = getDevicePosition(deviceInfo.deviceId);
			if (devicePosition == position) {
				return deviceInfo.deviceId;
			}
		}
		return "";
	}
	
    @Override
    public Constants.QResult setDeviceOrientation(String cameraID, Integer angle) {
        // Once verifyCameraID confirms the ID is in the system list, getCameraIndex returns its
        // list position; a changed name that fails verification yields InvalidArgs.
        cameraID = getCameraID(cameraID);
        if (!verifyCameraID(cameraID)) {
            return Constants.QResult.InvalidArgs;
        }
        int deviceId = getCameraIndex(cameraID);
        if (deviceId < 0) {
            return Constants.QResult.InvalidArgs;
        }
        return setDeviceOrientation(deviceId, angle);
    }

    /**
     * Callers that already know the index skip name resolution; the result is always OK.
     */
    public Constants.QResult setDeviceOrientation(int deviceId, Integer angle) {
        CustomizedOrientation.setDeviceOrientation(deviceId, angle);
        return Constants.QResult.OK;
    }

    @Override
    public Constants.QResult setMirrorCorrection(boolean flip) {
        CustomizedOrientation.setMirrorCorrection(flip);
        return Constants.QResult.OK;
    }

    /**
     * Resolution order: an exact system ID is returned as is, then the name is cut down and tried
     * as an index into the list, and otherwise the cut-down name itself is returned.
     */
    static String getCameraID(String cameraName) {
        String[] cameraIds = getCameraList();
        for (String id : cameraIds) {
            if (id.equals(cameraName)) {
                return id;
            }
        }
        // Trace for "Camera 1, Facing front": cutting at the comma gives "Camera 1", cutting at
        // the space keeps " 1", trimming gives "1", and with two cameras the result is
        // cameraIds[1].
        int separatorIndex = cameraName.indexOf(',');
        if (separatorIndex > 0) {
            cameraName = cameraName.substring(0, separatorIndex);
        }
        separatorIndex = cameraName.indexOf(' ');
        if (separatorIndex > 0) {
            cameraName = cameraName.substring(separatorIndex);
        }
        // 支持传入 "0" "1" 等数字格式的序号
        cameraName = cameraName.trim();
        try {
            int idx = Integer.parseInt(cameraName);
            if (idx >= 0 && idx < cameraIds.length) {
                return cameraIds[idx];
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cameraName;
    }

    /**
     * Returns the position in the system list, else the ID parsed as an integer, else -1.
     */
    static int getCameraIndex(String cameraID) {
        String[] cameraIds = getCameraList();
        for (int i = 0; i < cameraIds.length; ++i) {
            if (cameraIds[i].equals(cameraID)) {
                return i;
            }
        }
        try {
            return Integer.parseInt(cameraID);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    static boolean verifyCameraID(String cameraID) {
        for (String id : getCameraList()) {
            if (id.equals(cameraID)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Needs GlobalRef.applicationContext to be set first; it returns an empty array when the
     * service is missing or listing fails, so callers' loops simply find nothing.
     */
    public static String[] getCameraList() {
        Context context = GlobalRef.applicationContext;
        CameraManager cameraManager =
                (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        if (cameraManager != null) {
            try {
                return cameraManager.getCameraIdList();
            } catch (Exception e) {
                PLogger.e("[pano]", "getCameraList: Camera access exception: " + e);
                e.printStackTrace();
            }
        }
        return new String[] {};
    }

    @Override
	public void onVideoDeviceChanged(Constants.VideoDeviceType type, Constants.VideoDeviceState state) {
		// Forwards USB camera changes to the native engine as integer type and state values.
		notifyUSBDeviceChanged(mNativeHandle, type.getValue(), state.getValue());
	}
	
	private RtcDeviceInfo[] getCaptureDeviceList(long nativeHandle) { return VideoDeviceJni.getCaptureDeviceList(nativeHandle); }
	private int getDevicePosition(long nativeHandle, String deviceId) { return VideoDeviceJni.getDevicePosition(nativeHandle, deviceId); }
	private void notifyUSBDeviceChanged(long nativeHandle, int deviceType, int deviceState) { VideoDeviceJni.notifyUSBDeviceChanged(nativeHandle, deviceType, deviceState); }

}
