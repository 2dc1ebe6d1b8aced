/*
 * Manages local capture streams, remote subscriptions and device previews on a native engine
 * handle, giving each a ProxyVideoRender so callers can swap or bind display views without
 * restarting native video. Per-stream state (device, camera id, started, muted, profile, restart
 * flag) lives in StreamInfo and is updated after native calls return. While any local stream is
 * started, camera availability and activity lifecycle callbacks are registered: if a stream's
 * camera becomes available while the app is paused, native capture is stopped and the stream
 * flagged. On resume or media server reconnect, flagged streams restart with their stored profile
 * and mute state.
 */
package video.pano.meet.impl.video;

import video.pano.engine.VideoStreamJni;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.hardware.camera2.CameraManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import video.pano.meet.api.Constants;
import video.pano.meet.api.IVideoRender;
import video.pano.meet.api.RtcSnapshotVideoOption;
import video.pano.meet.api.VideoDeviceManager;
import video.pano.meet.api.model.RtcVideoConfig;
import video.pano.rtc.base.thread.ThreadUtils;
import video.pano.rtc.impl.GlobalRef;
import video.pano.rtc.impl.PLogger;

public class VideoStreamMgrImpl {
    private static final String TAG = "[pano]";
    /**
     * Native engine handle passed as the first argument to each VideoStreamJni call, and to the
     * proxy's scaling and mirror setters.
     */
    private final long mNativeHandle;
    private final VideoDeviceManager mVideoDeviceMgr;
    /**
     * Compared against the userId given to bind/unbind to choose the local map, keyed by stream
     * id, over the remote map, keyed by "userId-streamId"; it is 0 until setLocalUserId runs.
     */
    private long mLocalUserId;

    // local streamId - video render
    private final SparseArray<ProxyVideoRender> mLocalVideoRenders = new SparseArray<>();
    // remote userId-streamId - video render
    private final Map<String, ProxyVideoRender> mRemoteVideoRenders = new ConcurrentHashMap<>();
    // local preview deviceId - video render
    private final HashMap<String, ProxyVideoRender> mPreviewVideoRenders = new HashMap<>();
    /**
     * StreamInfo for each local stream created by createVideoStream, keyed by stream id; the
     * recovery and camera-callback code scan it.
     */
    private final SparseArray<StreamInfo> mStreamList = new SparseArray<>();

    /**
     * Kept as Object and cast to CameraManager.AvailabilityCallback on register and unregister;
     * non-null marks the camera and lifecycle callbacks as registered.
     */
    private Object mCameraCallback;
    private Application.ActivityLifecycleCallbacks mAppLifecycleCallback;

    /**
     * True after any activity pause and false after any resume; it only changes while the
     * lifecycle callback is registered and is reset on unregister.
     */
    private boolean mIsAppInBackground = false;

    /**
     * Camera id to availability, written by the availability callback on the main looper; every
     * access synchronizes on the map itself. An id with no entry counts as available.
     */
    private final HashMap<String, Boolean> mCamera2States = new HashMap<>();

    /**
     * True between Reconnecting and Reconnected media server states; while set, no local stream is
     * restarted.
     */
    private boolean mFailoverFlag = false;

    VideoStreamMgrImpl(long nativeHandle, VideoDeviceManager videoDeviceMgr) {
        mNativeHandle = nativeHandle;
        mVideoDeviceMgr = videoDeviceMgr;
    }

    public void setLocalUserId(long userId) {
        mLocalUserId = userId;
    }

    /**
     * A negative native result is returned as-is and nothing is recorded. On success the camera id
     * is derived from the device id so that availability events, which report camera ids, can be
     * matched to this stream.
     */
    public int createVideoStream(String deviceId) {
        int streamId = createVideoStream(mNativeHandle, deviceId);
        if (streamId >= 0) {
            StreamInfo streamInfo = new StreamInfo();
            streamInfo.streamId = streamId;
            streamInfo.deviceId = deviceId;
            streamInfo.cameraId = VideoDeviceMgrImpl.getCameraID(deviceId);
            addStream(streamId, streamInfo);
        }
        return streamId;
    }

