/*
 * Wraps a native meeting engine behind the PanoMeeting API. The constructor builds the engine from
 * init parameters and stored settings, creates one service object per feature around the same
 * native handle, and registers network and USB receivers plus this object as the native callback.
 * Most public methods pass mNativeHandle to a MeetingJni call and turn its int result into a
 * QResult. Native events come back through the PanoMeetingCallback methods, which update the
 * joined flag, the Wi-Fi lock and the video and audio services before forwarding to the app's
 * Callback. The hardware video codec choice is recomputed from the user's request, the
 * engine-setting strings and device support each time a config is built.
 */
package video.pano.meet.impl;

import video.pano.engine.MeetingJni;

import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.hardware.usb.UsbManager;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.util.Log;

import com.pano.coco.impl.GlobalRef;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import video.pano.DefaultVideoDecoderFactory;
import video.pano.DefaultVideoEncoderFactory;
import video.pano.EglBase;
import video.pano.meet.api.Constants;
import video.pano.meet.api.PanoAnnotationManager;
import video.pano.meet.api.PanoAudio;
import video.pano.meet.api.PanoCustomSession;
import video.pano.meet.api.PanoGroup;
import video.pano.meet.api.PanoMeeting;
import video.pano.meet.api.PanoMeetingStatsObserver;
import video.pano.meet.api.PanoMessage;
import video.pano.meet.api.PanoNetwork;
import video.pano.meet.api.PanoRemoteController;
import video.pano.meet.api.PanoRender;
import video.pano.meet.api.PanoRole;
import video.pano.meet.api.PanoSharing;
import video.pano.meet.api.PanoVideo;
import video.pano.meet.api.PanoWhiteboard;
import video.pano.meet.api.RemoteControlView;
import video.pano.meet.api.model.RtcAudioProfile;
import video.pano.meet.impl.annotation.PanoAnnotationMgrImpl;
import video.pano.meet.impl.audio.PanoAudioImpl;
import video.pano.meet.impl.sharing.PanoSharingImpl;
import video.pano.meet.impl.video.PanoVideoImpl;
import video.pano.meet.impl.video.VideoDeviceMgrImpl;
import video.pano.meet.impl.whiteboard.PanoWhiteboardImpl;
import video.pano.rtc.base.thread.ThreadUtils;
import video.pano.rtc.base.util.DeviceUuid;
import video.pano.rtc.base.util.NetworkChangeObserver;
import video.pano.rtc.base.util.NetworkChangeReceiver;
import video.pano.rtc.base.util.NetworkUtils;
import video.pano.rtc.base.util.PingThread;
import video.pano.rtc.base.util.SystemPermissionUtils;
import video.pano.rtc.base.util.USBMonitorReceiver;
import video.pano.rtc.impl.EglSharedContextHelper;
import video.pano.rtc.impl.PLogger;
import video.pano.rtc.impl.RtcAndroidConfig;
import video.pano.rtc.impl.whiteboard.PanoCoursePageFactory;
import video.pano.rtc.video.VideoHwHelper;

/**
 * Implements PanoMeetingCallback so the native engine can call back into it once doInitialize
 * registers it, and NetworkChangeObserver so the connectivity receiver can report changes.
 */
public class PanoMeetingImpl extends PanoMeeting implements PanoMeetingCallback, NetworkChangeObserver {
    private static final String TAG = "[pano]";

    /**
     * The app listener may be null; every callback method checks for null before forwarding to it.
     */
    private PanoMeeting.Callback mCallback;
    private NetworkChangeReceiver mNetworkChangeReceiver;
    private USBMonitorReceiver mUsbMonitorReceiver;
    /**
     * Final and created once in the constructor, after doInitialize; it is acquired when the
     * meeting opens and released by leave, by a Closed or Error state, and by destroy.
     */
    private final WifiManager.WifiLock mWifiLock;
    /**
     * Created lazily by recordPingInfo on the first network error and reused after that.
     */
    private PingThread mPingThread;
    private PanoAudioImpl mAudioService;
    private PanoVideoImpl mVideoService;
    private PanoSharingImpl mSharingService;
    private PanoRemoteControllerImpl mRemoteControllerService;
    private PanoWhiteboardImpl mWhiteboardService;
    private PanoAnnotationMgrImpl mAnnotationMgrImpl;
    private PanoRenderImpl mRenderService;
    private PanoMessageImpl mMessageService;
    private PanoRoleImpl mRoleService;
    private PanoGroupImpl mGroupService;

    /**
     * One instance is reused by every join, which overwrites its fields before doJoinChannel hands
     * it to native code.
     */
    private final JoinParamsImpl mJoinParams = new JoinParamsImpl();
    /**
     * Becomes true only when onMeetingStateChanged reports Open with OK; it is cleared by leave,
     * by Closed or Error states and by a successful close result.
     */
    private boolean mChannelJoined = false;
    /**
     * These fields mirror the last InitParams; initialize compares against them to decide whether
     * to push a new Android config.
     */
    private Constants.AudioAecType mUserAudioAecType = Constants.AudioAecType.Default;
    private int mAudioScenario = 0;
    private Constants.VideoHwAccelerationType mUserVideoHwAcceleration = Constants.VideoHwAccelerationType.None;
    private Constants.ForceEnableVideoHwType mForceEnableVideoHwType = Constants.ForceEnableVideoHwType.None;
    /**
     * Passed to the audio device manager on a successful join; it comes from preferences and can
     * be replaced by onUpdateEngineSettings.
     */
    private int mAudioMode = 3;
    private boolean mVideoEnableTexture;
    private ProxyInfo mProxyInfo;
    /**
     * Sessions are cached by id, so getCustomSession hands out one object per id for as long as
     * this instance lives.
     */
    private final HashMap<String, CustomSessionImpl> mSessions = new HashMap<String, CustomSessionImpl>();
    /**
     * Engine-setting overrides for the hardware codecs; getVideoHwAccelerationType reads them on
     * every config build.
     */
    private String mVideoHwEncoder;
    private String mVideoHwDecoder;
    private String mSdkVersion = "";

    /**
     * Zero means no engine; doInitialize checks this before creating a new one, and doDestroy sets
     * it back to zero.
     */
    private long mNativeHandle;

