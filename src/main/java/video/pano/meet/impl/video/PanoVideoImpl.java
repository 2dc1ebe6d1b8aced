/*
 * Implements the video API as a thin facade. Most stream calls go to VideoStreamMgrImpl, device
 * access goes to VideoDeviceMgrImpl, and stream counts and lists go to VideoJni. Both managers are
 * built in the constructor around the same native handle, and the device manager is handed to the
 * stream manager. The filter manager exists only after initFilterMgr; until then switchCamera
 * skips filter handling and setExternalProcessor returns NotInitialized. Native events and camera
 * errors from CustomizedSettings are forwarded to the app callback, with int codes mapped to
 * enums, and clear tears down streams and unhooks the camera error callback.
 */
package video.pano.meet.impl.video;

import video.pano.engine.VideoJni;

import video.pano.CustomizedSettings;
import video.pano.EglBase;
import video.pano.meet.api.Constants.MediaServerState;
import video.pano.meet.api.Constants.QResult;
import video.pano.meet.api.Constants.VideoCaptureState;
import video.pano.meet.api.Constants.VideoDeviceState;
import video.pano.meet.api.Constants.VideoDeviceType;
import video.pano.meet.api.Constants.VideoProfileType;
import video.pano.meet.api.IVideoRender;
import video.pano.meet.api.PanoVideo;
import video.pano.meet.api.RtcSnapshotVideoOption;
import video.pano.meet.api.RtcVideoTextureProcessor;
import video.pano.meet.api.VideoDeviceManager;
import video.pano.meet.api.model.RtcVideoConfig;
import video.pano.meet.video.VideoFilterMgrImpl;
import video.pano.rtc.impl.PLogger;

public class PanoVideoImpl implements PanoVideo, PanoVideoCallback, CustomizedSettings.CameraErrorCallback {

    private static final String TAG = "[pano]";
    private final long mNativeHandle;
    private final VideoStreamMgrImpl mVideoStreamMgr;
    private final VideoDeviceMgrImpl mVideoDeviceMgr;
    /**
     * Null until initFilterMgr runs. Most uses check for null, but releaseFilterMgr requires
     * initFilterMgr to have been called first.
     */
    private VideoFilterMgrImpl mVideoFilterMgr = null;
    private Callback mCallback;

    public PanoVideoImpl(long nativeHandle) {
        mNativeHandle = nativeHandle;
        mVideoDeviceMgr = new VideoDeviceMgrImpl(nativeHandle);
        mVideoStreamMgr = new VideoStreamMgrImpl(nativeHandle, mVideoDeviceMgr);
        // Native events can reach this object from construction on. They are dropped until
        // setCallback supplies mCallback.
        setCallback(nativeHandle, this);
    }

    /**
     * Lets other classes share the same stream manager instead of building their own.
     */
    public VideoStreamMgrImpl getVideoStreamMgr() {return mVideoStreamMgr;}

    public void initFilterMgr(EglBase.Context context) {
        // Filters are created against the given EGL context.
        this.mVideoFilterMgr = new VideoFilterMgrImpl(context);
    }

    public void releaseFilterMgr() {
        this.mVideoFilterMgr.release();
    }

    @Override
    public QResult setCallback(Callback cb) {
        PLogger.i(TAG, "PanoVideo.setCallback, cb=" + cb);
        mCallback = cb;
        // Registers for camera errors on every call, even when cb is null. Unregistering happens
        // only in clear.
        CustomizedSettings.setCameraErrorCallback(this);
        return QResult.OK;
    }

    @Override
    public int createStream(String videoType) {
        return this.mVideoStreamMgr.createVideoStream(videoType);
    }

    @Override
    public QResult destroyStream(int streamId) {
        return this.mVideoStreamMgr.destroyVideoStream(streamId);
    }

    @Override
    public QResult setCaptureDevice(int streamId, String deviceId) {
        return this.mVideoStreamMgr.setCaptureDevice(streamId, deviceId);
    }

    @Override
    public String getCaptureDevice(int streamId) {
        return this.mVideoStreamMgr.getCaptureDevice(streamId);
    }

    @Override
    public QResult setLocalVideoRender(int streamId, IVideoRender render) {
        return this.mVideoStreamMgr.setLocalVideoRender(streamId, render);
    }

    @Override
    public QResult setRemoteVideoRender(long userId, int streamId, IVideoRender render) {
        return this.mVideoStreamMgr.setRemoteVideoRender(userId, streamId, render);
    }

    @Override
    public QResult start(int streamId, RtcVideoConfig config) {
        return this.mVideoStreamMgr.startVideo(streamId, config);
    }