    public Constants.QResult destroyVideoStream(int streamId) {
        Constants.QResult result = Constants.QResult.valueOf(destroyVideoStream(mNativeHandle, streamId));
        // The local render, the started state and the stream are dropped whatever the native
        // result, and the camera callbacks are removed once no stream is started.
        removeLocalProxyRender(streamId);
        onLocalVideoStreamStopped(streamId);
        // Runs after onLocalVideoStreamStopped, which must still find the StreamInfo to reset its
        // flags.
        removeStream(streamId);
        return result;
    }

    /**
     * The stored device and camera id change only for a known stream and an OK result, so later
     * availability events match the camera now in use.
     */
    public Constants.QResult setCaptureDevice(int streamId, String deviceId) {
        Constants.QResult result = Constants.QResult.valueOf(setCaptureDevice(mNativeHandle, streamId, deviceId));
        StreamInfo streamInfo = getStream(streamId);
        if (streamInfo != null && result == Constants.QResult.OK) {
            streamInfo.deviceId = deviceId;
            streamInfo.cameraId = VideoDeviceMgrImpl.getCameraID(deviceId);
        }
        return result;
    }

    public String getCaptureDevice(int streamId) {
        return getCaptureDevice(mNativeHandle, streamId);
    }

    /**
     * Only the Java proxy is retargeted, creating it if needed; the native stream is not touched,
     * so this works before or after startVideo.
     */
    public Constants.QResult setLocalVideoRender(int streamId, IVideoRender render) {
        PLogger.i(TAG, "VideoStreamMgr.setLocalVideoRender, streamId=" + streamId + ", render=" + render);
        targetLocalProxyRender(streamId, render);
        return Constants.QResult.OK;
    }

    public Constants.QResult setRemoteVideoRender(long userId, int streamId, IVideoRender render) {
        PLogger.i(TAG, "VideoStreamMgr.setRemoteVideoRender, userId=" + userId + ", streamId=" + streamId + ", render=" + render);
        targetRemoteProxyRender(userId, streamId, render);
        return Constants.QResult.OK;
    }

    /**
     * Gets or creates the proxy. Passing the proxy's current main target returns alreadyExist; any
     * other render is added through bindRender.
     */
    public Constants.QResult bindVideoRender(long userId, int streamId, IVideoRender render) {
        ProxyVideoRender proxyRender;
        if (userId == mLocalUserId) {
            proxyRender = getLocalProxyRender(streamId);
        } else {
            proxyRender = getRemoteProxyRender(userId, streamId);
        }

        if (render == proxyRender.getTarget()) {
            return Constants.QResult.alreadyExist;
        } else {
            proxyRender.bindRender(render);
        }

        return Constants.QResult.OK;
    }

    /**
     * Looks up without creating, so an unknown or already removed stream is only logged, and OK is
     * returned either way.
     */
    public Constants.QResult unbindVideoRender(long userId, int streamId, IVideoRender render) {
        ProxyVideoRender proxyRender = null;
        if (userId == mLocalUserId) {
            proxyRender = mLocalVideoRenders.get(streamId);
        } else {
            String renderId = userId + "-" + streamId;
            proxyRender = mRemoteVideoRenders.get(renderId);
        }

        if (proxyRender != null) {
            proxyRender.unbindRender(render);
        } else {
            PLogger.i(TAG, "proxyVideoRender has already been removed");
        }

        return Constants.QResult.OK;
    }

    /**
     * The proxy is created if absent and handed to native as the render, with config.sourceMirror
     * applied first. Only an OK result records the profile and started state, which registers the
     * callbacks for the first started stream. Calling off the main thread only logs a warning.
     */
    public Constants.QResult startVideo(int streamId, RtcVideoConfig config) {
        ProxyVideoRender proxyLocalRender = getLocalProxyRender(streamId);
        if (proxyLocalRender != null) {
            if (!ThreadUtils.runningOnUiThread())
                PLogger.w(TAG, "VideoStreamMgr.startVideo, not on main thread");
            proxyLocalRender.setDeviceMirror(config.sourceMirror);
        }

        int ret = startVideo(mNativeHandle, streamId, proxyLocalRender, config.profileType.getValue());
        Constants.QResult result = Constants.QResult.valueOf(ret);
        if (result == Constants.QResult.OK) {
            onLocalVideoStreamStarted(streamId, config.profileType);
        }
        return result;
    }