    public PanoMeetingImpl(Context context, InitParams initParams) throws Exception {
        Context applicationContext = context.getApplicationContext();
        // Zeroed before doInitialize so that method does not try to destroy an engine on the first
        // run.
        mNativeHandle = 0;

        // The SDK version is read once here and served by getSdkVersion.
        mSdkVersion = nativeGetSdkVersion();
        PLogger.initLogger(applicationContext);
        SystemPermissionUtils.checkSelfPermission(applicationContext);
        // Both GlobalRef classes are initialized before doInitialize, because loadEngineSettings,
        // the receivers and getRtcAndroidConfig all read
        // video.pano.rtc.impl.GlobalRef.applicationContext.
        GlobalRef.init(applicationContext);
        video.pano.rtc.impl.GlobalRef.init(applicationContext);
        doInitialize(initParams);

        // The lock is only created here; onMeetingStateChanged acquires it once a meeting opens.
        WifiManager wifiManager = (WifiManager) applicationContext.getSystemService(Context.WIFI_SERVICE);
        mWifiLock = wifiManager.createWifiLock(WifiManager.WIFI_MODE_FULL_HIGH_PERF, "PanoMeetWifiLock");
        // Sends the OS release, model, manufacturer and board to native code through a static call
        // that takes no handle.
        this.setAndroidInfo(android.os.Build.VERSION.RELEASE, android.os.Build.MODEL, android.os.Build.MANUFACTURER, android.os.Build.BOARD);
    }

    private void doInitialize(InitParams initParams) {
        // Destroys any engine already held, so a repeat run does not leave the old native engine
        // behind.
        if (mNativeHandle != 0) {
            this.destroyMeetEngine(mNativeHandle);
            mNativeHandle = 0;
        }

        // Preferences are loaded before the config is built, so the stored hardware codec strings
        // already count in getVideoHwAccelerationType.
        loadEngineSettings();
        mUserAudioAecType = initParams.audioAecType;
        mAudioScenario = initParams.audioScenario;
        mUserVideoHwAcceleration = initParams.videoHwAcceleration;
        mForceEnableVideoHwType = initParams.forceEnableVideoHwType;
        mVideoEnableTexture = initParams.videoEnableTexture;
        mProxyInfo = initParams.proxyInfo;
        // The VideoHwHelper ignore-list flags are set before getRtcAndroidConfig asks
        // VideoHwHelper about encoder and decoder support.
        initVideoHwHelper();
        RtcAndroidConfig config = getRtcAndroidConfig();
        // Every service below is bound to this one handle, so a new engine needs new service
        // objects.
        mNativeHandle = this.createMeetEngine(video.pano.rtc.impl.GlobalRef.applicationContext, config);
        mVideoService = new PanoVideoImpl(mNativeHandle);
        mAudioService = new PanoAudioImpl(mNativeHandle);
        mSharingService = new PanoSharingImpl(this, mNativeHandle);
        mRemoteControllerService = new PanoRemoteControllerImpl(mNativeHandle);
        mMessageService = new PanoMessageImpl(mNativeHandle, null);
        mRoleService = new PanoRoleImpl(mNativeHandle);
        mWhiteboardService = new PanoWhiteboardImpl(mNativeHandle);
        mGroupService = new PanoGroupImpl(mNativeHandle);
        mWhiteboardService.setupDefaultCachePath(video.pano.rtc.impl.GlobalRef.applicationContext);
        mWhiteboardService.init();
        // Registers a course-page factory that holds the same handle and this meeting.
        this.setPanoCoursePageFactory(mNativeHandle, new PanoCoursePageFactory(mNativeHandle, this));
        mAnnotationMgrImpl = new PanoAnnotationMgrImpl(mNativeHandle);
        // The render service wraps the video service's stream manager, so it must be created after
        // mVideoService.
        mRenderService = new PanoRenderImpl(mVideoService.getVideoStreamMgr());

        // Receivers are registered only once the services exist: the USB receiver is given the
        // video device manager, and network changes reach notifyNetworkChanged with this handle.
        setupNetworkChangeReceiver();
        setupUSBMonitorReceiver();
        // The filter manager gets the config's EGL shared context, which is null when texture mode
        // is off.
        mVideoService.initFilterMgr(config.getEglSharedContext());
        // Registering this object as the native callback comes last, after every service that the
        // callbacks touch has been created.
        this.setCallback(mNativeHandle, this);
    }

    private void initVideoHwHelper() {
        // Forcing hardware in a direction makes VideoHwHelper ignore its codec black/white list
        // for that direction. For example, DecodeOnly sets the encode flag false and the decode
        // flag true, Both sets both, and None clears both.
        VideoHwHelper.setIgnoreEncodeBlackWhiteList(
                mForceEnableVideoHwType == Constants.ForceEnableVideoHwType.EncodeOnly ||
                        mForceEnableVideoHwType == Constants.ForceEnableVideoHwType.Both);
        VideoHwHelper.setIgnoreDecodeBlackWhiteList(
                mForceEnableVideoHwType == Constants.ForceEnableVideoHwType.DecodeOnly ||
                        mForceEnableVideoHwType == Constants.ForceEnableVideoHwType.Both);
    }

    public void doDestroy() {
        // Receivers are unregistered first, so network and USB events stop reaching this object
        // before the engine and services are torn down.
        if (mNetworkChangeReceiver != null) {
            video.pano.rtc.impl.GlobalRef.applicationContext.unregisterReceiver(mNetworkChangeReceiver);
        }

        if (mUsbMonitorReceiver != null) {
            video.pano.rtc.impl.GlobalRef.applicationContext.unregisterReceiver(mUsbMonitorReceiver);
        }

        // The stats observer is detached and the filter manager and whiteboard are released while
        // the handle is still valid; the handle is zeroed right after destroyMeetEngine.
        this.setMeetingStatsObserver(mNativeHandle, null);
        mVideoService.releaseFilterMgr();
        mWhiteboardService.clear();
        this.destroyMeetEngine(mNativeHandle);
        mNativeHandle = 0;
        // Video streams and the audio device manager are stopped after the engine is gone, and the
        // listed service references are then dropped so their getters return null.
        mVideoService.clear();
        mAudioService.getDeviceMgr().stop();

        mAudioService = null;
        mVideoService = null;
        mSharingService = null;
        mRemoteControllerService = null;
        mMessageService = null;
        mRoleService = null;
        mWhiteboardService = null;
        releaseWifiLock();

        // The ping thread exists only if a network error was recorded at some point.
        if (mPingThread != null) {
            mPingThread.quit();
        }
    }