    @Override
    public QResult stop(int streamId) {
        return this.mVideoStreamMgr.stopVideo(streamId);
    }

    @Override
    public QResult mute(int streamId) {
        return this.mVideoStreamMgr.muteVideo(streamId);
    }

    @Override
    public QResult unmute(int streamId) {
        return this.mVideoStreamMgr.unmuteVideo(streamId);
    }

    @Override
    public QResult switchCamera(int streamId) {
        // Both device ids are read before switching so filter parameters can follow the camera.
        // Both must be non-null, because isEmpty is called on them.
        String captureDeviceId = this.mVideoStreamMgr.getCaptureDevice(streamId);
        String captureDeviceIdAfterSwitch = this.mVideoStreamMgr.getDeviceIdAfterSwitch(streamId);

        boolean bNeedTransFilterParam = false;
        // Parameters move only if both ids are non-empty, a filter manager exists and the switch
        // changes device. For example, ids "a" and "b" give true, while identical ids give false.
        if (!captureDeviceId.isEmpty() && !captureDeviceIdAfterSwitch.isEmpty() && this.mVideoFilterMgr != null) {
            bNeedTransFilterParam = (captureDeviceId.equals(captureDeviceIdAfterSwitch) == false);
        }

        if (bNeedTransFilterParam) {
            // Parameters are transferred to the new device before the switch is attempted.
            this.mVideoFilterMgr.transFilterParamIfDynamic(captureDeviceId, captureDeviceIdAfterSwitch);
        }

        QResult result = this.mVideoStreamMgr.switchCamera(streamId);

        // The old device's filter is closed only after a successful switch.
        if (result == QResult.OK && bNeedTransFilterParam) {
            this.mVideoFilterMgr.closeFilterIfDynamic(captureDeviceId);
        }

        return result;
    }

    @Override
    public QResult subscribe(long userId, int streamId, VideoProfileType profile) {
        return this.mVideoStreamMgr.subscribeVideo(userId, streamId, profile);
    }

    @Override
    public QResult unsubscribe(long userId, int streamId) {
        return this.mVideoStreamMgr.unsubscribeVideo(userId, streamId);
    }

    @Override
    public QResult snapshot(long userId, int streamId, String filePath, RtcSnapshotVideoOption option) {
        return this.mVideoStreamMgr.snapshotVideo(userId, streamId, filePath, option);
    }

    @Override
    public int getVideoStreamCount(long userId) {
        return getVideoStreamCount(mNativeHandle, userId);
    }

    @Override
    public VideoStreamInfo[] getVideoStreamList(long userId) {
        return getVideoStreamList(mNativeHandle, userId);
    }

    @Override
    public QResult setPreviewVideoRender(String deviceId, IVideoRender render) {
        return this.mVideoStreamMgr.setPreviewVideoRender(deviceId, render);
    }

    @Override
    public QResult startPreview(String deviceId, VideoProfileType profileType) {
        return this.mVideoStreamMgr.startPreview(deviceId, profileType);
    }

    @Override
    public QResult stopPreview(String deviceId) {
        return this.mVideoStreamMgr.stopPreview(deviceId);
    }

    @Override
    public QResult setExternalProcessor(int streamId, RtcVideoTextureProcessor processor, RtcVideoTextureProcessor.Config config) {
        // Two preconditions apply: an initialized filter manager, else NotInitialized, and a
        // stream with a non-empty capture device, else NotFound.
        if (this.mVideoFilterMgr != null) {
            String deviceId = this.mVideoStreamMgr.getCaptureDevice(streamId);
            if (deviceId != null && !deviceId.isEmpty()) {
                return this.mVideoFilterMgr.setLocalVideoFilter(processor, config, deviceId, true);
            } else {
                return QResult.NotFound;
            }
        } else {
            return QResult.NotInitialized;
        }
    }

    @Override
    public VideoDeviceManager getVideoDeviceManager() {
        return mVideoDeviceMgr;
    }

    /**
     * Relays the change to the stream manager only; the app callback is not notified here.
     */
    public void notifyMediaServerStateChanged(MediaServerState state, QResult reason)
    {
        this.mVideoStreamMgr.notifyMediaServerStateChanged(state, reason);
    }

    /**
     * Linear search over the enum values by numeric code. An unmatched code falls back to HD720P
     * instead of failing.
     */
    public static VideoProfileType ToVideoProfileType(int value) {
        VideoProfileType ret = VideoProfileType.HD720P;
        VideoProfileType[] values = VideoProfileType.values();
        for (int i=0; i < values.length; i++) {
            if (values[i].getValue() == value) {
                ret = values[i];
                break;
            }
        }
        return ret;
    }