    /**
     * Unlike destroyVideoStream, the StreamInfo is kept, so the same stream id can be started
     * again.
     */
    public Constants.QResult stopVideo(int streamId) {
        Constants.QResult result = Constants.QResult.valueOf(stopVideo(mNativeHandle, streamId));
        removeLocalProxyRender(streamId);
        onLocalVideoStreamStopped(streamId);
        return result;
    }

    /**
     * Muted is recorded only on OK; recovery reads it to re-mute a restarted stream.
     */
    public Constants.QResult muteVideo(int streamId) {
        Constants.QResult result = Constants.QResult.valueOf(muteVideo(mNativeHandle, streamId));
        if (result == Constants.QResult.OK) {
            onLocalVideoStreamMuteState(streamId, true);
        }
        return result;
    }

    public Constants.QResult unmuteVideo(int streamId) {
        Constants.QResult result = Constants.QResult.valueOf(unmuteVideo(mNativeHandle, streamId));
        onLocalVideoStreamMuteState(streamId, false);
        return result;
    }

    /**
     * Flips between Front and Back using the device native reports, not the stored one. Example:
     * current device at Front gives next = Back, then getDeviceByPosition(Back); empty means
     * Failed, otherwise setCaptureDevice switches and updates StreamInfo on OK. Unknown stream
     * gives InvalidIndex, no current device InvalidState, any other position NotSupported.
     */
    public Constants.QResult switchCamera(int streamId) {
        PLogger.i(TAG, "VideoStreamMgr.switchCamera, streamId=" + streamId);
        StreamInfo streamInfo = getStream(streamId);
        if (streamInfo == null) {
            return Constants.QResult.InvalidIndex;
        }
        String current = getCaptureDevice(streamId);
        if (current.isEmpty()) {
            return Constants.QResult.InvalidState;
        }
        Constants.VideoDevicePosition position = mVideoDeviceMgr.getDevicePosition(current);
        if (position != Constants.VideoDevicePosition.Back
                && position != Constants.VideoDevicePosition.Front) {
            return Constants.QResult.NotSupported;
        }
        Constants.VideoDevicePosition next = position == Constants.VideoDevicePosition.Back ? Constants.VideoDevicePosition.Front : Constants.VideoDevicePosition.Back;
        String nextDevice = mVideoDeviceMgr.getDeviceByPosition(next);
        if (nextDevice.isEmpty()) {
            return Constants.QResult.Failed;
        }
        return setCaptureDevice(streamId, nextDevice);
    }

    /**
     * Runs the same checks as switchCamera without switching; each failing check yields "" instead
     * of an error code.
     */
    public String getDeviceIdAfterSwitch(int streamId) {
        StreamInfo streamInfo = getStream(streamId);
        if (streamInfo == null) {
            return "";
        }
        String current = getCaptureDevice(streamId);
        if (current.isEmpty()) {
            return "";
        }
        Constants.VideoDevicePosition position = mVideoDeviceMgr.getDevicePosition(current);
        if (position != Constants.VideoDevicePosition.Back
                && position != Constants.VideoDevicePosition.Front) {
            return "";
        }

        Constants.VideoDevicePosition next = position == Constants.VideoDevicePosition.Back ? Constants.VideoDevicePosition.Front : Constants.VideoDevicePosition.Back;
        return mVideoDeviceMgr.getDeviceByPosition(next);
    }

    /**
     * The remote proxy is created before subscribing so a render set before or after this call
     * receives frames through the same proxy.
     */
    public Constants.QResult subscribeVideo(long userId, int streamId, Constants.VideoProfileType profileType) {
        ProxyVideoRender proxyRender = getRemoteProxyRender(userId, streamId);
        if (proxyRender != null) {
            if (!ThreadUtils.runningOnUiThread())
                PLogger.w(TAG, "VideoStreamMgr.subscribeVideo, not on main thread, userId=" + userId + ", streamId=" + streamId);
        }
        return Constants.QResult.valueOf(subscribeVideo(mNativeHandle, userId, streamId, proxyRender, profileType.getValue()));
    }

    public Constants.QResult unsubscribeVideo(long userId, int streamId) {
        Constants.QResult result = Constants.QResult.valueOf(unsubscribeVideo(mNativeHandle, userId, streamId));
        // The proxy is removed whatever the native result.
        removeRemoteProxyRender(userId, streamId);
        return result;
    }