    /**
     * AudioMode defaults to 3, and the empty hardware strings are treated as no override by
     * getVideoHwAccelerationType.
     */
    private void loadEngineSettings() {
        SharedPreferences settings= video.pano.rtc.impl.GlobalRef.applicationContext.getSharedPreferences("panortc-settings", Context.MODE_PRIVATE);
        // Values read here hold until onUpdateEngineSettings replaces them; that method changes
        // only these fields, not the stored preferences.
        mAudioMode = settings.getInt("AudioMode", 3);
        mVideoHwEncoder = settings.getString("VideoHwEncoder", "");
        mVideoHwDecoder = settings.getString("VideoHwDecoder", "");
    }

    private void setupNetworkChangeReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        filter.setPriority(100);

        mNetworkChangeReceiver = new NetworkChangeReceiver(video.pano.rtc.impl.GlobalRef.applicationContext);
        mNetworkChangeReceiver.setNetworkChangeObserver(this);
        // Connectivity broadcasts reach onNetworkChanged through this object, which is set as the
        // receiver's observer.
        video.pano.rtc.impl.GlobalRef.applicationContext.registerReceiver(this.mNetworkChangeReceiver, filter);
    }

    private void setupUSBMonitorReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(UsbManager.ACTION_USB_DEVICE_ATTACHED);
        filter.addAction(UsbManager.ACTION_USB_DEVICE_DETACHED);
        mUsbMonitorReceiver = new USBMonitorReceiver();
        // Attach and detach broadcasts go to the video device manager, cast here to
        // VideoDeviceMgrImpl.
        mUsbMonitorReceiver.setVideoDeviceListener((VideoDeviceMgrImpl) mVideoService.getVideoDeviceManager());
        video.pano.rtc.impl.GlobalRef.applicationContext.registerReceiver(this.mUsbMonitorReceiver, filter);
    }

    /**
     * Pushes a new Android config only when a tracked InitParams field changed, and then
     * initializes the native engine with the app id, server and audio and video settings.
     */
    public Constants.QResult initialize(InitParams initParams) {
        boolean updateConfig = false;

        // proxyInfo is compared by reference, so an equal but distinct ProxyInfo object still
        // counts as a change. For example, passing the same InitParams object twice skips
        // updateAndroidConfig on the second call.
        if (initParams.audioScenario != mAudioScenario
                || initParams.audioAecType != mUserAudioAecType
                || initParams.videoHwAcceleration != mUserVideoHwAcceleration
                || initParams.forceEnableVideoHwType != mForceEnableVideoHwType
                || initParams.videoEnableTexture != mVideoEnableTexture
                || initParams.proxyInfo != mProxyInfo) {
            updateConfig = true;
            mAudioScenario = initParams.audioScenario;
            mUserAudioAecType = initParams.audioAecType;
            mUserVideoHwAcceleration = initParams.videoHwAcceleration;
            mForceEnableVideoHwType = initParams.forceEnableVideoHwType;
            mVideoEnableTexture = initParams.videoEnableTexture;
            mProxyInfo = initParams.proxyInfo;
            // The helper flags are refreshed before getRtcAndroidConfig rebuilds the codec
            // factories below.
            initVideoHwHelper();
        }

        if (updateConfig) {
            RtcAndroidConfig rtcConfig = getRtcAndroidConfig();
            PLogger.ni(TAG, "PanoMeeting.initialize, updateAndroidConfig");
            updateAndroidConfig(mNativeHandle, rtcConfig);
        }

        // The current network type goes to native code through a static call before the engine is
        // initialized.
        NetworkUtils.NetworkType networkType = NetworkUtils.getConnectivityStatus(video.pano.rtc.impl.GlobalRef.applicationContext);
        updateNetworkType(networkType.getValue());
        InitParamsImpl initParamsImpl = new InitParamsImpl();
        initParamsImpl.setAppID(initParams.appId);
        initParamsImpl.setPanoServer(initParams.server);
        // The engine receives the effective hardware type, after the engine-setting strings and
        // device support are applied, not the raw request.
        initParamsImpl.setVideoHwAcceleration(getVideoHwAccelerationType().getValue());
        // The AEC choice is translated into the native enum; see toRTCAudioAecType for how each
        // value maps.
        initParamsImpl.setAudioAecType(toRTCAudioAecType(mUserAudioAecType).getValue());
        initParamsImpl.setAudioScenario(initParams.audioScenario);
        initParamsImpl.setProxyInfo(initParams.proxyInfo);
        int ret = this.initMeetEngine(mNativeHandle, initParamsImpl);
        return Constants.QResult.valueOf(ret);
    }

    @Override
    public Constants.QResult setCallback(Callback callback) {
        mCallback = callback;
        return Constants.QResult.OK;
    }

    @Override
    public Constants.QResult init(InitParams initParams) {
        return initialize(initParams);
    }

    @Override
    public void destroy() {
        doDestroy();
    }

    @Override
    public Constants.QResult join(JoinParams params) {
        PLogger.initLogger(video.pano.rtc.impl.GlobalRef.applicationContext);
        // The meeting id is trimmed before the emptiness check and stored trimmed, so an id made
        // only of spaces is rejected; appToken is not trimmed.
        String meetingId = params.meetingId.trim();
        if (params.appToken.isEmpty() || meetingId.isEmpty()) {
            PLogger.e(TAG, "PanoMeeting.join, token/channelId is empty");
            return Constants.QResult.InvalidArgs;
        }
        // A null userName is allowed, but one containing a slash or backslash is rejected. For
        // example, "a/b" returns InvalidArgs before any state changes.
        if (params.userName != null && (params.userName.contains("/") || params.userName.contains("\\"))) {
            PLogger.e(TAG,"PanoMeeting.join, invalid userName: " + params.userName);
            return Constants.QResult.InvalidArgs;
        }
        // mChannelJoined turns true only in onMeetingStateChanged, so a second join made before
        // that callback arrives is not blocked by this check.
        if (mChannelJoined) {
            PLogger.e(TAG,"PanoMeeting.join, InvalidState, meetingId: "+ params.meetingId);
            return Constants.QResult.InvalidState;
        }
        SystemPermissionUtils.checkSelfPermission(video.pano.rtc.impl.GlobalRef.applicationContext);

        PLogger.i(TAG,"PanoMeeting.join, manu=" + android.os.Build.MANUFACTURER + ", model=" + android.os.Build.MODEL + ", product=" + android.os.Build.PRODUCT + ", board=" + android.os.Build.BOARD + ", sdkver=" + android.os.Build.VERSION.SDK_INT + ", relver=" + android.os.Build.VERSION.RELEASE);
        // The validated fields overwrite the reused mJoinParams, and the stream manager is told
        // the local user id before the join request goes out.
        mJoinParams.setAppToken(params.appToken);
        mJoinParams.setMeetingID(meetingId);
        mJoinParams.setMeetingData(params.meetingData);
        mJoinParams.setUserID(params.userId);
        mJoinParams.setUserName(params.userName);
        mJoinParams.setUserData(params.userData);
        mJoinParams.setSubscribeAudioAll(params.subscribeAudioAll);
        mJoinParams.setAttendeeID(params.attendeeId);
        mVideoService.getVideoStreamMgr().setLocalUserId(params.userId);

        // The network type is refreshed right before joining, in the same way as in initialize.
        NetworkUtils.NetworkType networkType = NetworkUtils.getConnectivityStatus(video.pano.rtc.impl.GlobalRef.applicationContext);
        updateNetworkType(networkType.getValue());

        // Camera names are only logged, not used.
        String[] cameraList = VideoDeviceMgrImpl.getCameraList();
        for (String camera: cameraList) {
            PLogger.i(TAG, "+++++ camera: " + camera);
        }

        return doJoinChannel();
    }

    @Override
    public Constants.QResult leave() {
        PLogger.i(TAG,"PanoMeeting.leave, joined=" + mChannelJoined);
        // Local teardown happens whatever the native result: the whiteboard is closed, the engine
        // leaves, video is cleared, audio stops, the joined flag resets and the Wi-Fi lock is
        // released. The native result is still what gets returned.
        mWhiteboardService.close();
        int ret = this.leaveMeeting(mNativeHandle);
        mVideoService.clear();
        mAudioService.getDeviceMgr().stop();
        mChannelJoined = false;
        releaseWifiLock();
        return Constants.QResult.valueOf(ret);
    }

    @Override
    public Constants.QResult close() {
        // Only forwards the request; local state changes only when onMeetingCloseResult or
        // onMeetingStateChanged reports a result.
        return Constants.QResult.valueOf(this.closeMeeting(mNativeHandle));
    }

    @Override
    public Constants.QResult lock() {
        return Constants.QResult.valueOf(this.lockMeeting(mNativeHandle));
    }

    @Override
    public Constants.QResult unlock() {
        return Constants.QResult.valueOf(this.unlockMeeting(mNativeHandle));
    }

    @Override
    public Constants.QResult expelUser(long userId) {
        return Constants.QResult.valueOf(this.expelUser(mNativeHandle, userId));
    }

    @Override
    public Constants.QResult setProperty(String key, byte[] value) {
        return Constants.QResult.valueOf(setProperty(mNativeHandle, key, value));
    }

    @Override
    public Constants.QResult updateUserName(String userName) {
        return Constants.QResult.valueOf(this.updateUserName(mNativeHandle, userName));
    }

    @Override
    public Constants.QResult updateUserData(String userData) {
        return Constants.QResult.valueOf(this.updateUserData(mNativeHandle, userData));
    }

    @Override
    public PanoMeeting.UserInfo getUser(long userId) {
        return this.getUser(mNativeHandle, userId);
    }

    @Override
    public int getUserCount() {
        return this.getUserCount(mNativeHandle);
    }

    @Override
    public UserInfo[] getUserList() {
        return this.getUserList(mNativeHandle);
    }

    @Override
    public State getMeetingState() {
        return ToMeetingState(this.getMeetingState(mNativeHandle));
    }

    @Override
    public Constants.MediaServerState getMediaServerState() {
        return ToMediaServerState(this.getMediaServerState(mNativeHandle));
    }

    @Override
    public Constants.QResult setMeetingStatsObserver(PanoMeetingStatsObserver observer) {
        return Constants.QResult.valueOf(setMeetingStatsObserver(mNativeHandle, observer));
    }

    @Override
    public PanoAudio getAudioService() {
        return mAudioService;
    }

    @Override
    public PanoVideo getVideoService() {
        return mVideoService;
    }

    @Override
    public PanoRender getRenderService() {
        return mRenderService;
    }

    @Override
    public PanoSharing getSharingService() {
        return mSharingService;
    }

    @Override
    public PanoRemoteController getRemoteControllerService() {
        return mRemoteControllerService;
    }

    @Override
    public PanoWhiteboard getWhiteboardService() {
        return mWhiteboardService;
    }

    @Override
    public PanoAnnotationManager getAnnotationService() {
        return mAnnotationMgrImpl;
    }

    @Override
    public PanoMessage getMessageService() {
        return mMessageService;
    }

    @Override
    public PanoRole getRoleService() {
        return mRoleService;
    }

    @Override
    public PanoCustomSession getCustomSession(String sessionId) {
        PanoCustomSession session = null;
        // Returns null for a null or empty id. Otherwise it returns the cached session or creates
        // one bound to the current handle; two calls with "s1" return the same object.
        if (sessionId != null && !sessionId.isEmpty()) {
            session = mSessions.get(sessionId);
            if (session == null) {
                session = new CustomSessionImpl(mNativeHandle, sessionId);
                mSessions.put(sessionId, (CustomSessionImpl)session);
            }
        }

        return session;
    }

    @Override
    public PanoGroup getGroupService() {
        return mGroupService;
    }

    @Override
    public Constants.QResult setOption(Constants.PanoOptionType type, Object value) {
        // Typed options need their matching value class, and a mismatched value leaves its case
        // through break and returns InvalidArgs. For example, VideoFrameRate with Integer 30
        // returns InvalidArgs rather than reaching setIntOption, because it needs a
        // VideoFrameRateType.
        switch (type) {
            case VideoFrameRate: {
                if (value instanceof Constants.VideoFrameRateType) {
                    Constants.VideoFrameRateType fps = (Constants.VideoFrameRateType) value;
                    return Constants.QResult.valueOf(
                            setIntOption(mNativeHandle, type.getValue(), fps.getValue()));
                }
            }
                break;

            case EnablePanoAudioProfile: {
                // An audio profile is handed to the audio service instead of going through a
                // native option call.
                if (value instanceof RtcAudioProfile) {
                    RtcAudioProfile profile = (RtcAudioProfile) value;
                    return mAudioService.setAudioProfile(profile);
                }
            }
                break;

            case AudioPreProcessMode: {
                if (value instanceof Constants.AudioPreProcessModeOption) {
                    Constants.AudioPreProcessModeOption mode = (Constants.AudioPreProcessModeOption) value;

                    return Constants.QResult.valueOf(
                            setIntOption(mNativeHandle, Constants.PanoOptionType.AudioPreProcessMode.getValue(), mode.getValue()));
                }
            }
                break;

            case AudioNoiseSuppressionLevel: {
                if (value instanceof Constants.AudioNoiseSuppressionLevelOption) {
                    Constants.AudioNoiseSuppressionLevelOption level = (Constants.AudioNoiseSuppressionLevelOption) value;

                    return Constants.QResult.valueOf(
                            setIntOption(mNativeHandle, Constants.PanoOptionType.AudioNoiseSuppressionLevel.getValue(), level.getValue()));
                }
            }
                break;

            case AudioAutoGainControl: {
                if (value instanceof Constants.AudioAutoGainControlOption) {
                    Constants.AudioAutoGainControlOption option = (Constants.AudioAutoGainControlOption) value;

                    return Constants.QResult.valueOf(
                            setIntOption(mNativeHandle, Constants.PanoOptionType.AudioAutoGainControl.getValue(), option.getValue()));
                }
            }
                break;

            case AudioVoiceChangerMode: {
                if (value instanceof Constants.AudioVoiceChangerOption) {
                    Constants.AudioVoiceChangerOption option = (Constants.AudioVoiceChangerOption) value;

                    return Constants.QResult.valueOf(
                            setIntOption(mNativeHandle, Constants.PanoOptionType.AudioVoiceChangerMode.getValue(), option.getValue()));
                }
            }
                break;

            case AudioAecSuppressionLevel: {
                if (value instanceof Constants.AudioSoftwareAecLevelOption) {
                    Constants.AudioSoftwareAecLevelOption option = (Constants.AudioSoftwareAecLevelOption) value;

                    return Constants.QResult.valueOf(
                            setIntOption(mNativeHandle, Constants.PanoOptionType.AudioAecSuppressionLevel.getValue(), option.getValue()));
                }
            }
                break;

            case AudioBlueToothOptimization: {
                // Bluetooth optimization takes a plain Integer and is handled by the audio device
                // manager.
                if (value instanceof Integer) {
                    int mode = (Integer) value;
                    return mAudioService.getDeviceMgr().setBlueToothOptimization(mode);
                }
            }
                break;

            default: {
                // Any other option is dispatched on the runtime type of value: Boolean, Integer or
                // String reach the matching native setter, and anything else, including null,
                // returns NotImplemented.
                if (value instanceof Boolean) {
                    boolean enabled = (Boolean) value;
                    return Constants.QResult.valueOf(setBoolOption(mNativeHandle, type.getValue(), enabled));
                }

                if (value instanceof Integer) {
                    int intValue = (Integer) value;
                    return Constants.QResult.valueOf(setIntOption(mNativeHandle, type.getValue(), intValue));
                }

                if (value instanceof String) {
                    String stringValue = (String) value;
                    return Constants.QResult.valueOf(setStringOption(mNativeHandle, type.getValue(), stringValue));
                }

                return Constants.QResult.NotImplemented;
            }
        }

        return Constants.QResult.InvalidArgs;
    }

    @Override
    public Constants.DeviceRating queryDeviceRating() {
        return ToDeviceRating(queryDeviceRating(mNativeHandle));
    }

    @Override
    public Constants.QResult sendFeedback(FeedbackInfo info) {
        // Fields are passed by position: productName, description, contact and extraInfo land in
        // the native productId, issues, pano_id and pano_voc_id parameters, and uploadLogs lands
        // in post_log.
        return Constants.QResult.valueOf(sendFeedback(mNativeHandle, info.type.getValue(), info.productName, info.description,
                                                      info.contact, info.extraInfo, info.uploadLogs));
    }

    @Override
    public String getSdkVersion() {
        return mSdkVersion;
    }

    @Override
    public long getNativeHandle() {
        // Returns zero once doDestroy has run.
        return mNativeHandle;
    }

    public void setRemoteScreenView(RemoteControlView view)
    {
        mRemoteControllerService.setRemoteScreenView(view);
    }

    private Constants.QResult doJoinChannel() {
        // The audio device manager starts as soon as native code accepts the join request, with
        // category 0 and the current mAudioMode, before any Open state callback; a rejected
        // request starts nothing.
        Constants.QResult ret = Constants.QResult.valueOf(joinMeeting(mNativeHandle, mJoinParams));

        if (ret == Constants.QResult.OK) {
            int audioCategory = 0;
            mAudioService.getDeviceMgr().start(audioCategory, mAudioMode);
        }

        return ret;
    }

    private Constants.VideoHwAccelerationType getVideoHwAccelerationType() {
        // Narrows the user's request by the engine-setting strings and by whether the device has
        // an H.264 hardware codec. For example, with a request of Both, VideoHwEncoder set to
        // "false" and a hardware decoder present, encoding is dropped and the result is
        // DecodeOnly; with no hardware codec at all, the result is None.
        boolean allowEncodeOnly = (mUserVideoHwAcceleration == Constants.VideoHwAccelerationType.EncodeOnly
                                 || mUserVideoHwAcceleration == Constants.VideoHwAccelerationType.Both);
        boolean allowDecodeOnly = (mUserVideoHwAcceleration == Constants.VideoHwAccelerationType.DecodeOnly
                                 || mUserVideoHwAcceleration == Constants.VideoHwAccelerationType.Both);

        // Only the exact, case-sensitive string "false" disables a direction; any other value
        // leaves the request as it is.
        if (mVideoHwEncoder != null && mVideoHwEncoder.equals("false")) {
            allowEncodeOnly = false;
        }
        if (mVideoHwDecoder != null && mVideoHwDecoder.equals("false")) {
            allowDecodeOnly = false;
        }

        boolean enableHwEncoder = allowEncodeOnly && VideoHwHelper.hasH264HwEncoder();
        boolean enableHwDecoder = allowDecodeOnly && VideoHwHelper.hasH264HwDecoder();
        Constants.VideoHwAccelerationType hwType = Constants.VideoHwAccelerationType.None;

        if (enableHwEncoder && enableHwDecoder) {
            hwType = Constants.VideoHwAccelerationType.Both;
        } else if (enableHwEncoder) {
            hwType = Constants.VideoHwAccelerationType.EncodeOnly;
        } else if (enableHwDecoder) {
            hwType = Constants.VideoHwAccelerationType.DecodeOnly;
        }

        return hwType;
    }

    private RtcAndroidConfig getRtcAndroidConfig() {
        // Builds a new config on each call, including new codec factories, from the current field
        // values.
        RtcAndroidConfig androidConfig = new RtcAndroidConfig();
        androidConfig.setAudioScenario(mAudioScenario);
        androidConfig.setAudioAecType(mUserAudioAecType.getValue());
        androidConfig.setContext(video.pano.rtc.impl.GlobalRef.applicationContext);
        // The EGL shared context is used only in texture mode; otherwise null goes to the config
        // and to both codec factories.
        EglBase.Context eglSharedContext = mVideoEnableTexture ? EglSharedContextHelper.getEglSharedContext() : null;
        androidConfig.setEglSharedContext(eglSharedContext);

        // Factories are installed only for the directions that the effective type allows, and a
        // disallowed direction gets no factory set here.
        Constants.VideoHwAccelerationType hwAcceleration = getVideoHwAccelerationType();
        boolean allowEncodeOnly = (hwAcceleration == Constants.VideoHwAccelerationType.EncodeOnly
                                 || hwAcceleration == Constants.VideoHwAccelerationType.Both);
        boolean allowDecodeOnly = (hwAcceleration == Constants.VideoHwAccelerationType.DecodeOnly
                                 || hwAcceleration == Constants.VideoHwAccelerationType.Both);

        if (allowEncodeOnly) {
            DefaultVideoEncoderFactory encoderFactory = new DefaultVideoEncoderFactory(eglSharedContext, false, androidConfig.isEnableH264HighProfile());
            // Forced hardware makes the factory ignore its codec black/white list, matching the
            // flags set in initVideoHwHelper.
            encoderFactory.setIgnoreCodecBlackWhiteList(mForceEnableVideoHwType == Constants.ForceEnableVideoHwType.EncodeOnly ||
                                                        mForceEnableVideoHwType == Constants.ForceEnableVideoHwType.Both);
            androidConfig.setEncoderFactory(encoderFactory);
        }

        if (allowDecodeOnly) {
            DefaultVideoDecoderFactory decoderFactory = new DefaultVideoDecoderFactory(eglSharedContext);
            decoderFactory.setIgnoreCodecBlackWhiteList(mForceEnableVideoHwType == Constants.ForceEnableVideoHwType.DecodeOnly ||
                                                        mForceEnableVideoHwType == Constants.ForceEnableVideoHwType.Both);
            androidConfig.setDecoderFactory(decoderFactory);
        }

        androidConfig.setVideoHwAcceleration(hwAcceleration.getValue());
        // The device id from DeviceUuid is sent as the engine's unique id.
        androidConfig.setUniqueID(DeviceUuid.getDeviceID(video.pano.rtc.impl.GlobalRef.applicationContext));
        androidConfig.setProxyInfo(mProxyInfo);
        return androidConfig;
    }

    InitParamsImpl.RTCAudioAecType toRTCAudioAecType(Constants.AudioAecType type) {
        // Off and Software map directly; Default and any other value fall through to
        // kAudioAecDefault.
        switch (type) {
            case Off:
                return InitParamsImpl.RTCAudioAecType.kAudioAecOff;

            case Software:
                return InitParamsImpl.RTCAudioAecType.kAudioAecSoftware;
        }

        return InitParamsImpl.RTCAudioAecType.kAudioAecDefault;
    }

    private void releaseWifiLock() {
        // Releases the lock only if it is held, and logs instead of throwing if the release fails,
        // so the cleanup paths can call this repeatedly.
        if (mWifiLock.isHeld()) {
            try {
                mWifiLock.release();
            } catch (Exception ex) {
                PLogger.e(TAG, "releaseWifiLock error: " + ex.getMessage());
            }
        }
    }
    
    //////////////////// Callback //////////////////////
    @Override
    public void onMeetingStateChanged(int state, int reason) {
        // State ints that match no known state map to Idle through ToMeetingState.
        PanoMeeting.State meetingState = ToMeetingState(state);
        Constants.QResult result = Constants.QResult.valueOf(reason);
        PLogger.i(TAG, "PanoMeeting.onMeetingStateChanged: state=" + meetingState + ", result=" + reason + ", joined=" + mChannelJoined);

        if (meetingState == State.Open) {
            // Open with OK marks the meeting joined and takes the Wi-Fi lock. The isHeld check
            // keeps it from being acquired twice, because Android Wi-Fi locks are reference
            // counted by default and would then need two releases.
            mChannelJoined = (result == Constants.QResult.OK);
            if (mChannelJoined) {
                try {
                    if (!mWifiLock.isHeld()) {
                        mWifiLock.acquire();
                    }
                } catch (Exception e) {
                    PLogger.ne(TAG, "onMeetingStateChanged, Error getting WIFI Lock: " + e.getMessage());
                }
            } else {
                // Open with a failed result is treated as a failed join, and the engine is told to
                // leave.
                leaveMeeting(mNativeHandle);
            }
        } else if (meetingState == State.Closed || meetingState == State.Error) {
            // Closed and Error perform the same local teardown as leave, but without closing the
            // whiteboard or calling native leave.
            mChannelJoined = false;
            mVideoService.clear();
            mAudioService.getDeviceMgr().stop();
            releaseWifiLock();
        }

        // The app hears about the state only after local state is updated, and a NetworkError
        // result then starts a ping record.
        if (mCallback != null) mCallback.onMeetingStateChanged(meetingState, result);
        if (result == Constants.QResult.NetworkError) recordPingInfo("onMeetingStateChanged");
    }

    @Override
    public void onMeetingUserChanged(UserAction[] actions) {
        if (mCallback != null) mCallback.onMeetingUserChanged(actions);
    }

    @Override
    public void onMeetingPropertyChanged(PanoCustomSession.PropertyAction[] actions) {
        if (mCallback != null) mCallback.onMeetingPropertyChanged(actions);
    }

    @Override
    public void onMeetingCountdown(int type, int result) {
        PLogger.i(TAG, "PanoMeeting.onMeetingCountDown: remain=" + result);
        if (mCallback != null) mCallback.onMeetingCountdown(type, result);
    }

    @Override
    public void onMeetingCloseResult(int reason) {
        Constants.QResult qresult = Constants.QResult.valueOf(reason);
        // Only a successful close clears the joined flag and the video streams; audio and the
        // Wi-Fi lock are not touched here.
        if (qresult == Constants.QResult.OK) {
            mChannelJoined = false;
            mVideoService.clear();
        }

        if (mCallback != null) mCallback.onMeetingCloseResult(Constants.QResult.valueOf(reason));
    }

    @Override
    public void onMeetingLockResult(int result) {
        if (mCallback != null) mCallback.onMeetingLockResult(Constants.QResult.valueOf(result));
    }

    @Override
    public void onMeetingUnlockResult(int result) {
        if (mCallback != null) mCallback.onMeetingUnlockResult(Constants.QResult.valueOf(result));
    }

    @Override
    public void onMeetingUserExpelResult(long user_id, int result) {
        if (mCallback != null) mCallback.onMeetingUserExpelResult(user_id, Constants.QResult.valueOf(result));
    }

    @Override
    public void onMeetingPropertyResult(String key, int result) {
        if (mCallback != null) mCallback.onMeetingPropertyResult(key, Constants.QResult.valueOf(result));
    }

    @Override
    public void onCustomSessionCreated(String sessionId) {
        if (mCallback != null) mCallback.onCustomSessionCreated(sessionId);
    }

    @Override
    public void onCustomSessionClosed(String sessionId, int result) {
        if (mCallback != null) mCallback.onCustomSessionClosed(sessionId, Constants.QResult.valueOf(result));
    }

    @Override
    public void onMediaServerStateChanged(int state, int result) {
        // The video service is notified before the app callback, and both receive the same mapped
        // state, with unknown values mapped to Idle.
        mVideoService.notifyMediaServerStateChanged(ToMediaServerState(state), Constants.QResult.valueOf(result));
        if (mCallback != null) mCallback.onMediaServerStateChanged(ToMediaServerState(state), Constants.QResult.valueOf(result));
    }

    @Override
    public void onActiveSpeakerListChanged(long[] speakerIds) {
        if (mCallback != null) mCallback.onActiveSpeakerListChanged(speakerIds);
    }

    public void onNetworkQuality(long user_id, int result) {
    }

    @Override
    public void onUpdateEngineSettings(String settings, boolean updateConfig) {
        // Applies engine settings pushed as JSON to the in-memory fields only; nothing here writes
        // them back to the panortc-settings preferences.
        PLogger.ni(TAG, "PanoMeeting.onUpdateEngineSettings");
        try {
            JSONObject jSettings = new JSONObject(settings);
            if (jSettings.has("AudioMode")) {
                int audioMode = jSettings.getInt("AudioMode");
                if (audioMode != mAudioMode) {
                    mAudioMode = audioMode;
                    // A changed AudioMode is applied on the UI thread, and the lambda captures the
                    // local value rather than the field.
                    ThreadUtils.runOnUiThread(() -> mAudioService.getDeviceMgr().setAudioMode(audioMode));
                }
            }

            // The hardware strings are reset first, so a key missing from this update clears an
            // earlier override. For example, if preferences had VideoHwEncoder "false" and the
            // update holds only AudioMode, the encoder string becomes "" and hardware encoding is
            // allowed again on the next config build.
            mVideoHwEncoder = "";
            mVideoHwDecoder = "";
            if (jSettings.has("VideoHwEncoder")) {
                mVideoHwEncoder = jSettings.getString("VideoHwEncoder");
            }

            if (jSettings.has("VideoHwDecoder")) {
                mVideoHwDecoder = jSettings.getString("VideoHwDecoder");
            }
        } catch (JSONException e) {
            // If parsing fails, fields already assigned keep their new values and the rest keep
            // their old ones, and the config update below still runs.
            PLogger.ne(TAG, "PanoMeeting.onUpdateEngineSettings, e=" + e.toString());
        }

        if (updateConfig) {
            PLogger.ni(TAG, "PanoMeeting.onUpdateEngineSettings, updateAndroidConfig");
            // Rebuilds the whole Android config, codec factories included, so new hardware strings
            // take effect.
            updateAndroidConfig(mNativeHandle, getRtcAndroidConfig());
        }
    }

    @Override
    public void onNetworkChanged(NetworkUtils.NetworkType type) {
        // Receiver-reported changes go to the engine by handle, whereas initialize and join use
        // the static updateNetworkType.
        notifyNetworkChanged(mNativeHandle, type.getValue());
    }

    private void recordPingInfo(String state) {
        // One PingThread is created on first use and reused; each call starts a ping tagged with
        // the given state label.
        if (mPingThread == null) {
            mPingThread = new PingThread();
        }

        mPingThread.startPing(state);
    }

    // Convert int to Constants.MediaServerState
    static Constants.MediaServerState ToMediaServerState(int state) {
        // A linear search over the enum values; an int that matches no value returns Idle rather
        // than null.
        Constants.MediaServerState ret_state = Constants.MediaServerState.Idle;

        for (Constants.MediaServerState ts : Constants.MediaServerState.values()) {
            if (ts.getValue() == state)
            {
                ret_state = ts;
                break;
            }
        }

        return ret_state;
    }

    static State ToMeetingState(int state) {
        // Unknown state ints fall back to Idle, so callers never receive null.
        State ret_state = State.Idle;

        for (State ts : State.values()) {
            if (ts.getValue() == state)
            {
                ret_state = ts;
                break;
            }
        }

        return ret_state;
    }

    static Constants.DeviceRating ToDeviceRating(int rating) {
        // Unknown rating ints fall back to Unavailable.
        Constants.DeviceRating ret_rating = Constants.DeviceRating.Unavailable;

        for (Constants.DeviceRating ts : Constants.DeviceRating.values()) {
            if (ts.getValue() == rating)
            {
                ret_rating = ts;
                break;
            }
        }

        return ret_rating;
    }

    private static boolean loadNativeLibrary() {
        // Returns false instead of throwing when the library cannot be linked, and logs through
        // android.util.Log rather than PLogger.
        boolean bLoad = true;

        try {
            video.pano.engine.PanoEngine.loadLibrary("panomeet");
        } catch (UnsatisfiedLinkError e) {
            bLoad = false;
            Log.e(TAG, "Failed to load native library: panomeet, e=" + e);
            e.printStackTrace();
        }

        return bLoad;
    }

    /**
     * Set only after a load succeeds, so a failed load is tried again on the next initNativeLibs
     * call, and initMeetSdk runs once after the first success.
     */
    private static boolean sNativeInited = false;

    public static boolean initNativeLibs() {
        if (!sNativeInited) {
            sNativeInited = loadNativeLibrary();
            if (sNativeInited) {
                initMeetSdk();
            }
        }

        return sNativeInited;
    }

    @Override
    public PanoNetwork getNetworkService() {
        return null;
    }

    // Native methods
    private long createMeetEngine(Context context, RtcAndroidConfig androidConfig) { return MeetingJni.createMeetEngine(context, androidConfig); }
    /**
     * Each private wrapper forwards to the static MeetingJni method of the same name, and the
     * instance wrappers take the engine handle explicitly.
     */
    private void destroyMeetEngine(long nativeHandle) { MeetingJni.destroyMeetEngine(nativeHandle); }
    private int initMeetEngine(long nativeHandle, InitParamsImpl initParams) { return MeetingJni.initMeetEngine(nativeHandle, initParams); }
    private int updateAndroidConfig(long nativeHandle, RtcAndroidConfig rtcConfig) { return MeetingJni.updateAndroidConfig(nativeHandle, rtcConfig); }
    private int setBoolOption(long nativeHandle, int option, boolean enabled) { return MeetingJni.setBoolOption(nativeHandle, option, enabled); }
    private int setIntOption(long nativeHandle, int option, int intValue) { return MeetingJni.setIntOption(nativeHandle, option, intValue); }
    private int setStringOption(long nativeHandle, int option, String stringValue) { return MeetingJni.setStringOption(nativeHandle, option, stringValue); }
    private int setProperty(long nativeHandle, String key, byte[] value) { return MeetingJni.setProperty(nativeHandle, key, value); }
    private int joinMeeting(long nativeHandle, JoinParamsImpl joinParams) { return MeetingJni.joinMeeting(nativeHandle, joinParams); }
    private int leaveMeeting(long nativeHandle) { return MeetingJni.leaveMeeting(nativeHandle); }
    private int closeMeeting(long nativeHandle) { return MeetingJni.closeMeeting(nativeHandle); }
    private int lockMeeting(long nativeHandle) { return MeetingJni.lockMeeting(nativeHandle); }
    private int unlockMeeting(long nativeHandle) { return MeetingJni.unlockMeeting(nativeHandle); }
    private int updateUserName(long nativeHandle, String userName) { return MeetingJni.updateUserName(nativeHandle, userName); }
    private int updateUserData(long nativeHandle, String userData) { return MeetingJni.updateUserData(nativeHandle, userData); }
    private UserInfo getUser(long nativeHandle, long userId) { return MeetingJni.getUser(nativeHandle, userId); }
    private int getUserCount(long nativeHandle) { return MeetingJni.getUserCount(nativeHandle); }
    private UserInfo[] getUserList(long nativeHandle) { return MeetingJni.getUserList(nativeHandle); }
    private int getMeetingState(long nativeHandle) { return MeetingJni.getMeetingState(nativeHandle); }
    private int getMediaServerState(long nativeHandle) { return MeetingJni.getMediaServerState(nativeHandle); }
    private int setMeetingStatsObserver(long nativeHandle, PanoMeetingStatsObserver statsObserver) { return MeetingJni.setMeetingStatsObserver(nativeHandle, statsObserver); }
    /**
     * initMeetSdk, updateNetworkType and setAndroidInfo are static and take no engine handle.
     */
    private static void initMeetSdk() { MeetingJni.initMeetSdk(); }
    private static void updateNetworkType(int netType) { MeetingJni.updateNetworkType(netType); }
    private void notifyNetworkChanged(long nativeHandle, int networkType) { MeetingJni.notifyNetworkChanged(nativeHandle, networkType); }
    private int setCallback(long nativeHandle, PanoMeetingCallback panoMeetCallback) { return MeetingJni.setCallback(nativeHandle, panoMeetCallback); }
    private int expelUser(long nativeHandle, long userId) { return MeetingJni.expelUser(nativeHandle, userId); }
    private int queryDeviceRating(long nativeHandle) { return MeetingJni.queryDeviceRating(nativeHandle); }
    private int sendFeedback(long nativeHandle, int type, String productId, String issues,
                                    String pano_id, String pano_voc_id, boolean post_log) { return MeetingJni.sendFeedback(nativeHandle, type, productId, issues, pano_id, pano_voc_id, post_log); }
    private void setPanoCoursePageFactory(long nativeHandle, Object factory) { MeetingJni.setPanoCoursePageFactory(nativeHandle, factory); }
    private static void setAndroidInfo(String os_version, String model, String manufacturer, String board) { MeetingJni.setAndroidInfo(os_version, model, manufacturer, board); }
    private String nativeGetSdkVersion() { return MeetingJni.nativeGetSdkVersion(); }
}