    /**
     * An unmatched device-type code maps to Unknown.
     */
    private static VideoDeviceType ToVideoDeviceType(int value) {
        VideoDeviceType ret = VideoDeviceType.Unknown;
        VideoDeviceType[] values = VideoDeviceType.values();
        for (int i=0; i<values.length; i++) {
            if (values[i].getValue() == value) {
                ret = values[i];
                break;
            }
        }
        return ret;
    }

    /**
     * An unmatched code maps to Added, so an unknown device-state value is reported as a device
     * being added.
     */
    private static VideoDeviceState ToVideoDeviceState(int value) {
        VideoDeviceState ret = VideoDeviceState.Added;
        VideoDeviceState[] values = VideoDeviceState.values();
        for (int i=0; i<values.length; i++) {
            if (values[i].getValue() == value) {
                ret = values[i];
                break;
            }
        }
        return ret;
    }

    /**
     * An unmatched capture-state code maps to Unknown.
     */
    private static VideoCaptureState ToVideoCaptureState(int value) {
        VideoCaptureState ret = VideoCaptureState.Unknown;
        VideoCaptureState[] values = VideoCaptureState.values();
        for (int i=0; i<values.length; i++) {
            if (values[i].getValue() == value) {
                ret = values[i];
                break;
            }
        }
        return ret;
    }

    /**
     * Native callback
     */
    @Override
    public void onUserVideoStateChanged(UserVideoState[] states) {
        if (mCallback != null) {
            mCallback.onUserVideoStateChanged(states);
        }
    }

    /**
     * Native callback
     */
    @Override
    public void onVideoStartResult(int streamId, int result) {
        if (mCallback != null) {
            // The raw native result is converted to QResult before it reaches the app.
            mCallback.onVideoStartResult(streamId, QResult.valueOf(result));
        }
    }

    /**
     * Native callback
     */
    @Override
    public void onVideoSubscribeResult(long userId, int streamId, int result) {
        if (mCallback != null) {
            mCallback.onVideoSubscribeResult(userId, streamId, QResult.valueOf(result));
        }
    }

    /**
     * Native callback
     */
    @Override
    public void onFirstVideoDataReceived(long userId, int streamId) {
        if (mCallback != null) {
            mCallback.onFirstVideoDataReceived(userId, streamId);
        }
    }

    /**
     * Native callback
     */
    @Override
    public void onFirstVideoFrameRendered(long userId, int streamId) {
        if (mCallback != null) {
            mCallback.onFirstVideoFrameRendered(userId, streamId);
        }
    }

    /**
     * Native callback
     */
    @Override
    public void onVideoSnapshotCompleted(long id, int streamId, boolean success, String localPath) {
        if (mCallback != null) {
            mCallback.onVideoSnapshotCompleted(id, streamId, success, localPath);
        }
    }

    /**
     * Native callback
     */
    @Override
    public void onVideoCaptureStateChanged(int streamId, String deviceId, int state) {
        if (mCallback != null) {
            mCallback.onVideoCaptureStateChanged(streamId, deviceId, ToVideoCaptureState(state));
        }
    }

    /**
     * Native callback
     */
    @Override
    public void onVideoDeviceStateChanged(String deviceId, int deviceType, int deviceState) {
        if (mCallback != null) {
            // Both int codes are converted, each with its own fallback, before forwarding.
            mCallback.onVideoDeviceStateChanged(deviceId, ToVideoDeviceType(deviceType), ToVideoDeviceState(deviceState));
        }
    }

    /**
     * Camera error callback from CustomizedSettings
     */
    @Override
    public void onCameraError(int errorType, String deviceId, int errorCode) {
        // Camera errors are forwarded with their raw int type and code, unlike the native events
        // above.
        if (mCallback != null) {
            mCallback.onCameraError(errorType, deviceId, errorCode);
        }
    }

    /**
     * JNI wrappers on the native handle. The array from getVideoStreamList is returned to the
     * caller as it is.
     */
    private int getVideoStreamCount(long nativeHandle, long userId) { return VideoJni.getVideoStreamCount(nativeHandle, userId); }
    private VideoStreamInfo[] getVideoStreamList(long nativeHandle, long userId) { return VideoJni.getVideoStreamList(nativeHandle, userId); }
    private int setCallback(long nativeHandle, PanoVideoCallback cb) { return VideoJni.setCallback(nativeHandle, cb); }

    /**
     * Clears stream state and stops camera error delivery. The filter manager is released
     * separately through releaseFilterMgr.
     */
    public void clear() {
        this.mVideoStreamMgr.clear();
        CustomizedSettings.setCameraErrorCallback(null);
    }
}