    /**
     * Native writes the snapshot to path; the format enum's int value and the mirror flag are
     * passed as given.
     */
    public Constants.QResult snapshotVideo(
            long userId, int streamId, String path, RtcSnapshotVideoOption option
    ) {
        return Constants.QResult.valueOf(snapshotVideo(mNativeHandle, userId, streamId, path,
                option.format.getValue(), option.mirror));
    }

    /**
     * Must run before startPreview for the same device id, since startPreview does not create the
     * proxy.
     */
    public Constants.QResult setPreviewVideoRender(String deviceId, IVideoRender render) {
        PLogger.i(TAG, "VideoStreamMgr.setPreviewVideoRender, deviceId=" + deviceId + ", render=" + render);
        targetPreviewProxyRender(deviceId, render);
        return Constants.QResult.OK;
    }

    public Constants.QResult startPreview(String deviceId, Constants.VideoProfileType profileType) {
        ProxyVideoRender proxyRender = getPreviewProxyRender(deviceId);
        if (proxyRender == null) {
            return Constants.QResult.InvalidState;
        }
        if (!ThreadUtils.runningOnUiThread())
            PLogger.w(TAG, "VideoStreamMgr.startPreview, not on main thread");
        // Off the main thread only a warning is logged before starting.
        return Constants.QResult.valueOf(startPreview(mNativeHandle, deviceId, proxyRender, profileType.getValue()));
    }

    public Constants.QResult stopPreview(String deviceId) {
        Constants.QResult result = Constants.QResult.valueOf(stopPreview(mNativeHandle, deviceId));
        // The proxy is removed whatever the native result.
        removePreviewProxyRender(deviceId);
        return result;
    }

    // for proxy render
    public static ProxyVideoRender createProxyRender() {
        return new ProxyVideoRender();
    }

    // ================= local video render =================
    ProxyVideoRender getLocalProxyRender(int streamId) {
        ProxyVideoRender proxyRender = mLocalVideoRenders.get(streamId);
        if (proxyRender == null) {
            proxyRender = VideoStreamMgrImpl.createProxyRender();
            mLocalVideoRenders.put(streamId, proxyRender);
        }
        return proxyRender;
    }

    /**
     * Target, snapshot callback and bound renders are detached before the entry is dropped, so a
     * proxy still referenced elsewhere stops forwarding to the app's views.
     */
    void removeLocalProxyRender(int streamId) {
        ProxyVideoRender proxyRender = mLocalVideoRenders.get(streamId);
        if (proxyRender != null) {
            proxyRender.setTarget(null);
            proxyRender.setSnapShotCallback(null);
            proxyRender.clearMultiRenders();
            mLocalVideoRenders.remove(streamId);
        }
    }

    /**
     * Clears the target and snapshot callback of each proxy, leaving bound renders in place, then
     * empties the map.
     */
    void removeAllLocalProxyRenders() {
        for (int i = 0, size = mLocalVideoRenders.size(); i < size; ++i) {
            ProxyVideoRender render = mLocalVideoRenders.valueAt(i);

            // keep proxy object but set the target null
            render.setTarget(null);
            render.setSnapShotCallback(null);
        }
        mLocalVideoRenders.clear();
    }

    /**
     * Copies the render's scaling type and mirror into the proxy with user id 0 for local streams;
     * a null render only detaches the target.
     */
    private void targetLocalProxyRender(int streamId, IVideoRender render) {
        ProxyVideoRender proxyRender = getLocalProxyRender(streamId);
        proxyRender.setTarget(render);
        if (render != null) {
            proxyRender.setScalingType(render.getScalingType(), mNativeHandle, 0L, streamId);
            proxyRender.setMirror(render.getMirror(), mNativeHandle, 0L, streamId);
        }
    }

    // ================= remote video render =================
    ProxyVideoRender getRemoteProxyRender(long userId, int streamId) {
        String renderId = userId + "-" + streamId;
        ProxyVideoRender proxyVideoRender = mRemoteVideoRenders.get(renderId);
        if (proxyVideoRender == null) {
            proxyVideoRender = VideoStreamMgrImpl.createProxyRender();
            mRemoteVideoRenders.put(renderId, proxyVideoRender);
        }
        return proxyVideoRender;
    }

    /**
     * Same detach-then-remove steps as removeLocalProxyRender, using the "userId-streamId" key.
     */
    void removeRemoteProxyRender(long userId, int streamId) {
        String renderId = userId + "-" + streamId;
        ProxyVideoRender proxyVideoRender = mRemoteVideoRenders.get(renderId);
        if (proxyVideoRender != null) {
            proxyVideoRender.setTarget(null);
            proxyVideoRender.setSnapShotCallback(null);
            proxyVideoRender.clearMultiRenders();
            mRemoteVideoRenders.remove(renderId);
        }
    }

    /**
     * The map is concurrent, so iterating while other threads change it does not throw; each proxy
     * seen loses its target and snapshot callback before the clear.
     */
    void removeAllRemoteProxyRenders() {
        for (Map.Entry<String, ProxyVideoRender> entry : mRemoteVideoRenders.entrySet()) {
            ProxyVideoRender proxyVideoRender = entry.getValue();
            // keep proxy object but set the target null
            proxyVideoRender.setTarget(null);
            proxyVideoRender.setSnapShotCallback(null);
        }
        mRemoteVideoRenders.clear();
    }

    /**
     * Same as the local case, but the real user id is passed with the scaling type and mirror.
     */
    private void targetRemoteProxyRender(long userId, int streamId, IVideoRender render) {
        ProxyVideoRender proxyRender = getRemoteProxyRender(userId, streamId);
        proxyRender.setTarget(render);
        if (render != null) {
            proxyRender.setScalingType(render.getScalingType(), mNativeHandle, userId, streamId);
            proxyRender.setMirror(render.getMirror(), mNativeHandle, userId, streamId);
        }
    }

    // ================= local preview render =================
    ProxyVideoRender getPreviewProxyRender(String deviceId) {
        return mPreviewVideoRenders.get(deviceId);
    }

    /**
     * Same detach-then-remove steps as the local case, keyed by device id.
     */
    void removePreviewProxyRender(String deviceId) {
        ProxyVideoRender proxyRender = mPreviewVideoRenders.get(deviceId);
        if (proxyRender != null) {
            proxyRender.setTarget(null);
            proxyRender.setSnapShotCallback(null);
            proxyRender.clearMultiRenders();
            mPreviewVideoRenders.remove(deviceId);
        }
    }

    void removeAllPreviewProxyRenders() {
        for (Map.Entry<String, ProxyVideoRender> entry : mPreviewVideoRenders.entrySet()) {
            ProxyVideoRender proxyVideoRender = entry.getValue();
            // keep proxy object but set the target null
            proxyVideoRender.setTarget(null);
            proxyVideoRender.setSnapShotCallback(null);
        }
        mPreviewVideoRenders.clear();
    }

    /**
     * Creates the proxy on first use; unlike the local and remote cases, no scaling type or mirror
     * is copied.
     */
    private void targetPreviewProxyRender(String deviceId, IVideoRender render) {
        ProxyVideoRender proxyRender = getPreviewProxyRender(deviceId);
        if (proxyRender == null) {
            proxyRender = VideoStreamMgrImpl.createProxyRender();
            mPreviewVideoRenders.put(deviceId, proxyRender);
        }
        proxyRender.setTarget(render);
    }

    /**
     * channelId is used as the local stream id. The proxy is got or created and only its
     * isSnapShot flag is raised; no frame is captured here.
     */
    public Constants.QResult takeLocalSnapshot(int channelId) {
        ProxyVideoRender proxyRender = getLocalProxyRender(channelId);
        if (proxyRender != null) {
            PLogger.i(TAG, "takeLocalSnapshot: " + channelId);
            proxyRender.isSnapShot = true;
            return Constants.QResult.OK;
        }
        PLogger.w(TAG, "takeLocalSnapshot: " + channelId + " failed, not startPreview or startVideo");
        return Constants.QResult.NotFound;
    }

    /**
     * Same as takeLocalSnapshot for the proxy keyed by uid and channelId.
     */
    public Constants.QResult takeRemoteSnapshot(long uid, int channelId) {
        ProxyVideoRender proxyRender = getRemoteProxyRender(uid, channelId);
        if (proxyRender != null) {
            PLogger.i(TAG, "takeRemoteSnapshot: " + uid + '-' + channelId);
            proxyRender.isSnapShot = true;
            return Constants.QResult.OK;
        }
        PLogger.w(TAG, "takeRemoteSnapshot: " + uid + '-' + channelId + " failed");
        return Constants.QResult.NotFound;
    }

    // Camera's Access Status
    //// When the app is in the background and the camera becomes available again,
    //// the local video stream is stopped. When the user switches back, resume it.
    private void registerCameraCallback() {
        // Old availability entries are dropped so a camera reported busy under an earlier
        // registration does not block recovery.
        synchronized (mCamera2States) {
            mCamera2States.clear();
        }
        // Removes a previous registration so two callbacks never feed the same state.
        if (mCameraCallback != null) {
            unregisterCameraCallback();
        }
        CameraManager manager = (CameraManager) GlobalRef.applicationContext.getSystemService(Context.CAMERA_SERVICE);
        mCameraCallback = new CameraManager.AvailabilityCallback() {
            // A camera reported unavailable is recorded as in use, so recoverLocalVideoState skips
            // streams on it.
            public void onCameraUnavailable(String cameraId) {
                super.onCameraUnavailable(cameraId);
                PLogger.i(TAG, "----- camera on id=" + cameraId + " -----");
                synchronized (mCamera2States) {
                    mCamera2States.put(cameraId, false);
                }
            }

            // When a started stream's camera becomes available while the app is paused, capture is
            // stopped and the stream flagged; in the foreground a flagged stream is restarted at
            // once.
            public void onCameraAvailable(String cameraId) {
                super.onCameraAvailable(cameraId);
                PLogger.i(TAG, "----- camera off id=" + cameraId + " -----");
                synchronized (mCamera2States) {
                    mCamera2States.put(cameraId, true);
                }

                StreamInfo streamInfo = getActiveStream(cameraId);
                if (streamInfo != null) {
                    PLogger.i(TAG, "----- video stream: " + streamInfo.streamId + ", started=" + streamInfo.started + ", restart=" + streamInfo.restartFlag + ", background=" + mIsAppInBackground + " -----");
                    if (mIsAppInBackground) {
                        PLogger.i(TAG, "----- stop video stream: " + streamInfo.streamId + " -----");
                        streamInfo.restartFlag = true;
                        // The native stop is called directly, not stopVideo, so started stays true
                        // and the proxy render is kept, which recovery needs to restart the
                        // stream.
                        stopVideo(mNativeHandle, streamInfo.streamId);
                    } else {
                        if (streamInfo.started && streamInfo.restartFlag) {
                            recoverLocalVideoStream(streamInfo);
                        }
                    }
                }
            }
        };

        // Callbacks are delivered on the main looper, whichever thread registers them.
        manager.registerAvailabilityCallback((CameraManager.AvailabilityCallback) mCameraCallback, new Handler(Looper.getMainLooper()));

        // Only pause and resume act. Any activity pause marks the app as backgrounded and any
        // resume clears it and tries recovery, so moving between activities briefly sets the flag.
        mAppLifecycleCallback = new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                PLogger.i(TAG, "----- onActivityResumed ----- " + activity.toString());
                mIsAppInBackground = false;
                recoverLocalVideoState();
            }

            @Override
            public void onActivityPaused(Activity activity) {
                PLogger.i(TAG, "----- onActivityPaused ----- " + activity.toString());
                mIsAppInBackground = true;
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }
        };
        ((Application) GlobalRef.applicationContext.getApplicationContext()).registerActivityLifecycleCallbacks(mAppLifecycleCallback);
    }

    /**
     * Both callbacks are removed only while the camera callback is registered, and the background
     * flag is reset so a later registration starts in the foreground.
     */
    private void unregisterCameraCallback() {
        if (mCameraCallback != null) {
            CameraManager manager = (CameraManager) GlobalRef.applicationContext.getSystemService(Context.CAMERA_SERVICE);
            manager.unregisterAvailabilityCallback((CameraManager.AvailabilityCallback) mCameraCallback);
            mCameraCallback = null;
            if (mAppLifecycleCallback != null) {
                ((Application) GlobalRef.applicationContext.getApplicationContext()).unregisterActivityLifecycleCallbacks(mAppLifecycleCallback);
                mAppLifecycleCallback = null;
                mIsAppInBackground = false;
            }
        }
    }

    /**
     * Example: a camera with no recorded event returns true; one last reported unavailable returns
     * false.
     */
    private boolean isCameraAvailable(String cameraId) {
        synchronized (mCamera2States) {
            Boolean active = mCamera2States.get(cameraId);
            return active == null || active;
        }
    }

    private boolean isCameraCallbackRegistered() {
        return mCameraCallback != null;
    }

    /**
     * Linear scan over mStreamList; true once any stream is started.
     */
    private boolean hasVideoStreamStarted() {
        for (int i = 0, size = mStreamList.size(); i < size; ++i) {
            StreamInfo streamInfo = mStreamList.valueAt(i);
            if (streamInfo.started) {
                return true;
            }
        }
        return false;
    }

    /**
     * Called on activity resume and media server reconnect. Nothing happens while backgrounded or
     * failing over; otherwise each started, flagged stream whose camera is not reported in use is
     * restarted.
     */
    void recoverLocalVideoState() {
        PLogger.ni(TAG, "VideoStreamMgr.recoverLocalVideoState, b=" + mIsAppInBackground + ", f=" + mFailoverFlag);
        if (!mIsAppInBackground && !mFailoverFlag) {
            for (int i = 0, size = mStreamList.size(); i < size; ++i) {
                StreamInfo streamInfo = mStreamList.valueAt(i);
                if (streamInfo.started && streamInfo.restartFlag) {
                    if (isCameraAvailable(streamInfo.cameraId)) {
                        recoverLocalVideoStream(streamInfo);
                    } else {
                        PLogger.nw(TAG, "VideoStreamMgr.recoverLocalVideoState, camera is still in use, id=" + streamInfo.cameraId);
                    }
                }
            }
        }
    }

    /**
     * The flags are checked again because the availability callback calls this directly. The
     * existing proxy and stored profile are reused with the native start, so started state and
     * callbacks stay as they are. On OK the flag is cleared and a muted stream is muted again
     * natively; on failure the flag stays so a later resume or reconnect retries.
     */
    private void recoverLocalVideoStream(StreamInfo streamInfo) {
        PLogger.ni(TAG, "VideoStreamMgr.recoverLocalVideoStream"
                + ", s=" + streamInfo.started
                + ", r=" + streamInfo.restartFlag
                + ", f=" + mFailoverFlag);
        if (streamInfo.started && streamInfo.restartFlag && !mFailoverFlag) {
            PLogger.ni(TAG, "VideoStreamMgr.recoverLocalVideoStream, restart video"
                    + ", streamId=" + streamInfo.streamId
                    + ", mute=" + streamInfo.muted);
            ProxyVideoRender proxyVideoRender = getLocalProxyRender(streamInfo.streamId);
            int ret = startVideo(mNativeHandle, streamInfo.streamId,
                    proxyVideoRender, streamInfo.profile.getValue());
            Constants.QResult result = Constants.QResult.valueOf(ret);
            if (result == Constants.QResult.OK) {
                PLogger.ni(TAG, "VideoStreamMgr.recoverLocalVideoStream, video restarted");
                streamInfo.restartFlag = false;
                if (streamInfo.muted) {
                    muteVideo(mNativeHandle, streamInfo.streamId);
                }
            } else {
                PLogger.ni(TAG, "VideoStreamMgr.recoverLocalVideoState, restart video failed, ret=" + result);
            }
        }
    }

    void addStream(int streamId, StreamInfo streamInfo) {
        mStreamList.put(streamId, streamInfo);
    }

    StreamInfo getStream(int streamId) {
        return mStreamList.get(streamId);
    }

    void removeStream(int streamId) {
        mStreamList.remove(streamId);
    }

    /**
     * Returns the first started stream on that camera id, or null; stopped streams never match.
     */
    StreamInfo getActiveStream(String cameraId) {
        for (int i = 0, size = mStreamList.size(); i < size; ++i) {
            StreamInfo streamInfo = mStreamList.valueAt(i);
            if (streamInfo.started && streamInfo.cameraId.equals(cameraId)) {
                return streamInfo;
            }
        }
        return null;
    }

    /**
     * Registration runs whenever no callback is registered, even if the stream id has no
     * StreamInfo.
     */
    void onLocalVideoStreamStarted(int streamId, Constants.VideoProfileType profileType) {
        StreamInfo streamInfo = getStream(streamId);
        if (streamInfo != null) {
            streamInfo.profile = profileType;
            streamInfo.started = true;
        }
        if (!isCameraCallbackRegistered()) {
            registerCameraCallback();
        }
    }

    /**
     * Resets all three flags, then unregisters once no stream is started. Example: with two
     * started streams, stopping one keeps the callbacks and stopping the second removes them.
     */
    void onLocalVideoStreamStopped(int streamId) {
        StreamInfo streamInfo = getStream(streamId);
        if (streamInfo != null) {
            streamInfo.started = false;
            streamInfo.muted = false;
            streamInfo.restartFlag = false;
        }
        if (!hasVideoStreamStarted()) {
            unregisterCameraCallback();
        }
    }

    void onLocalVideoStreamMuteState(int streamId, boolean mute) {
        StreamInfo streamInfo = getStream(streamId);
        if (streamInfo != null) {
            streamInfo.muted = mute;
        }
    }

    /**
     * Drops local and remote proxies together with their bound renders, all StreamInfo, the
     * failover flag and recorded camera states.
     */
    void clear() {
        for (int i = 0; i < mLocalVideoRenders.size(); ++i) {
            mLocalVideoRenders.valueAt(i).clearMultiRenders();
        }
        mLocalVideoRenders.clear();
        for (ProxyVideoRender videoRender : mRemoteVideoRenders.values()) {
            videoRender.clearMultiRenders();
        }
        mRemoteVideoRenders.clear();
        mStreamList.clear();
        mFailoverFlag = false;
        synchronized (mCamera2States) {
            mCamera2States.clear();
        }
    }

    /**
     * Reconnecting blocks recovery; Reconnected lifts the block and restarts flagged streams at
     * once. Other states are only logged.
     */
    public void notifyMediaServerStateChanged(Constants.MediaServerState state, Constants.QResult result) {
        PLogger.i(TAG, "VideoStreamMgr.notifyMediaServerStateChanged, state=" + state + ", result=" + result);
        if (state == Constants.MediaServerState.Reconnecting) {
            mFailoverFlag = true;
        } else if (state == Constants.MediaServerState.Reconnected) {
            mFailoverFlag = false;
            recoverLocalVideoState();
        }
    }

    // ================= native api  =================
    private int createVideoStream(long self, String deviceId) { return VideoStreamJni.createVideoStream(self, deviceId); }

    /**
     * Each wrapper passes the handle as self to VideoStreamJni; int results are decoded by callers
     * with QResult.valueOf.
     */
    private int destroyVideoStream(long self, int streamId) { return VideoStreamJni.destroyVideoStream(self, streamId); }

    private int setCaptureDevice(long self, int streamId, String deviceId) { return VideoStreamJni.setCaptureDevice(self, streamId, deviceId); }

    private String getCaptureDevice(long self, int streamId) { return VideoStreamJni.getCaptureDevice(self, streamId); }

    private int startVideo(long self, int streamId, IVideoRender render, int profile) { return VideoStreamJni.startVideo(self, streamId, render, profile); }

    private int stopVideo(long self, int streamId) { return VideoStreamJni.stopVideo(self, streamId); }

    private int muteVideo(long self, int streamId) { return VideoStreamJni.muteVideo(self, streamId); }

    private int unmuteVideo(long self, int streamId) { return VideoStreamJni.unmuteVideo(self, streamId); }

    private int subscribeVideo(long self, long userId, int streamId, IVideoRender render, int profile) { return VideoStreamJni.subscribeVideo(self, userId, streamId, render, profile); }

    private int unsubscribeVideo(long self, long userId, int streamId) { return VideoStreamJni.unsubscribeVideo(self, userId, streamId); }

    private int startPreview(long self, String deviceId, IVideoRender render, int profile) { return VideoStreamJni.startPreview(self, deviceId, render, profile); }

    private int stopPreview(long self, String deviceId) { return VideoStreamJni.stopPreview(self, deviceId); }

    private int snapshotVideo(
            long self, long userId, int streamId, String filePath, int format, boolean mirror
    ) { return VideoStreamJni.snapshotVideo(self, userId, streamId, filePath, format, mirror); }

    /**
     * Mutable record owned by this manager; fields are written by the start, stop, mute and device
     * methods and by the camera callback.
     */
    static class StreamInfo {
        int streamId = 0;
        String deviceId = "";
        String cameraId = "";
        boolean started = false;
        boolean muted = false;
        /**
         * Null until the first successful startVideo; recovery restarts with this profile.
         */
        Constants.VideoProfileType profile;
        boolean restartFlag = false;  // background operation may need to restart video
    }
}
