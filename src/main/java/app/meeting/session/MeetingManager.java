/*
 * Links the meeting SDK singleton returned by getMeeting to the app's screens. It implements the
 * SDK's meeting, media and message callbacks, and most of them update shared meeting state and
 * then post an event on the event bus, usually under the "meet" tag and sometimes untagged or
 * sticky. In the other direction, it forwards UI commands for camera, microphone, speaker,
 * sharing, recording, layout, calls and documents to the SDK, mostly guarded by a null check on
 * getMeeting. State shared across calls lives in the MeetingAttribute given to setAttribute, in
 * the chat list, in the layout summary string and in several flags. Many callbacks read
 * meetingAttribute and toastHelper without a null check, so setAttribute and setToastDisplay must
 * run before initSdk lets the SDK deliver events. onDestroy detaches the SDK callbacks, resets
 * state and drops the singleton, so the next getInstance builds a fresh manager.
 */
package app.meeting.session;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;

import androidx.core.content.ContextCompat;

import app.video.profile.ProfileFlags;
import app.video.profile.VideoProfiles;
import app.tracking.BuriedPointTracker;
import app.meeting.toast.ToastDisplay;
import app.config.FeatureFlags;

import app.core.util.ToastUtils2;

import com.vallalor.cloudmeeting.base.api.document.DocQueryList;
import com.vallalor.cloudmeeting.base.api.internal.dispatch.meeting.RepMeetingInfo;
import com.vallalor.cloudmeeting.base.camera.CameraDeviceService;
import com.vallalor.cloudmeeting.base.camera.ScreenCastStateMonitor;
import com.vallalor.cloudmeeting.base.utils.AppUtils;
import com.vallalor.cloudmeeting.base.utils.GsonUtils;
import com.vallalor.cloudmeeting.base.utils.AppLogger;
import com.vallalor.cloudmeeting.base.utils.StringUtil;
import com.vallalor.cloudmeeting.base.utils.ThreadUtils2;
import com.vallalor.cloudmeeting.meet.bean.MeetingRoomDataWrap;
import com.vallalor.cloudmeeting.meet.chat.CheckWordsResult;
import com.vallalor.cloudmeeting.meet.chat.MeetChatListener;
import com.vallalor.cloudmeeting.meet.chat.MessageUpdateListener;
import com.vallalor.cloudmeeting.meet.event.AudioStateChangeEvent;
import com.vallalor.cloudmeeting.meet.event.MeetChatEvent;
import com.vallalor.cloudmeeting.meet.event.MeetChatEventWrap;
import com.vallalor.cloudmeeting.meet.event.MeetCountDownNotifyEvent;
import com.vallalor.cloudmeeting.meet.event.MeetingModeChangeEvent;
import com.vallalor.cloudmeeting.meet.event.VideoStateChangeEvent;
import com.vallalor.cloudmeeting.meet.event.WhiteboardEnum;
import com.vallalor.cloudmeeting.meet.event.UserActionsEvent;
import com.vallalor.cloudmeeting.meet.event.EmptyMeetEventA;
import com.vallalor.cloudmeeting.meet.event.MediaServerStateEvent;
import com.vallalor.cloudmeeting.meet.event.UserIdsEvent;
import com.vallalor.cloudmeeting.meet.event.ResultMessageEvent;
import com.vallalor.cloudmeeting.meet.event.EmptyMeetEventC;
import com.vallalor.cloudmeeting.meet.event.UnifiedLayoutEvent;
import com.vallalor.cloudmeeting.meet.event.MemberChangeEvent;
import com.vallalor.cloudmeeting.meet.event.LongFlagEvent;
import com.vallalor.cloudmeeting.meet.event.SwitchEvent;
import com.vallalor.cloudmeeting.meet.event.MemberMediaStateEvent;
import com.vallalor.cloudmeeting.meet.event.EmptyMeetEventG;
import com.vallalor.cloudmeeting.meet.event.MediaStateEvent;
import com.vallalor.cloudmeeting.meet.event.MemberFlagsEvent;
import com.vallalor.cloudmeeting.meet.event.UserInfoChangeEvent;
import com.vallalor.cloudmeeting.meet.event.ResultCodeEvent;
import com.vallalor.cloudmeeting.meet.event.RecordCommandEvent;
import com.vallalor.cloudmeeting.meet.event.EmptyMeetEventI;
import com.vallalor.cloudmeeting.meet.event.WaitingMemberChangeEvent;
import com.vallalor.cloudmeeting.meet.event.EmptyMeetEventJ;
import com.vallalor.cloudmeeting.meet.event.RecordStatusEvent;
import com.vallalor.cloudmeeting.meet.event.DualFlagEvent;
import com.vallalor.cloudmeeting.meet.event.MemberIdListEvent;
import com.vallalor.cloudmeeting.meet.event.StateResultEvent;
import com.vallalor.cloudmeeting.meet.event.StringPairEvent;
import com.vallalor.cloudmeeting.meet.event.EmptyMeetEventL0;
import com.vallalor.cloudmeeting.meet.event.NamePairEvent;
import com.vallalor.cloudmeeting.meet.event.TextEvent;
import com.vallalor.cloudmeeting.meet.event.TopicEvent;
import com.vallalor.cloudmeeting.meet.event.JsonLongEvent;
import com.vallalor.cloudmeeting.meet.event.RangeEvent;
import com.vallalor.cloudmeeting.meet.event.DocListEvent;
import com.vallalor.cloudmeeting.meet.event.MeetingConfigEvent;
import com.vallalor.cloudmeeting.meet.event.WhiteboardEvent;
import com.vallalor.cloudmeeting.meet.event.MessageEvent;
import com.vallalor.cloudmeeting.meet.event.MeetingConfigUpdateEvent;
import com.vallalor.cloudmeeting.meet.event.TokenEvent;
import com.vallalor.cloudmeeting.meet.event.DocShareEvent;
import com.vallalor.cloudmeeting.meet.event.DurationEvent;
import com.vallalor.cloudmeeting.meet.event.StateEvent;
import com.vallalor.cloudmeeting.meet.event.TimestampEvent;
import com.vallalor.cloudmeeting.meet.event.ErrorEvent;
import com.vallalor.cloudmeeting.meet.event.ChildUserUpdateEvent;
import com.vallalor.cloudmeeting.meet.event.CountEvent;
import com.vallalor.cloudmeeting.meet.event.IdNotifyEvent;
import com.vallalor.cloudmeeting.meet.event.MeetingRoomLayoutEvent;
import com.vallalor.cloudmeeting.meet.event.AudioEvent;
import com.vallalor.cloudmeeting.meet.event.UserStatusEvent;
import com.vallalor.cloudmeeting.meet.event.DurationRangeEvent;
import com.vallalor.cloudmeeting.meet.event.ParsedTextEvent;
import com.vallalor.cloudmeeting.meet.event.MeetingTimeExtendEvent;
import com.vallalor.cloudmeeting.meet.event.VisibilityEvent;
import com.vallalor.cloudmeeting.meet.event.MemberIdsWithSessionEvent;
import com.vallalor.cloudmeeting.meet.event.AudioDeviceEvent;
import com.vallalor.cloudmeeting.meet.event.CameraDeviceIdEvent;
import com.vallalor.cloudmeeting.meet.event.MemberListEvent;
import com.vallalor.cloudmeeting.meet.event.EmptyMeetEventL;
import com.vallalor.cloudmeeting.meet.event.NameEvent;
import com.vallalor.cloudmeeting.meet.event.QueryResultEvent;
import com.vallalor.cloudmeeting.meet.manager.VolumeLevelManager;
import com.vallalor.cloudmeeting.meet.message.MessageEnum;
import com.vallalor.cloudmeeting.meet.message.MessageInfo;
import com.vallalor.cloudmeeting.meet.mvp.model.bean.MeetAudioDisabilitiesInfo;
import com.vallalor.cloudmeeting.meet.mvp.model.bean.MeetControlInitData;
import com.vallalor.cloudmeeting.meet.mvp.model.bean.MeetingAttribute;
import com.vallalor.cloudmeeting.meet.mvp.model.bean.MeetingMode;
import com.vallalor.cloudmeeting.meet.sdk.CtsiConstants;
import com.vallalor.cloudmeeting.meet.sdk.CtsiLogging;
import com.vallalor.cloudmeeting.meet.sdk.CtsiMeeting;
import com.vallalor.cloudmeeting.meet.sdk.CtsiMeetingEventHandler;
import com.vallalor.cloudmeeting.meet.sdk.CtsiMeetingMediaEventHandler;
import com.vallalor.cloudmeeting.meet.sdk.CtsiMeetingMessageEventHandler;
import com.vallalor.cloudmeeting.meet.sdk.MediaType;
import com.vallalor.cloudmeeting.meet.sdk.MeetingStatsListener;
import com.vallalor.cloudmeeting.meet.sdk.RtcVideoProcessor;
import com.vallalor.cloudmeeting.meet.sdk.RtcViewRenderer;
import com.vallalor.cloudmeeting.meet.sdk.meetingcontrol.CtsiMeetingConfig;
import com.vallalor.cloudmeeting.meet.sdk.meetingcontrol.CtsiMember;
import com.vallalor.cloudmeeting.meet.sdk.meetingcontrol.RecordInfo;
import com.vallalor.cloudmeeting.meet.sdk.utils.RtcViewMonitor;
import com.vallalor.cloudmeeting.meet.ui.dialog.MeetAudioDisabilitiesDialog;
import com.vallalor.cloudmeeting.mobilesdk.R;
import com.vallalor.cloudmeeting.service.meeting.service.IMeetingService;
import com.vallalor.cloudmeeting.service.meeting.service.texture.IRtcTextureService;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.EventBusManager;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.DataHelper;
import com.jess.arms.utils.LogUtils;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public class MeetingManager implements MeetingSession, CtsiMeetingMediaEventHandler,
        CtsiMeetingEventHandler, CtsiMeetingMessageEventHandler, CtsiLogging.Loggable {

    private static final String TAG = "MeetingManager";

    /**
     * 提示相关组件
     **/
    private ToastDisplay toastHelper;
    /**
     * Per-meeting attribute holder supplied through setAttribute. It keeps the own user id, active
     * speaker, focus, speaker, sharing and whiteboard ids, meeting mode and annotation flags. It
     * is null before setAttribute and after onDestroy; getUserId then returns 0.
     */
    private MeetingAttribute meetingAttribute;
    /**
     * Last known audio route. setAudioDevice writes it, and onMeetingStateChanged refreshes it
     * from the SDK each time the state becomes Open. showSpeakerSelector reads it to refuse a
     * loudspeaker toggle while a wired headset or Bluetooth device is in use.
     */
    private CtsiConstants.AudioDevice audioDevice = CtsiConstants.AudioDevice.None;
    /**
     * 数据统计监听
     **/
    private MeetingStatsDispatcher statsListener = new MeetingStatsDispatcher();
    /**
     * 聊天相关组件
     **/
    private List<MeetChatEventWrap> chatEvents = new ArrayList<>();
    /**
     * Set only through setTimestamp and returned by getTimestamp.
     */
    private long timestamp = 0L;
    /**
     * 会议相关信息
     **/
    private int unreadCount = 0;
    /**
     * Receiver chosen in the chat dialog: 0 for everyone, a user id for a private chat.
     */
    private long chatObjectId = 0L;
    /**
     * Free until the first config arrives. After that it is refreshed on every
     * onMeetingConfigUpdate and again on each getChatPermission call.
     */
    private CtsiMeetingConfig.ChatPermission chatPermission = CtsiMeetingConfig.ChatPermission.Free;
    /**
     * Only setVideoEnabled writes this flag and only isVideoEnabled reads it; onDestroy resets it
     * to true.
     */
    private boolean allowChat = true;
    /**
     * Backs isHandUpEnabled and setHandUpEnabled; it starts true and onDestroy resets it to true.
     */
    private boolean allowHandsUp = true;
    /**
     * Cleared by the first onMeetingConfigUpdate, so that first update shows no toast and posts no
     * follow-up event. onDestroy does not reset it, but onDestroy also drops the instance, so a
     * new manager starts with true again.
     */
    private boolean firstConfigUpdate = true;
    private List<Long> activeSpeakerIds = new ArrayList<>();
    private boolean speakerMuted = false;
    /**
     * Set to true once the stored state becomes Open, which includes Reconnected because that is
     * stored as Open. Only onDestroy sets it back to false.
     */
    private boolean joined = false;
    /**
     * Replaced by setDocuments or by the list parsed in onDocumentListUpdate. It may be null, and
     * onDestroy clears and nulls it.
     */
    private List<DocQueryList.DocDto> docList;
    /**
     * Parsed from the owner id of the latest record status. It stays 0 until a status with a
     * numeric owner arrives, and onDestroy resets it to 0.
     */
    private long recordFileOwnerUserId;
    private String recordFileOwnerUserName;
    /**
     * Volatile, so a state written in onMeetingStateChanged on the SDK's thread is visible to
     * getState on other threads. Reconnected is never stored; it is mapped to Open.
     */
    private volatile CtsiConstants.State meetingState = CtsiConstants.State.Closed;
    /**
     * Volatile so that the double-checked creation in getInstance publishes a fully built object.
     * onDestroy sets it back to null.
     */
    private static volatile MeetingSession instance = null;
    /**
     * Layout mode stored by setVideoLayout and returned by getVideoLayout; this class only stores
     * it and never interprets it.
     */
    private int viewMode;
    private RepMeetingInfo meetingInfo;
    private IRtcTextureService textureService;
    /**
     * Built from the raw JSON in onMeetingControlInitData; it is null until that callback runs.
     */
    private MeetControlInitData controlInitData;
    /**
     * FIFO queue filled by sendMessage and drained by pollMessage.
     */
    private Queue<MessageInfo> messageQueue = new LinkedList<>();
    /**
     * Set to true by startSendVideoInternal before the SDK call, whatever that call returns. Apart
     * from that, only setCameraEnabled and onDestroy (which sets false) change it.
     */
    private boolean cameraOpened;
    /**
     * Set by onStartShareAnnotation while a whiteboard is shared, and cleared by
     * onWhiteboardShareStop and onDestroy.
     */
    private boolean annotationEnabled;
    /**
     * Last layout description. It holds the raw init JSON from onMeetingControlInitData, a
     * space-joined summary from either layout-changed callback, or "" after a cancel. It is null
     * until one of these arrives.
     */
    private String pendingLayoutInfo;
    /**
     * Timer that stops the audio dump 60 seconds after the user confirms the dialog in
     * onBroadcastMessage. onDestroy disposes it, so the scheduled stop does not run after
     * teardown.
     */
    private Disposable autoDumpTimer;
    /**
     * Package-private and volatile. selectedUserRunnable reads it when it runs and passes its user
     * id and level to VolumeLevelManager; the runnable expects it to be non-null at that point.
     */
    volatile MediaType.RtcAudioLevel activeAudioLevel;
    /**
     * Each run forwards the level currently held in activeAudioLevel, so whoever posts this
     * runnable must set that field first.
     */
    final Runnable selectedUserRunnable = new Runnable() {
        @Override
        public void run() {
            if (selectedUserRunnable != null) {
                VolumeLevelManager.getInstance().setLevel(activeAudioLevel.userId, activeAudioLevel.level);
            }
        }
    };

    /**
     * Private so that instances come only from getInstance.
     */
    private MeetingManager() {}

    /**
     * 填充聊天消息头部时间戳，与上一条消息间隔超过一分钟时插入一条；
     * 头部时间戳取当前消息的时间戳；
     */
    private void addTimeSeparator(MeetChatEvent chatMessage) {
        // An empty history always gets a separator first, so the first message ever shown is
        // headed by its time.
        if (chatEvents.size() == 0) {
            MeetChatEvent messageTime = new MeetChatEvent();
            messageTime.setTimestamp(chatMessage.getTimestamp());
            // Marks the entry as a separator rather than a real message; no real sender has the id
            // "-1".
            messageTime.setSendUserId("-1");
            chatEvents.add(new MeetChatEventWrap(messageTime, false, false));
        } else {
            // Parses the timestamps as decimal longs. A non-numeric value throws
            // NumberFormatException, which onPublicMessage, the caller, catches, so that message
            // is then dropped.
            long lastEntryTime = Long.parseLong(chatEvents.get(chatEvents.size() - 1).getMeetChatEvent().getTimestamp());
            long newMessageTime = Long.parseLong(chatMessage.getTimestamp());
            if (newMessageTime - lastEntryTime <= 1000 * 60) {
                return;
            }
            MeetChatEvent messageTime = new MeetChatEvent();
            messageTime.setTimestamp(chatMessage.getTimestamp());
            messageTime.setSendUserId("-1");
            chatEvents.add(new MeetChatEventWrap(messageTime, false, false));
        }
    }

    /**
     * Shared by startVideoWithAction and the delayed restart in startRemoteVideo. It logs the
     * camera id to the tracker, marks the camera opened, records the open time for the screen-cast
     * monitor, and starts sending with the current device profile and profile flag.
     */
    private CtsiConstants.QResult startSendVideoInternal(final String cameraId,
                                                         final VideoStateChangeEvent.SelfVideoActionType selfVideoActionType) {
        BuriedPointTracker.getInstance().logAndTrackEvent("device_camera_track", "meeting startSendVideo: cameraId=" + cameraId);
        setCameraEnabled(true);
        ScreenCastStateMonitor.getInstance().setLastOpenLocalCameraTime(System.currentTimeMillis());
        // Passes a null renderer, so the renderer given to startVideo and stopVideo never reaches
        // the SDK from here.
        final CtsiConstants.QResult qResult = getMeeting().startSendVideo(null, cameraId, VideoProfiles.getDeviceProfile(), ProfileFlags.isEnabled());
        LogUtils.debugInfo(" 开启摄像头 qResult=" + qResult);
        // Only success posts the self Unmute video event, carrying the caller's action type; a
        // failed start changes no UI state other than the toast.
        if (qResult == CtsiConstants.QResult.OK) {
            EventBusManager.getInstance().post(new VideoStateChangeEvent(getUserId(),
                    -1, CtsiConstants.MediaState.Unmute, false, selfVideoActionType), "meet");
        } else {
            // toastHelper must already be set, because this path uses it without a null check.
            toastHelper.showToast(ArmsUtils.getString(AppManager.getAppManager().getCurrentActivity(), R.string.meet_camera_invaid));
        }
        return qResult;
    }

    /**
     * for RTC Sdk get rtc video processor;
     */
    void onInitialized(Context context) {
        // The effect module is optional and is looked up through the router. Without it, no video
        // processor is installed and setCameraFront and initWithKey do nothing.
        textureService = (IRtcTextureService) AppUtils.navigateForResult("/meeting_effect/meeting_effect_service");
        if (textureService == null) {
            AppLogger.info("meetsdk", "Not dependence effect module.");
            return;
        }
        textureService.init(context);
        // Every camera frame goes through the effect service. The processor's return value from
        // onVideoFrame is passed straight back to the SDK, and GL-thread release is delegated as
        // well.
        getMeeting().setRtcVideoProcessor(new RtcVideoProcessor() {
            @Override
            public int onVideoFrame(int textureId, int width, int height, int rotation, byte[] data) {
                return textureService.onVideoFrame(textureId, width, height, rotation, data);
            }

            @Override
            public void releaseOnGlThread() {
                textureService.releaseOnGlThread();
            }
        }, new RtcVideoProcessor.Config());
        // Tells the effect service which camera faces the user; this needs meetingAttribute to be
        // set already.
        setCameraFront(meetingAttribute.isFrontCamara());
        // Sends the attribute's effect configuration, serialised without null fields, as the key
        // for the initial effect refresh.
        initWithKey(context, GsonUtils.toJsonWithoutNulls(meetingAttribute.getEffectConfig()));
    }

    private void setCameraFront(boolean isFrontCamara) {
        if (textureService == null) {
            return;
        }
        textureService.setCameraFront(isFrontCamara);
    }


    /**
     * Double-checked locking on AppManager.class. The volatile field makes the unsynchronised
     * first read safe once the instance has been created.
     */
    public static MeetingSession getInstance() {
        if (instance == null) {
            synchronized (AppManager.class) {
                if (instance == null) {
                    instance = new MeetingManager();
                }
            }
        }
        return instance;
    }

    /**
     * Linear search returning the first pending entry whose timestamp string equals traceId in
     * decimal. Entries that are no longer pending, or that have no event, are skipped. It returns
     * null when nothing matches.
     */
    private MeetChatEventWrap findPendingChatEvent(long traceId) {

        for (int i = 0; i < chatEvents.size(); i++) {

            MeetChatEventWrap t = chatEvents.get(i);
            if (t.isPendingMessage() && t.getMeetChatEvent() != null
                    && TextUtils.equals(t.getMeetChatEvent().getTimestamp(), String.valueOf(traceId))) {
                return t;
            }
        }

        return null;
    }

    /**
     * Kept for callers that need the concrete class; the cast holds because getInstance only ever
     * creates MeetingManager.
     */
    @Deprecated
    public static MeetingManager getInstanceDeprecated() {
        return (MeetingManager) getInstance();
    }


    @Override
    public CtsiMeetingConfig getMeetingConfig() {
        return getMeeting().getMeetingConfig();
    }

    @Override
    public CtsiMember getRecordFileOwnerUserMember() {
        CtsiMember userInfo = getMeeting().getMember(recordFileOwnerUserId);
        AppLogger.info(TAG, "getRecordFileOwnerUserMember member=" + userInfo + ", mRecordFileOwnerUserId=" + recordFileOwnerUserId);
        return userInfo;
    }

    /**
     * The front-camera flag is flipped locally after the SDK call without reading its result. That
     * flag then feeds the SwitchEvent and the effect service.
     */
    @Override
    public void switchCamera() {
        if (getMeeting() != null) {
            getMeeting().switchCamera();
            meetingAttribute.setFrontCamara(!meetingAttribute.isFrontCamara());
            AppLogger.info("meetsdk", "switchCamera isFrontCamara=" + meetingAttribute.isFrontCamara());
            EventBusManager.getInstance().post(new SwitchEvent(meetingAttribute.isFrontCamara()));
            setCameraFront(meetingAttribute.isFrontCamara());
        }
    }

    @Override
    public int getVideoLayout() {
        return viewMode;
    }

    @Override
    public void refreshMeetingRoomLayout() {

        if (getMeeting() != null) {
            BuriedPointTracker.getInstance().trackBuriedPoint("get_device_layout_members", "");
            getMeeting().refreshMeetingRoomLayout();
        }
    }

    @Override
    public void startSendAudio() {

        if (getMeeting() == null) {
            return;
        }

        getMeeting().startSendAudio();
        EventBusManager.getInstance().post(new AudioStateChangeEvent(MeetingManager.getInstance().getUserId(), CtsiConstants.MediaState.Start
                , false, AudioStateChangeEvent.SelfAudioActionType.DEFAULT), "meet");
    }

    /**
     * Returns -1 unless the stored active id is non-zero, known to the SDK and has audio Start or
     * Unmute. For example, an active id of 42 whose audio is Mute yields -1, and Unmute yields 42.
     */
    @Override
    public long getActiveUserId() {
        long selectedId = getAttribute().getActiveId();
        CtsiMeeting.UserInfo userInfo = findUserInfo(selectedId);
        if (selectedId == 0 || userInfo == null || (userInfo.audioState != CtsiConstants.MediaState.Start
                && userInfo.audioState != CtsiConstants.MediaState.Unmute)) {
            selectedId = -1;
        }
        return selectedId;
    }

    @Override
    public String getRecordFileOwnerUserName() {
        AppLogger.info(TAG, "getRecordFileOwnerUserName mRecordFileOwnerUserName=" + recordFileOwnerUserName);
        return recordFileOwnerUserName;
    }

    @Override
    public boolean isAnnotationEnabled() {
        return annotationEnabled;
    }

    @Override
    public boolean isLongTermMeeting() {
        if (getMeeting() == null) {
            return false;
        }
        return getMeeting().isLongTermMeeting();
    }

    /**
     * Returns the SDK singleton on every call rather than caching it; the null checks around the
     * class guard against the SDK not existing yet or any more.
     */
    @Override
    public CtsiMeeting getMeeting() {
        return CtsiMeeting.getInstance();
    }

    @Override
    public void setDocuments(List<DocQueryList.DocDto> docQueryList) {
        docList = docQueryList;
    }

    /**
     * leaveMeeting(true) asks the SDK to end the meeting rather than only leave it; the outcome
     * arrives later through onMeetingStateChanged.
     */
    @Override
    public void endMeeting() {
        if (getMeeting() != null) {
            getMeeting().leaveMeeting(true);
        }
    }

    /**
     * The microphone may be opened on join only once the record-audio permission is granted.
     */
    @Override
    public boolean isMicAvailable() {
        return ContextCompat.checkSelfPermission(AppManager.getAppManager().getApplication(),
                Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * The camera may be opened on join only once the camera permission is granted.
     */
    @Override
    public boolean isCameraAvailable() {
        return ContextCompat.checkSelfPermission(AppManager.getAppManager().getApplication(),
                Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public long getChatObjectId() {
        return chatObjectId;
    }

    @Override
    public void setChatObjectId(long chatObjectId) {
        this.chatObjectId = chatObjectId;
    }

    @Override
    public List<DocQueryList.DocDto> getDocuments() {
        return docList;
    }

    /**
     * No null check on getMeeting. Only an OK result posts the self Mute video event; the SDK
     * result is returned unchanged.
     */
    @Override
    public CtsiConstants.QResult stopSendVideo() {
        CtsiConstants.QResult qResult = getMeeting().stopSendVideo();
        LogUtils.debugInfo(" 关闭摄像头 qResult=" + qResult);
        if (qResult == CtsiConstants.QResult.OK) {
            EventBusManager.getInstance().post(new VideoStateChangeEvent(getUserId(),
                    -1, CtsiConstants.MediaState.Mute, false), "meet");
        }
        return qResult;

    }

    @Override
    public boolean isSpeakerMuted() {
        return speakerMuted;
    }

    @Override
    public CtsiConstants.RecordStatusType getRecordStatus() {
        return getMeeting().getRecordInfo();
    }

    /**
     * Returns the flag stored by setVideoEnabled, which is held in allowChat.
     */
    @Override
    public boolean isVideoEnabled() {
        return allowChat;
    }

    /**
     * Returns null when there is no config or the config has no creator info; isMeetingCreator and
     * isCreatorEnterpriseUser rely on this.
     */
    @Override
    public CtsiMeetingConfig.CreatorInfo getCreatorInfo() {
        CtsiMeetingConfig meetingConfig = getMeetingConfig();
        if (meetingConfig != null && meetingConfig.creatorInfo != null) {
            return meetingConfig.creatorInfo;
        }
        return null;
    }

    @Override
    public long getTimestamp() {
        return timestamp;
    }

    @Override
    public CtsiMeeting.UserInfo[] getUserInfos() {
        return CtsiMeeting.getInstance().getUserInfoList();
    }

    @Override
    public void startRecord() {
        if (getMeeting() != null) {
            getMeeting().startRecord();
        }
    }


    /**
     * Toggles the microphone based on isMyAudioMuted. When audio is not active, sending is started
     * first and the unmute result is returned; otherwise only the mute result is returned. With no
     * SDK it returns Failed.
     */
    @Override
    public CtsiConstants.QResult switchAudio() {
        AppLogger.info(TAG, "switchAudio ");
        if (getMeeting() == null) {
            return CtsiConstants.QResult.Failed;
        }
        if (isMyAudioMuted()) {
            AppLogger.info(TAG, "switchAudio startSendAudio");
            getMeeting().startSendAudio();
            return getMeeting().unmuteMicrophone();
        } else {
            AppLogger.info(TAG, "switchAudio muteMicrophone");
            return getMeeting().muteMicrophone();
        }
    }

    /**
     * True only when the attribute has display data with a non-empty list; a missing attribute,
     * data or list all give false.
     */
    @Override
    public boolean hasMeetingRoomDisplayData() {

        if (meetingAttribute == null) {
            return false;
        }

        MeetingRoomDataWrap data = meetingAttribute.getMeetingRoomDisplayData();
        return data != null && data.displayDataList != null && !data.displayDataList.isEmpty();
    }

    /**
     * Unlike onAudioMuteRequest, this posts Stop with the DEFAULT action type, so listeners can
     * tell a user action from one made by the host.
     */
    @Override
    public void stopSendAudio() {
        if (getMeeting() == null) {
            return;
        }
        getMeeting().stopSendAudio();
        EventBusManager.getInstance().post(new AudioStateChangeEvent(MeetingManager.getInstance().getUserId(), CtsiConstants.MediaState.Stop
                , false, AudioStateChangeEvent.SelfAudioActionType.DEFAULT), "meet");
    }

    /**
     * Has no null check on getMeeting, unlike the other share commands.
     */
    @Override
    public void startWhiteboard() {
        getMeeting().startShareWhiteboard(true, true);

    }

    @Override
    public void stopRecord() {

        if (getMeeting() != null) {
            getMeeting().stopRecord();
        }

    }

    @Override
    public void startScreenShare() {
        if (getMeeting() != null) {
            getMeeting().startScreen();
        }
    }

    @Override
    public CtsiConstants.QResult startVideo(RtcViewRenderer renderer) {
        return stopVideo(renderer, VideoStateChangeEvent.SelfVideoActionType.DEFAULT);
    }

    /**
     * Takes the default camera id and converts it with toCamera1Id when the camera service reports
     * support. The renderer argument is not used on this path.
     */
    @Override
    public CtsiConstants.QResult startVideoWithAction(RtcViewRenderer renderer, VideoStateChangeEvent.SelfVideoActionType selfVideoActionType) {
        // 确认CameraId; 支持时先转换再使用
        String cameraId = CameraDeviceService.getInstance().getDefaultCameraId();
        if(CameraDeviceService.getInstance().isCameraSupported()){
            cameraId = CameraDeviceService.getInstance().toCamera1Id(cameraId);
        }
        return startSendVideoInternal(cameraId, selfVideoActionType);
    }

    /**
     * Stops sending, then restarts 100 ms later on the main thread with the given camera. It
     * returns OK at once, so a failed restart shows only through the toast in
     * startSendVideoInternal.
     */
    @Override
    public CtsiConstants.QResult startRemoteVideo(final String cameraid,
                                                  final VideoStateChangeEvent.SelfVideoActionType selfVideoActionType) {
        AppLogger.info(TAG, "startSendVideo cameraid=" + cameraid);
        stopSendVideo();
        ThreadUtils2.runOnMainThreadDelayed(new Runnable() {
            @Override
            public void run() {
                startSendVideoInternal(cameraid, selfVideoActionType);
            }
        }, 100);
        return CtsiConstants.QResult.OK;
    }

    @Override
    public CtsiMeeting.UserInfo getUserInfo(long userId) {
        if (getMeeting() == null) {
            return null;
        }
        return getMeeting().getUserInfo(userId);
    }

    /**
     * Returns the SDK's checked copy of the given info, or null without an SDK; isMuted and
     * isVideoMuted read their states from this result.
     */
    @Override
    public CtsiMeeting.UserInfo updateUserInfo(CtsiMeeting.UserInfo userInfo) {
        if (getMeeting() == null) {
            return null;
        }
        return getMeeting().getCheckedUserInfo(userInfo);
    }

    @Override
    public void setVideoLayout(int mode) {
        viewMode = mode;
    }

    /**
     * Starts a word check rather than sending at once. onCheckMessageWordsResult later looks up
     * the pending entry whose timestamp equals the id it receives, and addLocalMessage stores its
     * unique id as that timestamp, so the same id ties the three together.
     */
    @Override
    public void sendChatMessage(long traceId, int messageType, String transactionId, String message, String attributes) {
        if (getMeeting() != null) {
            getMeeting().checkMessageWords(traceId, messageType, transactionId, message, attributes);
        }
    }

    /**
     * Re-announces the active speaker when that user's microphone turns on (Start or Unmute), so
     * the speaker view updates without waiting for a new SDK speaker list. Any other user or state
     * does nothing.
     */
    @Override
    public void setMediaState(long userId, CtsiConstants.MediaState mediaState) {
        if (meetingAttribute != null && meetingAttribute.getActiveId() == userId
                && (mediaState == CtsiConstants.MediaState.Start || mediaState == CtsiConstants.MediaState.Unmute)) {
            AppLogger.info("meetsdk", "用户开麦, 且该用户为当前语音激励池内的第一个id, 主动触发一次语音激励事件, userId=" + userId);
            EventBusManager.getInstance().post(new MemberIdsWithSessionEvent(new long[]{userId},
                    meetingAttribute.getActiveId()), "meet");
        }
    }

    /**
     * The wrap is built with its last flag true, unlike received entries, and the pending lookups
     * find it by its timestamp. No time separator is added here; onPublicMessage adds one when the
     * echo arrives.
     */
    @Override
    public void addLocalMessage(long uniqueId, String messageJson) {
        AppLogger.info(TAG, "addPendingChatMessage uniqueId=" + uniqueId + " msgContent=" + messageJson);
        MeetChatEvent chatMessage = new MeetChatEvent();
        chatMessage.setMessage(messageJson);
        chatMessage.setTimestamp(String.valueOf(uniqueId));
        chatMessage.setSendUserId(String.valueOf(getUserId()));
        MeetChatEventWrap t = new MeetChatEventWrap(chatMessage, false, true);
        chatEvents.add(t);
    }

    @Override
    public void inviteUsers(long traceId, String callModel, long[] nids) {
        AppLogger.info(TAG, "startCallMembers traceId=" + traceId + " ,callModel=" + callModel + " ,nids=" + Arrays.toString(nids));
        if (getMeeting() != null) {
            getMeeting().startCallMembers(traceId, callModel, nids);
        }
    }

    /**
     * A wired headset or Bluetooth only gets an explanatory toast. Otherwise the loudspeaker is
     * flipped, and when the SDK then reports Speakerphone or Earpiece as selected, the speaker
     * status is uploaded as open.
     */
    @Override
    public void showSpeakerSelector(Context context) {
        if (audioDevice == CtsiConstants.AudioDevice.WiredHeadset) {
            toastHelper.showToast(ArmsUtils.getString(context, R.string.meet_using_wried));
        } else if (audioDevice == CtsiConstants.AudioDevice.Bluetooth) {
            toastHelper.showToast(ArmsUtils.getString(context, R.string.meet_using_bluetooth));
        } else {

            if (getMeeting() == null) {
                return;
            }

            getMeeting().openLoudspeaker(!getMeeting().isLoudspeakerOn());
            CtsiConstants.AudioDevice audioDevice = getMeeting().getSelectedAudioDevice();
            if (audioDevice == CtsiConstants.AudioDevice.Speakerphone || audioDevice == CtsiConstants.AudioDevice.Earpiece) {
                getMeeting().uploadLoudSpeakerStatus(true);
            }
        }
    }

    /**
     * Does nothing without the effect module; the context argument is not used here.
     */
    @Override
    public void initWithKey(Context context, String meetingKey) {
        if (textureService == null) {
            return;
        }
        textureService.refreshEffects(meetingKey);
    }

    /**
     * Creates the SDK with an init callback that keeps this manager and the caller's handler. It
     * then registers the stats dispatcher, this object as log handler, and an audio-level
     * listener, and routes view-monitor alerts to ToastUtils2.
     */
    @Override
    public void initSdk(Context context, Map<String, String> configs, CtsiMeeting.InitializeEventHandler handler) {
        CtsiMeeting.create(context, new MeetingInitCallback(this, handler, context), configs);
        getMeeting().setMeetStatsCallback(statsListener);
        getMeeting().setLogHandler(this);
        getMeeting().setAudioIndicator(new AudioLevelListener(this));
        RtcViewMonitor.getInstance().injectAlerter(ToastUtils2::show);
    }

    @Override
    public void setToastDisplay(ToastDisplay promptHelper) {
        this.toastHelper = promptHelper;
    }

    @Override
    public void setMeetingInfo(RepMeetingInfo repMeetingInfo) {
        this.meetingInfo = repMeetingInfo;
    }

    /**
     * Sets the single chat listener, replacing any earlier one.
     */
    @Override
    public void addChatCallback(MeetChatListener chatMessageListener) {
        this.chatMessageListener = chatMessageListener;
    }

    @Override
    public void addChatFilter(MessageUpdateListener messageUpdateListener) {
        this.chatListener = messageUpdateListener;
    }

    /**
     * Messages wait in FIFO order until pollMessage takes them; the queue has no bound.
     */
    @Override
    public void sendMessage(MessageInfo messageInfo) {
        messageQueue.offer(messageInfo);
    }

    @Override
    public void setAttribute(MeetingAttribute meetingAttribute) {
        this.meetingAttribute = meetingAttribute;
    }

    @Override
    public void setAudioDevice(CtsiConstants.AudioDevice audioDevice) {
        this.audioDevice = audioDevice;
    }

    /**
     * Does nothing after onDestroy has nulled the dispatcher.
     */
    @Override
    public void addStatsListener(MeetingStatsListener statsListener) {
        if (this.statsListener != null) {
            this.statsListener.addListener(statsListener);
        }
    }

    @Override
    public void setAllowJoinPermission(CtsiMeetingConfig.AllowJoinPermission allowJoinPermission) {
        getMeeting().setJoinPermission(allowJoinPermission);
    }

    @Override
    public void startLimitDocumentDownloadSpeed(String documentIds) {
        if (getMeeting() != null) {
            getMeeting().startLimitDocumentDownloadSpeed(documentIds);
        }
    }

    /**
     * The layout acknowledgement is logged to the tracker with all its fields before it is sent to
     * the SDK; with no SDK, neither happens.
     */
    @Override
    public void bindLayout(String traceId, int termId, int layoutId, String nid, int bindStatus, String errCode, String errMsg) {

        if (getMeeting() != null) {
            String p = "traceId=" + traceId
                    + " termId=" + termId
                    + " layoutId=" + layoutId
                    + " nid=" + nid
                    + " bindResult=" + bindStatus
                    + " failCode=" + errCode
                    + " failDescription=" + errMsg;
            BuriedPointTracker.getInstance().trackBuriedPoint("ack_layout_cell_status_changed", p);
            getMeeting().ackLayoutCellStatusChanged(traceId, termId, layoutId, nid, bindStatus, errCode, errMsg);
        }
    }

    /**
     * Calls the SDK directly with no null check. The join outcome arrives through
     * onMeetingStateChanged and onMeetingJoinResult.
     */
    @Override
    public void joinMeeting(String code, String password, boolean hasAudio, boolean hasVideo, Map<String, String> options) {
        getMeeting().joinMeeting(code, password, hasAudio, hasVideo, options);
    }


    /**
     * Stores the caller's list itself, so later appends from the message callbacks and onDestroy's
     * clear act on that same list.
     */
    @Override
    public void setChatEvents(List<MeetChatEventWrap> meetChatEvent) {
        this.chatEvents = meetChatEvent;
    }

    @Override
    public void setHandUpEnabled(boolean isHandsUp) {
        this.allowHandsUp = isHandsUp;
    }

    @Override
    public void getMembersCallStatus(long[] nids) {
        AppLogger.info(TAG, "getMembersCallStatus nids=" + Arrays.toString(nids));
        if (getMeeting() != null) {
            getMeeting().getMembersCallStatus(nids);
        }
    }

    @Override
    public boolean isJoined() {
        return joined;
    }

    @Override
    public void stopScreenShare() {
        if (getMeeting() != null) {
            getMeeting().stopScreen();
        }
    }

    /**
     * Works as a toggle: isMyVideoMuted is true whenever this user's video is not Start or
     * Unmute, or no own user info exists, so video is started then and stopped otherwise.
     * startVideo goes through this as well.
     */
    @Override
    public CtsiConstants.QResult stopVideo(RtcViewRenderer renderer, VideoStateChangeEvent.SelfVideoActionType selfVideoActionType) {
        return isMyVideoMuted() ? startVideoWithAction(renderer, selfVideoActionType) : stopSendVideo();
    }

    /**
     * Refreshes the cached permission from the current config on every call rather than returning
     * the stored value.
     */
    @Override
    public CtsiMeetingConfig.ChatPermission getChatPermission() {
        this.chatPermission = getMeetingConfig().chatPermission;
        return chatPermission;
    }

    @Override
    public void setUnreadCount(int remaining) {
        unreadCount = remaining;
    }

    @Override
    public void extendMeetingTime(long duration) {

        if (getMeeting() != null) {
            getMeeting().extendMeetingTime((duration));
        }

    }

    @Override
    public void cancelCallMembers(long traceId, String nid) {
        AppLogger.info(TAG, "cancelCallMembers nid=" + nid + " traceId=" + traceId);
        if (getMeeting() != null) {
            getMeeting().cancelCallMembers(traceId, nid);
        }
    }

    @Override
    public void removeStatsListener(MeetingStatsListener statsListener) {
        if (this.statsListener != null) {
            this.statsListener.removeListener(statsListener);
        }
    }

    @Override
    public void removeDocument(String documentId) {
        if (getMeeting() != null) {
            getMeeting().removeDocument(documentId);
        }
    }

    @Override
    public void setCameraEnabled(boolean videoEnabaled) {
        cameraOpened = videoEnabaled;
    }

    /**
     * Returns false only when the SDK's checked info has video Start or Unmute; a null argument or
     * any other state gives true.
     */
    @Override
    public boolean isVideoMuted(CtsiMeeting.UserInfo userInfo) {
        if (userInfo != null) {
            CtsiMeeting.UserInfo info = MeetingManager.getInstance().updateUserInfo(userInfo);
            if (info.videoState != CtsiConstants.MediaState.Mute && info.videoState != CtsiConstants.MediaState.Stop) {
                if (info.videoState == CtsiConstants.MediaState.Start || info.videoState == CtsiConstants.MediaState.Unmute) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public MeetControlInitData getInitData() {
        return controlInitData;
    }

    /**
     * Tells the SDK the meeting screen is ready after 500 ms on the main looper; the SDK is looked
     * up when the delay ends, not when this is called.
     */
    @Override
    public void scheduleMeetingReady() {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getMeeting() != null) {
                    getMeeting().meetingReady();
                }
            }
        }, 500);
    }

    @Override
    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public void cancelLimitDocumentDownloadSpeed(String documentIds) {
        if (getMeeting() != null) {
            getMeeting().cancelLimitDocumentDownloadSpeed(documentIds);
        }
    }

    @Override
    public void setAnnotationEnabled(boolean enabled) {
        annotationEnabled = enabled;
    }

    /**
     * Same rule as isVideoMuted, applied to the audio state.
     */
    @Override
    public boolean isMuted(CtsiMeeting.UserInfo userInfo) {
        if (userInfo != null) {
            CtsiMeeting.UserInfo info = updateUserInfo(userInfo);
            if (info.audioState != CtsiConstants.MediaState.Mute && info.audioState != CtsiConstants.MediaState.Stop) {
                if (info.audioState == CtsiConstants.MediaState.Start || info.audioState == CtsiConstants.MediaState.Unmute) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public CtsiConstants.State getState() {
        return meetingState;
    }

    @Override
    public CtsiMeeting.UserInfo findUserInfo(long userId) {
        if (getMeeting() == null) {
            return null;
        }
        return getMeeting().getCheckedUserInfo(userId);
    }

    @Override
    public void muteSpeaker(boolean mute) {
        // The flag read by isSpeakerMuted changes only together with the SDK call, so it matches what
        // was sent.
        if (getMeeting() != null) {
            getMeeting().muteSpeaker(mute);
            speakerMuted = mute;
        }
    }

    @Override
    public boolean isAnonymous() {
        if (getMeeting() != null) {
            return getMeeting().isAnonymous();
        }
        return false;
    }

    @Override
    public void stopWireCastScreen() {
        if (getMeeting() != null) {
            getMeeting().stopWireCastScreen();
        }
    }

    @Override
    public void pauseRecording() {
        if (getMeeting() != null) {
            getMeeting().pauseRecord();
        }
    }

    @Override
    public void setVideoEnabled(boolean showPasswordDialog) {
        allowChat = showPasswordDialog;
    }

    @Override
    public boolean isHandsUp(long nid) {
        return getMeeting().isMemberHandsUp(nid);
    }

    @Override
    public void resumeRecording() {
        if (getMeeting() != null) {
            getMeeting().resumeRecord();
        }
    }

    @Override
    public CtsiMember getMember(long userId) {
        return getMeeting().getMember(userId);
    }

    /**
     * Returns false with no SDK, so that case is treated as not muted. With an SDK, it returns
     * true whenever own info is missing or its video is neither Start nor Unmute.
     */
    @Override
    public boolean isMyVideoMuted() {

        if (getMeeting() == null) {
            return false;
        }

        CtsiMeeting.UserInfo myUserInfo = getMeeting().getMyUserInfo();
        if (myUserInfo != null
                && (myUserInfo.videoState == CtsiConstants.MediaState.Start ||
                myUserInfo.videoState == CtsiConstants.MediaState.Unmute)) {
            return false;
        }

        return true;

    }

    @Override
    public void removeChatListener() {
        chatMessageListener = null;
    }

    @Override
    public int getUserCount() {
        return CtsiMeeting.getInstance().getUserCount();
    }

    /**
     * Returns 0 when no attribute is set; isHost and the own-user checks in the callbacks compare
     * against this value.
     */
    @Override
    public long getUserId() {
        return meetingAttribute != null ? meetingAttribute.getUserId() : 0;
    }

    @Override
    public boolean isHandUpEnabled() {
        return allowHandsUp;
    }

    @Override
    public RepMeetingInfo getMeetingInfo() {
        return meetingInfo;
    }

    @Override
    public long getHostId() {
        return getMeeting() != null ? getMeeting().getMeetingHostUserId() : 0;
    }

    /**
     * Compares the own id with the creator id parsed as a long. An empty creator id gives false,
     * and a non-numeric one throws inside the try and also gives false.
     */
    @Override
    public boolean isMeetingCreator() {
        CtsiMeetingConfig.CreatorInfo creatorInfo;
        boolean isCreator = false;
        long userId;
        try {
            userId = getUserId();
            creatorInfo = getCreatorInfo();
            if (creatorInfo != null && StringUtil.isNotEmpty(creatorInfo.creatorId)) {
                isCreator = userId == Long.parseLong(creatorInfo.creatorId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isCreator;
    }

    @Override
    public CtsiConstants.AccountType getAccountType() {
        return getMeeting().getAccountType();
    }

    /**
     * The name is reversed from the variable: the result is true when own audio is not Start or
     * Unmute or own info is missing. It returns false with no SDK.
     */
    @Override
    public boolean isMyAudioMuted() {

        if (getMeeting() == null) {
            return false;
        }

        boolean canUnmute = true;
        CtsiMeeting.UserInfo userInfo = getMeeting().getMyUserInfo();
        if (userInfo != null
                && (userInfo.audioState == CtsiConstants.MediaState.Start ||
                userInfo.audioState == CtsiConstants.MediaState.Unmute)) {
            canUnmute = false;
        }
        return canUnmute;
    }

    @Override
    public List<Long> getActiveSpeakerIds() {
        return activeSpeakerIds;
    }

    @Override
    public boolean isCameraOpened() {
        return cameraOpened;
    }

    @Override
    public void onActiveSpeakerListChanged(long[] userIds) {

        LogUtils.debugInfo("onActiveSpeakerListChanged id=" + Arrays.toString(userIds));

        if (userIds != null && userIds.length > 0) {

            // Only the first id is checked for an open microphone before the speaker event is
            // re-posted.
            CtsiMeeting.UserInfo userInfo = findUserInfo(userIds[0]);
            if (userInfo != null) {
                if (userInfo.audioState == CtsiConstants.MediaState.Start
                        || userInfo.audioState == CtsiConstants.MediaState.Unmute) {
                    // 收到SDK的激励通知, 用户为开麦状态时触发一次语音激励事件
                    AppLogger.info("meetsdk", "收到SDK语音激励通知，触发一次语音激励事件, userId=" + userIds[0]);
                    EventBusManager.getInstance().post(new MemberIdsWithSessionEvent(new long[]{userIds[0]},
                            meetingAttribute.getActiveId()), "meet");
                }
            }
            // Only the first id of the list becomes the active speaker, whether or not that user's
            // microphone is open. An empty or null list sets it to 0, which getActiveUserId reports
            // as -1.
            meetingAttribute.setActiveId(userIds[0]);
        } else {
            meetingAttribute.setActiveId(0);
        }
    }

    @Override
    public void onAddMemberToContactsResult(boolean success, long code, String message) {
        LogUtils.debugInfo("onAddMemberToContactsResult");

        // Success shows a fixed string. Code 28684 selects the meet_add_contacts_exist string
        // instead of the server's message, and any other failure shows the message as received.
        if (success) {
            toastHelper.showToast(ArmsUtils.getString(AppManager.getAppManager().getCurrentActivity(), R.string.meet_add_contacts_success));
        } else if (code != 28684) {
            toastHelper.showToast(message);
        } else {
            toastHelper.showToast(ArmsUtils.getString(AppManager.getAppManager().getCurrentActivity(), R.string.meet_add_contacts_exist));
        }
    }

    /**
     * Stores both annotation flags on the attribute before posting, so listeners to DualFlagEvent
     * and EmptyMeetEventI read the new values.
     */
    @Override
    public void onAnnotationConfigUpdate(boolean isEnable, boolean showOtherAnnotateUserNames) {

        meetingAttribute.setAllowAnnotation(isEnable);
        meetingAttribute.setAllowAnnotationCursor(showOtherAnnotateUserNames);

        EventBusManager.getInstance().post(new DualFlagEvent(isEnable, showOtherAnnotateUserNames), "meet");
        EventBusManager.getInstance().post(new EmptyMeetEventI(), "meet");

        if (isEnable) {
            toastHelper.showToast(ArmsUtils.getString(AppManager.getAppManager().getCurrentActivity(), R.string.meet_annotation_open));
        } else {
            toastHelper.showToast(ArmsUtils.getString(AppManager.getAppManager().getCurrentActivity(), R.string.meet_annotation_close));
        }
    }

    @Override
    public void onAudioDeviceStateChanged(String s, CtsiConstants.AudioDeviceType audioDeviceType, CtsiConstants.AudioDeviceState audioDeviceState) {
        LogUtils.debugInfo("onAudioDeviceStateChanged = "
                + audioDeviceType + ",deviceState=" + audioDeviceState);
    }

    /**
     * Shows the "host closed my audio" toast only when the microphone was active. After that,
     * sending always stops and both events are posted with the BY_HOST action type.
     */
    @Override
    public void onAudioMuteRequest(long userId) {
        if (!isMyAudioMuted()) {
            toastHelper.showToast(ArmsUtils.getString(AppManager.getAppManager().getCurrentActivity(),
                    R.string.meet_host_close_my_audio));
        }
        getMeeting().stopSendAudio();
        EventBusManager.getInstance().post(new EmptyMeetEventJ(), "meet");
        EventBusManager.getInstance().post(new AudioStateChangeEvent(MeetingManager.getInstance().getUserId(),
                CtsiConstants.MediaState.Stop, false, AudioStateChangeEvent.SelfAudioActionType.BY_HOST), "meet");
    }

    @Override
    public void onAudioSelectedDeviceChanged(CtsiConstants.AudioDevice audioDevice) {
        LogUtils.debugInfo("onAudioSelectedDeviceChanged = " + audioDevice);
        EventBusManager.getInstance().post(new AudioDeviceEvent(audioDevice), "meet");
    }

    /**
     * Only passes the requesting user id on as a CountEvent; the microphone is not opened here.
     */
    @Override
    public void onAudioUnmuteRequest(long userId) {
        EventBusManager.getInstance().post(new CountEvent(userId), "meet");
    }

    /**
     * Posted sticky, so a screen that subscribes later still receives the latest banner result.
     */
    @Override
    public void onBannerStatusChanged(boolean isSuccess, String message) {
        EventBusManager.getInstance().postSticky(new ResultMessageEvent(isSuccess, message));
    }

    /**
     * Only an "AudioReportError" broadcast that lists this user's id, while this user is sending
     * audio, opens the dialog on the main thread. Confirming starts an audio dump and stops it 60
     * seconds later on the io scheduler.
     */
    @Override
    public void onBroadcastMessage(String s) {
        LogUtils.debugInfo("onBroadcastMessage", s);
        Gson gson = new Gson();
        MeetAudioDisabilitiesInfo meetAudioDisabilitiesInfo = gson.fromJson(s, MeetAudioDisabilitiesInfo.class);
        // Compares the method name case-sensitively; any other method is ignored.
        if (meetAudioDisabilitiesInfo.method.equals("AudioReportError")) {
            if (meetAudioDisabilitiesInfo.params.userList != null) {
                long userId = CtsiMeeting.getInstance().getMyUserId();
                for (int i = 0; i < meetAudioDisabilitiesInfo.params.userList.length; i++) {
                    if (String.valueOf(userId).equals(meetAudioDisabilitiesInfo.params.userList[i])) {
                        // isMyAudioMuted is true when this user is not sending audio; then nothing
                        // is shown.
                        if (isMyAudioMuted()) {
                            return;
                        }

                        ThreadUtils2.runOnMainThread(() -> {
                            new MeetAudioDisabilitiesDialog(AppManager.getAppManager().getCurrentActivity(),
                                    meetAudioDisabilitiesInfo.params.senderUserName, () -> {
                                CtsiMeeting.getInstance().startAudioDump(null, -1);
                                // The disposable is kept so that onDestroy can cancel the pending
                                // stop.
                                autoDumpTimer = Observable.timer(60, TimeUnit.SECONDS)
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(Schedulers.io())
                                        .subscribe((Long aLong) -> CtsiMeeting.getInstance().stopAudioDump());
                            }).setPopupGravity(Gravity.CENTER)
                                    .showPopupWindow();
                        });
                    }
                }
            }
        }
    }

    @Override
    public void onCallStatusChanged(String s) {
        AppLogger.info(TAG, "onCallStatusChanged data=" + s);
        EventBusManager.getInstance().post(new TextEvent(s));
    }

    @Override
    public void onCancelCallMembersResult(long traceId, String resultJson) {
        AppLogger.info(TAG, "OnCancelCallMembersResult traceId=" + traceId + " ,resultJson=" + resultJson);
        EventBusManager.getInstance().post(new JsonLongEvent(traceId, resultJson));
    }

    /**
     * Clears the stored focus id before posting, so listeners reading the attribute see no focus.
     */
    @Override
    public void onCancelFocusLayout(long userId) {

        meetingAttribute.setFocusId(0);

        LogUtils.debugInfo("onCancelFocusLayout 收到取消焦点 userId=" + userId);
        EventBusManager.getInstance().post(new MemberFlagsEvent(userId, false), "meet");
    }

    /**
     * The cancelled layout's name goes into the name slot of a LayoutInfo with apply false; the
     * other fields are null.
     */
    @Override
    public void onCancelMeetingRoomLayout(String s) {

        BuriedPointTracker.getInstance().trackBuriedPoint("on_cancel_custom_layout", s);

        MeetingRoomLayoutEvent.LayoutInfo data = new MeetingRoomLayoutEvent.LayoutInfo(false, s, null,
                null, null, null, null, null);
        MeetingRoomLayoutEvent event = new MeetingRoomLayoutEvent(false, data);
        EventBusManager.getInstance().post(event, "meet");
        // Cleared to an empty string, not null, so getPendingLayoutInfo never returns null after a cancel.
        pendingLayoutInfo = "";
    }

    /**
     * Clears the speaker id. A toast is shown only when the cancelled speaker was this user;
     * everyone still gets the UserStatusEvent.
     */
    @Override
    public void onCancelSpeakerLayout(long userId) {

        meetingAttribute.setSpeakerUserId(0L);

        if (userId == getUserId()) {
            toastHelper.showToast(ArmsUtils.getString(AppManager.getAppManager().getCurrentActivity(), R.string.meet_cancel_me_speaker));
        }

        LogUtils.debugInfo("onCancelSpeakerLayout 收到取消发言模式 userId=" + userId);
        EventBusManager.getInstance().post(new UserStatusEvent(userId, false), "meet");
    }

    /**
     * Mirrors onCancelMeetingRoomLayout for the unified layout, and likewise leaves "" as the
     * pending layout.
     */
    @Override
    public void onCancelUnifiedLayout(String s) {
        UnifiedLayoutEvent.LayoutInfo infoBean = new UnifiedLayoutEvent.LayoutInfo(s, null, null, null,
                null, null, null);
        UnifiedLayoutEvent unifiedLayoutBean = new UnifiedLayoutEvent(false, infoBean);
        EventBusManager.getInstance().post(unifiedLayoutBean, "meet");
        pendingLayoutInfo = "";
    }

    /**
     * Runs on the main thread, where the chat list is also changed. An unknown id is only logged.
     * A forbidden result replaces the text with the server message and marks the entry as a failed
     * send.
     */
    @Override
    public void onCheckMessageWordsResult(final long uniqueMessageId, final String messageJson) {
        ThreadUtils2.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                try {
                    final MeetChatEventWrap pendingTarget = findPendingChatEvent(uniqueMessageId);
                    if (pendingTarget == null) {
                        AppLogger.info(TAG, "onCheckMessageWordsResult findTargetPendingChatMessage=null, return. traceId="
                                + uniqueMessageId + " result=" + messageJson);
                        return;
                    }
                    CheckWordsResult checkWordsResult = new Gson().fromJson(messageJson, CheckWordsResult.class);
                    boolean forbiddenWords = checkWordsResult.isInvalidWords();
                    // When the words pass, the entry stays pending here; the echo in
                    // onPublicMessage or the failure in onPublishTopicMessageFailed settles it
                    // later.
                    if (forbiddenWords) {
                        MeetChatEvent targetMessage = pendingTarget.getMeetChatEvent();
                        targetMessage.setMessage(checkWordsResult.message);
                        pendingTarget.setPendingMessage(false);
                        pendingTarget.setSendErrorMessage(true);
                        pendingTarget.setForbiddenWords(true);
                    }
                    // The listener hears about both outcomes, with the forbidden flag telling them
                    // apart.
                    if (chatMessageListener != null) {
                        chatMessageListener.onCheckMessageWordsResult(forbiddenWords, pendingTarget);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    AppLogger.info(TAG, "onCheckMessageWordsResult e=" + e.getMessage());
                }
            }
        });
    }

    @Override
    public void onCleanCountDown(long minutes, long serverTimestamp, long startTimestamp, String operator, String name) {
        EventBusManager.getInstance().post(new MeetCountDownNotifyEvent(operator, name, true));
    }

    /**
     * Mutes locally through muteSpeaker, so speakerMuted follows, and records that the host closed
     * the speaker before hiding the indicator.
     */
    @Override
    public void onCloseSpeaker() {

        this.muteSpeaker(true);
        meetingAttribute.setHostMuteSpeaker(true);
        EventBusManager.getInstance().post(new VisibilityEvent(false));
    }

    /**
     * Shows only the "message" field of the JSON; a missing or empty field shows nothing, and
     * unparsable data is only logged.
     */
    @Override
    public void onCloudRecordEvent(String data) {
        try {
            String message = new JSONObject(data).optString("message");
            if (!TextUtils.isEmpty(message)) {
                toastHelper.showToast(message);
            }
        } catch (Exception e) {
            AppLogger.error(TAG, "onCloudRecordEvent error=" + e.getMessage());
        }
    }

    /**
     * Only records the share type per user; the sharing id itself is set in onSharingStartResult
     * and the sharing-state callbacks.
     */
    @Override
    public void onContentShareStart(long userId, long shareType, boolean isAllowAnnotation, boolean isShowAnnotationName) {
        if (meetingAttribute != null) {
            meetingAttribute.setContentShareType(userId, shareType);
        }
    }

    @Override
    public void onContentShareStop(long userId) {

        if (meetingAttribute != null) {
            meetingAttribute.setSharingUserId(0L);
        }

        if (meetingAttribute != null) {
            meetingAttribute.removeContentShareType(userId);
        }

        // While local screen capture is running, the stop is treated as the host ending this
        // user's share. Otherwise a plain Stop state is posted for that user.
        if (ScreenCastStateMonitor.getInstance().isCaptureStarted()) {
            AppLogger.info(TAG, "post StopLocalScreenCastEvent");
            EventBusManager.getInstance().post(new EmptyMeetEventA());
            toastHelper.showToast(ArmsUtils.getString(AppManager.getAppManager().getCurrentActivity(), R.string.meet_host_close_my_share));
        } else {
            AppLogger.info(TAG, "post UserShareStateEvent: Stop");
            EventBusManager.getInstance().post(new MediaStateEvent(userId, CtsiConstants.MediaState.Stop), "meet");
        }

    }

    @Override
    public void onCountDownNotify(String countDownId, String userName, long totalDuration, String timestamp, long remainingDuration, long elapsedDuration, String status, String error) {
        EventBusManager.getInstance().post(new MeetCountDownNotifyEvent(countDownId, userName, totalDuration, timestamp,
                remainingDuration, elapsedDuration, status, error, false));
    }

    @Override
    public void onCustomSessionClosed(String s, CtsiConstants.QResult qResult) {

    }

    @Override
    public void onCustomSessionCreated(String s) {

    }

    /**
     * Order matters here. Listeners are dropped and the dump timer cancelled first. Then the SDK
     * callbacks are unset before destroy, so no late callback reaches fields that are about to be
     * reset. Finally the singleton is released.
     */
    @Override
    public void onDestroy() {

        if (statsListener != null) {
            statsListener.clearListeners();
            statsListener = null;
        }

        if (autoDumpTimer != null) {
            autoDumpTimer.dispose();
            autoDumpTimer = null;
        }

        if (getMeeting() != null) {
            // Setting these callbacks to null detaches the meeting and media handlers that belong
            // to this object.
            getMeeting().setMeetingCallback(null);
            getMeeting().setMediaCallback(null);
            getMeeting().destroy();
        }

        if (chatEvents != null) chatEvents.clear();
        chatListener = null;
        chatMessageListener = null;
        meetingAttribute = null;
        allowChat = true;
        allowHandsUp = true;
        speakerMuted = false;

        if (docList != null) {
            docList.clear();
            docList = null;
        }

        recordFileOwnerUserId = 0L;
        recordFileOwnerUserName = null;
        cameraOpened = false;
        annotationEnabled = false;

        joined = false;
        // Any code that still holds the old reference keeps using this reset object; getInstance
        // afterwards returns a new one.
        instance = null;
    }

    @Override
    public void onDocumentAdd(String json) {
        EventBusManager.getInstance().post(new NameEvent(json));
    }

    /**
     * Replaces the stored list with the parsed one and posts that same list object.
     */
    @Override
    public void onDocumentListUpdate(String json) {

        docList = GsonUtils.jsonToList(json, DocQueryList.DocDto.class);
        EventBusManager.getInstance().post(new DocListEvent(docList));
    }

    @Override
    public void onDocumentRemove(String documentId) {
        EventBusManager.getInstance().post(new MessageEvent(documentId));
    }

    @Override
    public void onDocumentRemoveResult(String traceId) {
        EventBusManager.getInstance().post(new TokenEvent(traceId));
    }

    @Override
    public void onFirstSharingFrameRendered(long userId) {

        LogUtils.debugInfo("onFirstSharingFrameRendered userId = " + userId);
        EventBusManager.getInstance().post(new DurationEvent(userId), "meet");
    }

    @Override
    public void onFirstVideoDataReceived(long userId, int streamId) {

    }

    @Override
    public void onFirstVideoFrameRendered(long userId, int streamId) {
        LogUtils.debugInfo("onFirstVideoFrameRendered userId = " + userId);
        EventBusManager.getInstance().post(new TimestampEvent(userId, streamId), "meet");
    }

    /**
     * Only the host gets the raise and lower events and the speak request. The own-rejection toast
     * goes through ToastUtils2 rather than toastHelper.
     */
    @Override
    public void onHandsUp(long userId, String userName, boolean isHandsUp, boolean isReject) {

        LogUtils.debugInfo("onHandsUp 收到举手消息 userId=" + userId);
        if (isHandsUp && getMeeting().isMyselfHost()) {
            EventBusManager.getInstance().post(new MessageInfo(userId, userName
                    , MessageEnum.REQUEST_SPEAK), "meet");
            EventBusManager.getInstance().post(new LongFlagEvent(userId, true), "meet");
        } else if (!isHandsUp && getMeeting().isMyselfHost()) {
            EventBusManager.getInstance().post(new LongFlagEvent(userId, false), "meet");
        }

        if (userId == getUserId() && isReject) {
            ToastUtils2.show(ArmsUtils.getString(AppManager.getAppManager().getCurrentActivity(), R.string.meet_already_host_hands_down));
        }
    }

    /**
     * The event takes the new host id first and the old one second.
     */
    @Override
    public void onHostChanged(long oldHostId, long newHostId) {
        EventBusManager.getInstance().post(new DurationRangeEvent(newHostId, oldHostId), "meet");
    }

    /**
     * A level of "Buried" in any case goes to the tracker under a fixed event name; every other
     * level is logged under the SDK's own tag.
     */
    @Override
    public void onLogMessage(String tag, String level, String message) {
        if ("Buried".equalsIgnoreCase(level)) {
            BuriedPointTracker.getInstance().logAndTrackBuriedPoint("meeting_engine_track", tag, message);
        } else {
            AppLogger.info(tag, message);
        }
    }

    @Override
    public void onMediaServerStateChanged(CtsiConstants.MediaServerState mediaServerState, CtsiConstants.QResult qResult) {
        AppLogger.info("meetsdk", "onMediaServerStateChanged result = " + qResult + ",state=" + mediaServerState);
        EventBusManager.getInstance().post(new MediaServerStateEvent(mediaServerState, qResult), "meet");
    }

    @Override
    public void onMeetingCanUnMuteBySelf(boolean muted) {

    }

    @Override
    public void onMeetingCloseResult(CtsiConstants.QResult qResult) {

    }

    /**
     * The raw update event is always posted first, and the cached chat permission is updated
     * before the first-update check, so the first config is recorded without showing anything.
     */
    @Override
    public void onMeetingConfigUpdate(CtsiMeetingConfig ctsiMeetingConfig,
                                      CtsiMeetingConfig.ConfigUpdateType configUpdateType) {

        EventBusManager.getInstance().post(new MeetingConfigUpdateEvent(
                ctsiMeetingConfig, configUpdateType), "meet");
        chatPermission = ctsiMeetingConfig.chatPermission;
        if (firstConfigUpdate) {
            firstConfigUpdate = false;
            // 首次进来不弹提示
            return;
        }

        if (configUpdateType == CtsiMeetingConfig.ConfigUpdateType.Chat) {
            EventBusManager.getInstance().post(new MeetingConfigEvent(ctsiMeetingConfig), "meet");

            // The host gets no toast about chat permission; participants get one toast per
            // permission value, and an unknown value shows nothing.
            if (!isHost()) {
                if (chatPermission == CtsiMeetingConfig.ChatPermission.Free) {
                    toastHelper.showToast(ArmsUtils.getString(AppManager.getAppManager().getCurrentActivity(),
                            R.string.meet_chat_setting_toast_allow_free));
                } else if (chatPermission == CtsiMeetingConfig.ChatPermission.OnlyPublic) {
                    toastHelper.showToast(ArmsUtils.getString(AppManager.getAppManager().getCurrentActivity(),
                            R.string.meet_chat_setting_toast_allow_public));
                } else if (chatPermission == CtsiMeetingConfig.ChatPermission.PrivateToHost) {
                    toastHelper.showToast(ArmsUtils.getString(AppManager.getAppManager().getCurrentActivity(),
                            R.string.meet_chat_setting_toast_allow_private_host));
                } else if (chatPermission == CtsiMeetingConfig.ChatPermission.Forbid) {
                    toastHelper.showToast(ArmsUtils.getString(AppManager.getAppManager().getCurrentActivity(),
                            R.string.meet_chat_setting_toast_disallow_participants));
                }
            }

        } else if (configUpdateType == CtsiMeetingConfig.ConfigUpdateType.MeetingMode) {
            //切换meetingMode;
            meetingAttribute.setMeetingMode(
                    MeetingMode.getByType(getMeeting().getMeetingConfig().MeetingMode));
            EventBusManager.getInstance().post(new MeetingModeChangeEvent(getMeeting().getMeetingConfig().MeetingMode));
            BuriedPointTracker.getInstance().logAndTrackEvent(
                    "rooms_join_wire_meeting_event_track", "MeetingModeChangeEvent meetingMode ="
                            + getMeeting().getMeetingConfig().MeetingMode);
        } else {
            EventBusManager.getInstance().post(new MeetingConfigEvent(ctsiMeetingConfig, configUpdateType), "meet");
        }
    }

    /**
     * Stores the raw init data as the pending layout, and copies the meeting mode into the
     * attribute when both are present.
     */
    @Override
    public void onMeetingControlInitData(String data) {
        AppLogger.info(TAG, "onMeetingControlInitData data=" + data);
        BuriedPointTracker.getInstance().trackBuriedPoint("ws_connect_success_prejoin", data);
        controlInitData = new MeetControlInitData(data);
        if (meetingAttribute != null && controlInitData.getConfig() != null) {
            meetingAttribute.setMeetingMode(MeetingMode
                    .getByType(controlInitData.getConfig().meetingMode));
        }

        pendingLayoutInfo = data;
    }

    @Override
    public void onMeetingCountdown(int total, int countdown) {

    }

    /**
     * Dates in the detail JSON are parsed with the pattern "yyyy-MM-dd HH:mm:ss". Every outcome
     * posts a DocShareEvent: true with the data on success, false with a reason when the result is
     * null or parsing throws.
     */
    @Override
    public void onMeetingDetailResult(String data) {

        try {
            Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
            RepMeetingInfo.DataBean bean = gson.fromJson(data, RepMeetingInfo.DataBean.class);
            if (bean != null) {
                RepMeetingInfo ret = new RepMeetingInfo();
                ret.setData(bean);
                setMeetingInfo(ret);
                EventBusManager.getInstance().post(new DocShareEvent(true, data,""));
            } else {
                EventBusManager.getInstance().post(new DocShareEvent(false, data,
                        "RepMeetingInfo is null"));
            }
        } catch (Throwable e) {
            EventBusManager.getInstance().post(new DocShareEvent(false, data, e.getMessage()));
        }
    }

    @Override
    public void onMeetingExtendResult(boolean result, long code, String msg) {
        EventBusManager.getInstance().post(new StateEvent(result, code, msg), "meet");
    }

    /**
     * Speaker setup runs for any result, but only when this user's member record exists; the
     * detail request is sent only on OK.
     */
    @Override
    public void onMeetingJoinResult(CtsiConstants.QResult qResult) {
        AppLogger.info("meetsdk", "onMeetingJoinResult result = " + qResult);
        CtsiMember member = getMeeting().getMember(getUserId());
        if (member == null) {
            return;
        }
        CtsiMember.MediaStatus speakerStatus = member.speaker;
        AppLogger.info("meetsdk", "onMeetingJoinResult speakerStatus=" + speakerStatus);
        // The speaker stays closed when the SDK member says Close or the attribute says the
        // speaker was not open; either one is enough.
        if (speakerStatus == CtsiMember.MediaStatus.Close || !meetingAttribute.isSpeakerOpen()) {
            onCloseSpeaker();
        } else {
            //unMute
            muteSpeaker(false);
            // Built with true and then set to not visible before posting, as the unmuted path's
            // indicator state.
            VisibilityEvent visibility = new VisibilityEvent(true);
            visibility.setVisible(false);
            EventBusManager.getInstance().post(visibility);
        }
        if (qResult == CtsiConstants.QResult.OK) {
            getMeeting().getMeetingDetail();
        }
    }

    @Override
    public void onMeetingLockResult(CtsiConstants.QResult qResult) {

    }

    @Override
    public void onMeetingMuteAll() {

    }

    /**
     * The tracked string labels some fields differently from the parameters. The pending summary
     * keeps only the name, regions, cells, onlyScreen and enableScroll, joined by spaces.
     */
    @Override
    public void onMeetingRoomLayoutChanged(boolean isApply, String layoutName, String layoutHashId, String jsonArrayRegion
            , String jsonArrayUserId, String cells, String onlyScreen, String enableScroll) {
        String layoutInfo = "isApply=" + isApply
                + ", layoutName=" + layoutName
                + ", layoutHashId=" + layoutHashId
                + ", jsonArrayRegion=" + jsonArrayRegion
                + ", jsonArrayPolicyData=" + cells
                + ", jsonPollingData=" + onlyScreen
                + ", layoutType=" + enableScroll;
        BuriedPointTracker.getInstance().trackBuriedPoint("on_custom_layout_changed", layoutInfo);

        MeetingRoomLayoutEvent.LayoutInfo infoBean = new MeetingRoomLayoutEvent.LayoutInfo(isApply, layoutName, layoutHashId, jsonArrayRegion, jsonArrayUserId
                , cells, onlyScreen, enableScroll);
        MeetingRoomLayoutEvent originLayout = new MeetingRoomLayoutEvent(true, infoBean);
        EventBusManager.getInstance().post(originLayout, "meet");
        pendingLayoutInfo = layoutName + " " + jsonArrayRegion + " " + cells + " "
                + onlyScreen + " " + enableScroll;
    }

    /**
     * Updates the stored display data first, when it exists, so that handlers of the
     * ChildUserUpdateEvent read the new cell assignment.
     */
    @Override
    public void onMeetingRoomLayoutUpdate(String traceId, int termId, String layoutId, String userId) {

        String layoutInfo = "traceId=" + traceId
                + ", termId=" + termId
                + ", layoutId=" + layoutId
                + ", userId=" + userId;
        BuriedPointTracker.getInstance().trackBuriedPoint("on_layout_cell_status_changed", layoutInfo);

        MeetingRoomDataWrap data = meetingAttribute.getMeetingRoomDisplayData();
        if (data != null) {
            data.update(layoutId, userId);
        }
        ChildUserUpdateEvent event = new ChildUserUpdateEvent(traceId,
                termId, layoutId, userId);
        EventBusManager.getInstance().post(event);
    }


    @Override
    public void onMeetingSetHost() {

    }

    @Override
    public void onMeetingSilentJoin() {

    }

    /**
     * Listeners receive the original state, including Reconnected, while the stored state maps
     * Reconnected to Open. The optional meeting service is told as well, through the router.
     */
    @Override
    public void onMeetingStateChanged(CtsiConstants.EventType eventType,
                                      CtsiConstants.State currentState, CtsiConstants.QResult qResult,
                                      String stats) {

        AppLogger.info(TAG, "onMeetingStateChanged result = " + qResult + ",state=" + currentState);
        if (currentState == CtsiConstants.State.Reconnected) {
            meetingState = CtsiConstants.State.Open;
        } else {
            meetingState = currentState;
        }

        // Re-reads the selected audio device on every Open, so showSpeakerSelector works with the
        // current route after a reconnect.
        if (meetingState == CtsiConstants.State.Open) {
            audioDevice = getMeeting().getSelectedAudioDevice();
            joined = true;
        }

        EventBusManager.getInstance().post(new StateResultEvent(currentState, qResult, stats), "meet");

        IMeetingService greenDaoService = (IMeetingService) AppUtils.navigateForResult("/common_meeting/MeetingService");
        if (greenDaoService != null) {
            greenDaoService.onMeetingSateChange(currentState.getValue(), qResult.getValue());
        }

        // Error and Closed are both tracked as errors. Only Error reports the join failure code,
        // and Pano events also report it as a Pano error. Open reports success as 0.
        if (currentState == CtsiConstants.State.Error
                || currentState == CtsiConstants.State.Closed) {
            BuriedPointTracker.getInstance().trackErrorMsg("onMeetingStateChanged result = " + qResult + ",state=" + currentState);
            if (currentState == CtsiConstants.State.Error) {
                //上报加入会议失败错误码
                BuriedPointTracker.getInstance().reportJoinMeetingResult(qResult.getValue());
                if (eventType == CtsiConstants.EventType.Pano) {
                    BuriedPointTracker.getInstance().reportPanoError(qResult.getValue());
                }
            }
        } else if (currentState == CtsiConstants.State.Open) {
            //上报加入会议成功;
            BuriedPointTracker.getInstance().reportJoinMeetingResult(0);
        }
    }

    @Override
    public void onMeetingTimeExtend(long timestamp, long startTime, long endTime, String extendType) {
        EventBusManager.getInstance().post(new MeetingTimeExtendEvent(timestamp, endTime, extendType), "meet");
    }

    /**
     * The attribute holds the title; the event only tells listeners to read it again.
     */
    @Override
    public void onMeetingTitleChanged(String title) {
        meetingAttribute.setMeetingName(title);
        EventBusManager.getInstance().post(new EmptyMeetEventL0(), "meet");
    }

    @Override
    public void onMeetingUnlockResult(CtsiConstants.QResult qResult) {

    }

    /**
     * When a removed user is the one sharing, both the sharing id and the whiteboard sharer id are
     * cleared, so no share stays tied to a departed user. The list is then posted sticky for
     * screens that subscribe later.
     */
    @Override
    public void onMeetingUserChanged(List<CtsiMeeting.UserAction> list) {
        LogUtils.debugInfo("onMeetingUserChanged 用户数 = " + CtsiMeeting.getInstance().getUserCount());
        for (int i = 0; i < list.size(); i++) {
            CtsiMeeting.UserAction userAction = list.get(i);
            if (userAction.actionType == CtsiConstants.ActionType.Remove) {
                long removedUserId = userAction.userInfo.userId;
                if (meetingAttribute != null) {
                    if (meetingAttribute.getSharingUserId() == removedUserId) {
                        AppLogger.info(TAG, "onMeetingUserChanged: Removed user is sharing user, clear sharingUserId: removedUserId=" + removedUserId);
                        meetingAttribute.setSharingUserId(0L);
                        meetingAttribute.setSharingWhiteboardUserId(0L);
                    }
                }
            }
        }
        EventBusManager.getInstance().postSticky(new UserActionsEvent(list));
    }

    @Override
    public void onMeetingUserExpelResult(long userId, CtsiConstants.QResult qResult) {

    }

    @Override
    public void onMemberChanged(String action, CtsiConstants.Status status, long userId, String userName) {
        // Runs the interface's default handling before posting this class's own event.
        CtsiMeetingEventHandler.super.onMemberChanged(action, status, userId, userName);
        LogUtils.debugInfo("onMemberChanged");
        MemberChangeEvent event = new MemberChangeEvent(userId, status,
                action, userName);
        EventBusManager.getInstance().post(event, "meet");
    }

    @Override
    public void onMemberListReady(List<CtsiMember> memberList) {
        LogUtils.debugInfo("onMemberListReady");
        MemberListEvent event = new MemberListEvent(memberList);
        EventBusManager.getInstance().post(event, "meet");

    }

    @Override
    public void onMemberMediaStateChanged(MediaType.DeviceType mediaType,
                                          MediaType.DeviceStatusType deviceStatusType, long userId, String name) {

        LogUtils.debugInfo("onMemberMediaStateChanged");
        MemberMediaStateEvent event = new MemberMediaStateEvent(mediaType, deviceStatusType, userId, name);
        EventBusManager.getInstance().post(event, "meet");
    }

    @Override
    public void onMemberNameChanged(long userId, String name, boolean byHost) {

        LogUtils.debugInfo("onMemberNameChanged");
        UserInfoChangeEvent event = new UserInfoChangeEvent(userId, name, byHost);
        EventBusManager.getInstance().post(event, "meet");
    }

    @Override
    public void onMembersCallStatusResult(String resultJson) {
        AppLogger.info(TAG, "onMembersCallStatusResult data=" + resultJson);
        EventBusManager.getInstance().post(new ErrorEvent(resultJson));
    }

    /**
     * The counterpart of onCloseSpeaker: it unmutes locally, clears the host-muted flag and shows
     * the indicator.
     */
    @Override
    public void onOpenSpeaker() {

        this.muteSpeaker(false);
        meetingAttribute.setHostMuteSpeaker(false);
        EventBusManager.getInstance().post(new VisibilityEvent(true));

    }

    @Override
    public void onPendingSignalEventExecuted() {
        EventBusManager.getInstance().post(new EmptyMeetEventG());
    }

    @Override
    public void onPrivateMessage(long srcId, byte[] data) {

    }

    /**
     * Decodes the bytes with the platform default charset, then updates the chat list, the unread
     * count and the listeners on the main thread. Any parse failure drops the message without
     * changing the chat list or the unread count.
     */
    @Override
    public void onPublicMessage(long srcId, byte[] data) {

        ThreadUtils2.runOnMainThread(new Runnable() {
            @Override
            public void run() {

                final String jsonStr = new String(data);
                LogUtils.debugInfo("jsonStr", jsonStr);

                try {
                    long mId = CtsiMeeting.getInstance().getMyUserId();
                    MeetChatEvent chatMessage = new Gson().fromJson(jsonStr, MeetChatEvent.class);

                    long receiveId = Long.parseLong(chatMessage.getReceiveUserId());
                    long sendId = Long.parseLong(chatMessage.getSendUserId());
                    String traceId = chatMessage.getTimestamp();
                    // The separator runs before the sender and receiver filter, so a private
                    // message between two other users can still add a separator entry.
                    addTimeSeparator(chatMessage);
                    // Own messages come back from the server as well. The match is on the
                    // timestamp field, which holds the unique id given in addLocalMessage, so the echo
                    // clears the pending mark on the local copy instead of adding a second entry.
                    if (sendId == mId) {
                        MeetChatEventWrap t = findPendingChatEvent(Long.parseLong(traceId));
                        if (t != null) {
                            t.setPendingMessage(false);
                            t.setSendErrorMessage(false);
                        } else {
                            t = new MeetChatEventWrap(chatMessage, false, false);
                            chatEvents.add(t);
                        }
                    } else {
                        // Receiver 0 means a message to everyone; a private message to someone
                        // else is not added to the list.
                        if (receiveId == mId || receiveId == 0) {

                            MeetChatEventWrap t = new MeetChatEventWrap(chatMessage, false, false);
                            chatEvents.add(t);
                        }
                    }

                    // The last-read time is stored in SharedPreferences under the meeting number.
                    // For example, stored "5000" and a message at 6000 counts as unread, while a
                    // message at 5000 does not. Nothing stored counts as 0.
                    String id = MeetingManager.getInstance().getAttribute().getMeetingNumber();
                    String read = DataHelper.getStringSF(AppManager.getAppManager().getCurrentActivity(), id);
                    long timestamp = 0;
                    if (!TextUtils.isEmpty(read)) {
                        timestamp = Long.parseLong(read);
                    }

                    long time = Long.parseLong(chatMessage.getTimestamp());
                    if (time > timestamp) {
                        unreadCount++;
                    }

                    // The chat listener gets every message. The fallback listener is used only
                    // when no chat listener is set, and only for unread messages.
                    if (chatMessageListener != null) {
                        chatMessageListener.newMessageUpdata();
                    } else {
                        if (chatListener != null) {
                            if (time > timestamp) {
                                chatListener.newMessageUpdate();
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Runs on the main thread. It always shows the failure toast, then marks this user's matching
     * pending entry as a failed send. Messages from others, or with no pending match, change
     * nothing.
     */
    @Override
    public void onPublishTopicMessageFailed(byte[] data) {
        ThreadUtils2.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                toastHelper.showToast(ArmsUtils.getString(AppManager.getAppManager().getCurrentActivity(), R.string.send_message_failed));
                try {
                    long mId = CtsiMeeting.getInstance().getMyUserId();
                    final String jsonStr = new String(data);
                    MeetChatEvent chatMessage = new Gson().fromJson(jsonStr, MeetChatEvent.class);
                    long sendId = Long.parseLong(chatMessage.getSendUserId());
                    String traceId = chatMessage.getTimestamp();
                    if (sendId == mId) {
                        MeetChatEventWrap t = findPendingChatEvent(Long.parseLong(traceId));
                        if (t != null) {
                            t.setPendingMessage(false);
                            t.setSendErrorMessage(true);
                            if (chatMessageListener != null) {
                                chatMessageListener.newMessageUpdata();
                            }
                        }
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                    AppLogger.info(TAG, "onPublishTopicMessageFailed: e=" + e.getMessage());
                }
            }
        });
    }

    /**
     * Reports the reconnect to listeners as a Reconnected state with a WSReconnectSuccess result.
     */
    @Override
    public void onReconnectSuccess() {
        EventBusManager.getInstance().post(new StateResultEvent(CtsiConstants.State.Reconnected, CtsiConstants.QResult.WSReconnectSuccess), "meet");

    }

    /**
     * Maps "recording" to Recording and "pause" to Pause; "stop" and any other text map to Stop. A
     * null status throws inside the switch and is caught by the outer handler, so no event is
     * posted then.
     */
    @Override
    public void onRecordStatusChanged(String data, boolean isRequest) {

        try {

            RecordInfo info = GsonUtils.fromJsonPlain(data, RecordInfo.class);
            CtsiConstants.RecordStatusType recordType;
            String status = info.newStatus;
            switch (status) {
                case "recording":
                    recordType = CtsiConstants.RecordStatusType.Recording;
                    break;
                case "pause":
                    recordType = CtsiConstants.RecordStatusType.Pause;
                    break;
                case "stop":
                default:
                    recordType = CtsiConstants.RecordStatusType.Stop;
                    break;
            }

            // An owner that cannot be parsed leaves the previous owner id and name in place, and
            // those are then sent with the event.
            try {
                recordFileOwnerUserId = Long.parseLong(info.owner.nid);
                recordFileOwnerUserName = info.owner.name;
            } catch (Exception e) {
                e.printStackTrace();
                AppLogger.info(TAG, "onRecordStatusChanged parseLong error: " + e.getMessage());
            }

            RecordStatusEvent recordEvent = new RecordStatusEvent(recordType, isRequest, info.cumulativeSeconds,
                    recordFileOwnerUserId, recordFileOwnerUserName);
            recordEvent.reason = info.extraOperation;
            recordEvent.detail = info.message;
            EventBusManager.getInstance().post(recordEvent, "meet");

        } catch (Exception e) {
            e.printStackTrace();
            AppLogger.info(TAG, "onRecordStatusChanged error: " + e.getMessage());
        }
    }

    @Override
    public void onRefuseSpeakRequest(long srcId) {
        toastHelper.showToast(ArmsUtils.getString(AppManager.getAppManager().getCurrentActivity(), R.string.meet_host_refuse_apply_speak));
    }

    @Override
    public void onRequestFailed(long code, String detail) {
        if (toastHelper != null) {
            toastHelper.showToast(detail);
        }
    }

    @Override
    public void onSearchResult(long[] userId) {
        LogUtils.debugInfo("onSearchResult");
        UserIdsEvent event = new UserIdsEvent(userId);
        EventBusManager.getInstance().post(event, "meet");
    }

    @Override
    public void onServerTimestampResult(long tag, long serverTimestamp) {
        EventBusManager.getInstance().post(new RangeEvent(tag, serverTimestamp));
    }


    /**
     * Stores the focus id before posting, so listeners reading the attribute see it.
     */
    @Override
    public void onSetFocusLayout(long userId) {

        meetingAttribute.setFocusId(userId);
        LogUtils.debugInfo("onSetFocusLayout 收到焦点 userId=" + userId);
        EventBusManager.getInstance().post(new MemberFlagsEvent(userId, true), "meet");
    }

    @Override
    public void onSetRecordResult(boolean success,
                                  CtsiConstants.RecordCommandType commandType, long hostVer,
                                  String reason) {
        LogUtils.debugInfo("onSetRecordResult");
        RecordCommandEvent event = new RecordCommandEvent(success, commandType,
                hostVer, reason);
        EventBusManager.getInstance().post(event, "meet");
    }

    /**
     * Always stores the speaker id and posts the status. When the new speaker is this user, the
     * layout is applied and the microphone is off, EmptyMeetEventC is posted as well.
     */
    @Override
    public void onSetSpeakerLayout(long userId, boolean isApply) {

        meetingAttribute.setSpeakerUserId(userId);
        if (userId == getUserId()) {
            toastHelper.showToast(ArmsUtils.getString(AppManager.getAppManager().getCurrentActivity(), R.string.meet_set_me_speaker));
        }
        LogUtils.debugInfo("onSetSpeakerLayout 收到发言模式 userId=" + userId);
        EventBusManager.getInstance().post(new UserStatusEvent(userId, true), "meet");

        if (userId == getUserId() && isApply) {
            if (isMyAudioMuted()) {
                EventBusManager.getInstance().post(new EmptyMeetEventC(), "meet");
            }
        } else {
            getUserId();
        }
    }

    @Override
    public void onSharingStartResult(CtsiConstants.QResult qResult) {
        // This member's own share runs from here on; onContentShareStop clears the id.
        if (qResult == CtsiConstants.QResult.OK && meetingAttribute != null) {
            meetingAttribute.setSharingUserId(getUserId());
        }
        // The meeting screen goes on to capture the screen (or asks for the overlay) on OK.
        EventBusManager.getInstance().post(new QueryResultEvent(qResult), "meet");
    }

    @Override
    public void onStartCallMembersResult(long traceId, String resultJson) {
        AppLogger.info(TAG, "onStartCallMembersResult traceId=" + traceId + " ,resultJson=" + resultJson);
        EventBusManager.getInstance().post(new ParsedTextEvent(traceId, resultJson));
    }

    /**
     * Annotation is enabled only while a whiteboard share is recorded (whiteboard sharer id
     * non-zero). A refusal shows the "annotation limit" string.
     */
    @Override
    public void onStartShareAnnotation(boolean canShareAnnotation, long shareId, long userId, long[] shareAnnotationUserIds) {
        LogUtils.debugInfo("onStartShareAnnotation 是否允许 isAllow=" + canShareAnnotation
                + ",current =" + shareId);
        if (canShareAnnotation) {
            if (meetingAttribute.getSharingWhiteboardUserId() != 0) {
                setAnnotationEnabled(true);
                EventBusManager.getInstance().post(new WhiteboardEvent(WhiteboardEnum.EDIT_WHITEBOARD), "meet");
            }
        } else {
            toastHelper.showToast(ArmsUtils.getString(AppManager.getAppManager()
                    .getCurrentActivity(), R.string.meet_annotation_max));
        }
    }

    @Override
    public void onStartShareContentFailed(long code, String reason) {
        toastHelper.showToast(reason);
    }

    @Override
    public void onStartShareWhiteboardFailed(long code, String reason) {
        toastHelper.showToast(reason);
    }

    /**
     * The pending summary keeps the name, region ids, user selections, control component and sort,
     * joined by spaces.
     */
    @Override
    public void onUnifiedLayoutChanged(String layoutName, String layoutId, String regionIds, String regionOrderIds
            , String userSelectIds, String controlComponent, String sort) {
        UnifiedLayoutEvent.LayoutInfo infoBean = new UnifiedLayoutEvent.LayoutInfo(layoutName, layoutId, regionIds, regionOrderIds, userSelectIds
                , controlComponent, sort);
        UnifiedLayoutEvent unifiedLayoutBean = new UnifiedLayoutEvent(true, infoBean);
        EventBusManager.getInstance().post(unifiedLayoutBean, "meet");
        pendingLayoutInfo = layoutName + " " + regionIds + " " + userSelectIds + " " + controlComponent + " " + sort;
    }


    /**
     * For each entry, the state is posted first, then the user's audio is subscribed on Start, and
     * finally setMediaState may re-announce that user as the active speaker.
     */
    @Override
    public void onUserAudioStateChanged(List<MediaType.UserAudioState> stateArray, boolean isSearch) {
        LogUtils.debugInfo("onUserVideoStateChanged stateArray = ");
        for (int i = 0; i < stateArray.size(); i++) {
            MediaType.UserAudioState audioState = stateArray.get(i);
            long userId = audioState.userId;
            CtsiConstants.MediaState ctsiMediaState = audioState.state;
            EventBusManager.getInstance().post(new AudioStateChangeEvent(userId, ctsiMediaState, isSearch), "meet");

            if (ctsiMediaState == CtsiConstants.MediaState.Start) {
                CtsiConstants.QResult qResult = CtsiMeeting.getInstance().subscribeAudio(userId);
                LogUtils.debugInfo("subscribeAudio user id: " + userId + ",result " + qResult.name());
            }
            setMediaState(userId, ctsiMediaState);
        }
    }

    /**
     * Only the first Start entry is handled; the break ends the loop, so later entries in the same
     * array are ignored. Mute and Unmute are only posted, and Stop clears the sharing id.
     */
    @Override
    public void onUserSharingStateChanged(MediaType.UserSharingState[] profileIdList) {
        for (int i = 0; i < profileIdList.length; i++) {
            MediaType.UserSharingState userSharingState = profileIdList[i];
            LogUtils.debugInfo("onUserSharingStateChanged userSharingState = " + userSharingState.state);
            long userId = userSharingState.userId;
            CtsiConstants.MediaState state = userSharingState.state;

            if (state == CtsiConstants.MediaState.Start) {
                meetingAttribute.setSelectUserId(0L);
                CtsiMember member = getMember(userId);
                // The host's toast names the sharer and picks the first match in this order:
                // speaker and focus both set, focus only, speaker only, then any other user
                // sharing.
                if (getMeeting().isMyselfHost() && meetingAttribute != null) {
                    if (meetingAttribute.getSpeakerUserId() != 0L
                            && meetingAttribute
                            .getFocusId() != 0L) {
                        if (member != null) {
                            toastHelper.showToast(String.format(ArmsUtils.getString(AppManager.getAppManager().getCurrentActivity(),
                                    R.string.meet_speaker_focus_to_share), getMember(userId).name));
                        }
                    } else if (meetingAttribute.getFocusId() != 0L) {
                        if (member != null) {
                            toastHelper
                                    .showToast(String.format(ArmsUtils.getString(AppManager.getAppManager().getCurrentActivity(),
                                            R.string.meet_focus_to_share), getMember(userId).name));
                        }
                    } else if (meetingAttribute.getSpeakerUserId() != 0L) {
                        if (member != null) {
                            toastHelper
                                    .showToast(String.format(ArmsUtils.getString(AppManager.getAppManager().getCurrentActivity(),
                                            R.string.meet_speaker_to_share), getMember(userId).name));
                        }
                    } else if (userId != getUserId()) {
                        if (member != null) {
                            toastHelper.showToast(String.format(ArmsUtils.getString(AppManager.getAppManager().getCurrentActivity(),
                                    R.string.meet_share_info), getMember(userId).name));
                        }
                    }
                } else {
                    if (userId != getUserId()) {
                        if (member == null) {
                            // For a non-host, a sharer with no member record ends the whole call
                            // here, so the sharing id is not set and no event is posted.
                            return;
                        }

                        String name = member.name;
                        // Names longer than 5 characters are cut; for example "Alexandra" becomes
                        // "Alexa...".
                        if (name.length() > 5) {
                            name = name.substring(0, 5) + "...";
                        }

                        toastHelper.showToast(String.format(ArmsUtils.getString(AppManager.getAppManager().getCurrentActivity(),
                                R.string.meet_share_info), name));

                    }
                }

                if (meetingAttribute != null) {
                    meetingAttribute.setSharingUserId(userId);
                    meetingAttribute.setSharingWhiteboardUserId(0L);
                }

                EventBusManager.getInstance().postSticky(new MediaStateEvent(userId, state), "meet");
                BuriedPointTracker.getInstance().reportStartWatchingShare(String.valueOf(userId));

                break;
            } else if (state == CtsiConstants.MediaState.Mute) {
                EventBusManager.getInstance().post(new MediaStateEvent(userId, state), "meet");
            } else if (state == CtsiConstants.MediaState.Unmute) {
                EventBusManager.getInstance().post(new MediaStateEvent(userId, state), "meet");
            } else if (state == CtsiConstants.MediaState.Stop) {
                if (meetingAttribute != null) {
                    // In WIRE_SHARING mode the stop toast is left out; the sharing id is still
                    // cleared and the sticky Stop is posted.
                    if (MeetingManager.getInstance().getAttribute().getMeetingMode() != MeetingMode.WIRE_SHARING) {
                        toastHelper.showToast(ArmsUtils.getString(AppManager.getAppManager()
                                .getCurrentActivity(), R.string.meet_share_stop));
                    }

                    meetingAttribute.setSharingUserId(0L);
                }

                EventBusManager.getInstance().postSticky(new MediaStateEvent(userId, state), "meet");
                BuriedPointTracker.getInstance().trackEventName(String.valueOf(userId));
            }
        }

    }

    @Override
    public void onUserVideoStateChanged(MediaType.UserVideoState[] stateArray, boolean isSearch) {
        LogUtils.debugInfo("onUserVideoStateChanged stateArray = ");
        // A null or empty array posts nothing; each entry carries its own stream id.
        if (stateArray != null && stateArray.length != 0) {
            for (int i = 0; i < stateArray.length; i++) {
                MediaType.UserVideoState videoState = stateArray[i];
                long userId = videoState.userId;
                EventBusManager.getInstance().post(new VideoStateChangeEvent(userId, videoState.streamId, videoState.state, isSearch), "meet");
            }
        }
    }

    @Override
    public void onVideoCaptureStateChanged(int streamId, String deviceName, CtsiConstants.VideoCaptureState videoCaptureState) {
        AppLogger.info(TAG, "onVideoCaptureStateChanged deviceId= " + deviceName + " ,VideoCaptureState=" + videoCaptureState.name()
                + " ,streamId=" + streamId);

        // Only Suspended is acted on, by passing the affected device name on; every other capture
        // state is just logged.
        if (videoCaptureState == CtsiConstants.VideoCaptureState.Suspended) {
            EventBusManager.getInstance().post(new CameraDeviceIdEvent(deviceName), "meet");
        }
    }

    @Override
    public void onVideoDeviceStateChanged(String s, CtsiConstants.VideoDeviceType videoDeviceType, CtsiConstants.VideoDeviceState deviceState) {

        LogUtils.debugInfo("onVideoDeviceStateChanged = "
                + videoDeviceType + ",deviceState=" + deviceState);
    }

    @Override
    public void onVideoMuteRequest(long userId) {
        EventBusManager.getInstance().post(new EmptyMeetEventL(), "meet");
    }

    @Override
    public void onVideoStartResult(int streamId, CtsiConstants.QResult qResult) {
        EventBusManager.getInstance().post(new ResultCodeEvent(streamId, qResult), "meet");
    }

    /**
     * Asks the UI to prompt only when this user's video is currently off.
     */
    @Override
    public void onVideoUnmuteRequest(long userId) {
        if (isMyVideoMuted()) {
            EventBusManager.getInstance().post(new IdNotifyEvent(userId), "meet");
        }
    }

    @Override
    public void onVoteAmountChanged(String meetingId, long votes) {

    }

    /**
     * Votes are shown only when the vote feature flag is on and this user is not the host.
     */
    @Override
    public void onVotePublish(String data) {

        if (!FeatureFlags.voteEnabled) {
            return;
        }

        if (isHost()) {
            return;
        }

        LogUtils.debugInfo("onVotePublish 收到投票发布消息 onVotePublish=" + data);
        EventBusManager.getInstance().post(
                new MessageInfo(ArmsUtils.getString(AppManager.getAppManager()
                        .getApplication(), R.string.meet_vote_publish), data, MessageEnum.VOTE_MESSAGE), "meet");


    }

    @Override
    public void onVoteStart(String data) {

        if (!FeatureFlags.voteEnabled) {
            return;
        }

        if (isHost()) {
            return;
        }

        LogUtils.debugInfo("onVoteStart 收到投票消息 onVoteStart=" + data);
        EventBusManager.getInstance().post(
                new MessageInfo(ArmsUtils.getString(AppManager.getAppManager()
                        .getApplication(), R.string.meet_vote_start), data, MessageEnum.VOTE_MESSAGE), "meet");
    }

    @Override
    public void onWSEvent(String s) {
        BuriedPointTracker.getInstance().trackErrorMsg(s);

    }

    /**
     * All waiting-room callbacks are dropped while the waiting-room feature flag is off.
     */
    @Override
    public void onWaitingMemberChanged(String memberId, String isAdmit, String changeType, String isHandsUp, String isMuted) {
        if (!FeatureFlags.waitingRoomEnabled) {
            return;
        }

        EventBusManager.getInstance().post(new WaitingMemberChangeEvent(memberId, isAdmit, changeType, isHandsUp, isMuted));
    }

    @Override
    public void onWaitingRoomClean(String operatorId, String operatorName) {
        if (!FeatureFlags.waitingRoomEnabled) {
            return;
        }

        EventBusManager.getInstance().post(new StringPairEvent(operatorId, operatorName));
    }

    @Override
    public void onWaitingRoomClose(String operatorId, String operatorName) {
        if (!FeatureFlags.waitingRoomEnabled) {
            return;
        }

        EventBusManager.getInstance().post(new NamePairEvent(operatorId, operatorName));
    }

    @Override
    public void onWaitingRoomOpen(String message) {
        if (!FeatureFlags.waitingRoomEnabled) {
            return;
        }

        EventBusManager.getInstance().post(new TopicEvent(message));
    }

    @Override
    public void onWaitingRoomSearchResult(String data) {
        if (!FeatureFlags.waitingRoomEnabled) {
            return;
        }

        LogUtils.debugInfo("onWaitingRoomSearchResult, " + data);
        MemberIdListEvent event = new MemberIdListEvent(data);
        EventBusManager.getInstance().post(event, "meet");
    }

    /**
     * Records the user as both sharer and whiteboard sharer, copies the annotation flags and
     * clears the selected user before posting, so listeners see the new state. The open-whiteboard
     * event is sticky.
     */
    @Override
    public void onWhiteboardShareStart(long userId, boolean isAllowAnnotation, boolean isShowAnnotationName) {
        if (meetingAttribute != null) {
            meetingAttribute.setSharingUserId(userId);
            meetingAttribute.setSharingWhiteboardUserId(userId);
            meetingAttribute.setAllowAnnotation(isAllowAnnotation);
            meetingAttribute.setAllowAnnotationCursor(isShowAnnotationName);
            meetingAttribute.setSelectUserId(0L);
        }

        EventBusManager.getInstance().post(new EmptyMeetEventI(), "meet");
        EventBusManager.getInstance().postSticky(new WhiteboardEvent(WhiteboardEnum.OPEN_WHITEBOARD, userId));

        LogUtils.debugInfo("onWhiteboardShareStart 白板发起 userId=" + userId);

        CtsiMember member = getMember(userId);
        // When this user is host and the member is known, the toast order is the same as in
        // onUserSharingStateChanged. Otherwise any other known user's share gets the plain share
        // toast.
        if (getMeeting().isMyselfHost() && meetingAttribute != null) {
            if (member != null) {
                if (meetingAttribute.getSpeakerUserId() != 0L && meetingAttribute.getFocusId() != 0L) {
                    toastHelper.showToast(String.format(
                            ArmsUtils.getString(AppManager.getAppManager().getCurrentActivity(),
                                    R.string.meet_speaker_focus_to_share), member.name));
                } else if (meetingAttribute.getFocusId() != 0L) {
                    toastHelper.showToast(String.format(
                            ArmsUtils.getString(AppManager.getAppManager().getCurrentActivity(),
                                    R.string.meet_focus_to_share), member.name));
                } else if (meetingAttribute.getSpeakerUserId() != 0L) {
                    toastHelper.showToast(String.format(
                            ArmsUtils.getString(AppManager.getAppManager().getCurrentActivity(),
                                    R.string.meet_speaker_to_share), member.name));
                } else if (userId != getUserId()) {
                    toastHelper.showToast(String.format(ArmsUtils.getString(AppManager.getAppManager().getCurrentActivity(),
                            R.string.meet_share_info), member.name));
                }
            } else if (userId != getUserId() && member != null) {
                toastHelper.showToast(String.format(ArmsUtils.getString(AppManager.getAppManager().getCurrentActivity(),
                        R.string.meet_share_info), member.name));
            }
        } else if (userId != getUserId() && member != null) {
            toastHelper.showToast(String.format(ArmsUtils.getString(AppManager.getAppManager().getCurrentActivity(),
                    R.string.meet_share_info), member.name));
        }

        if (userId != getUserId()) {
            BuriedPointTracker.getInstance().reportStartWatchingWhiteboard(String.valueOf(userId));
        }
    }

    @Override
    public void onWhiteboardShareStop(long userId) {

        LogUtils.debugInfo("onWhiteboardShareStop 白板结束 userId=" + userId);

        if (meetingAttribute != null) {
            // The "host closed my share" toast shows only when this user is not the host, the
            // stopping id is the host's (getHostId returns the host user id), and this user was
            // the whiteboard sharer.
            if (!isHost() && getHostId() == userId
                    && getUserId() == meetingAttribute.getSharingWhiteboardUserId()) {
                toastHelper.showToast(ArmsUtils.getString(AppManager.getAppManager()
                        .getCurrentActivity(), R.string.meet_host_close_my_share));
            } else {
                toastHelper.showToast(ArmsUtils.getString(AppManager.getAppManager()
                        .getCurrentActivity(), R.string.meet_share_stop));
            }

            // Posts the id of the previous whiteboard sharer before it is cleared, so listeners
            // know which whiteboard to close.
            EventBusManager.getInstance().post(new WhiteboardEvent(WhiteboardEnum.CLOSE_WHITEBOARD,
                    meetingAttribute.getSharingWhiteboardUserId()), "meet");
            meetingAttribute.setSharingUserId(0L);
            meetingAttribute.setSharingWhiteboardUserId(0L);
            meetingAttribute.setAllowAnnotation(false);
            meetingAttribute.setAllowAnnotationCursor(false);
            setAnnotationEnabled(false);
            EventBusManager.getInstance().post(new EmptyMeetEventI(), "meet");
        }

        if (userId != getUserId()) {
            BuriedPointTracker.getInstance().reportStopWatchingWhiteboard(String.valueOf(userId));
        }
    }

    @Override
    public void onWiredScreenCastControl(boolean isStart) {
        AppLogger.info(TAG, "onWiredScreenCastControl isStart=" + isStart);
        EventBusManager.getInstance().post(new AudioEvent(isStart));
    }

    @Override
    public CtsiConstants.AudioDevice getAudioDevice() {
        return audioDevice;
    }

    /**
     * True only when a config exists and its ExtendedFinish field equals 1.
     */
    @Override
    public boolean isExtendTimeEnabled() {
        return getMeeting().getMeetingConfig() != null &&
                getMeeting().getMeetingConfig().ExtendedFinish == 1;
    }

    @Override
    public int getUnreadCount() {
        return unreadCount;
    }

    @Override
    public List<MeetChatEventWrap> getChatEvents() {
        return chatEvents;
    }

    @Override
    public void startWireCastScreen() {
        if (getMeeting() != null) {
            getMeeting().startWireCastScreen();
        }
    }

    @Override
    public String getPendingLayoutInfo() {
        return pendingLayoutInfo;
    }

    /**
     * False with no SDK. Without an attribute, the own id is 0, so this compares the host id with
     * 0.
     */
    @Override
    public boolean isHost() {
        return getMeeting() != null && getMeeting().getMeetingHostUserId() == getUserId();
    }

    @Override
    public MeetingAttribute getAttribute() {
        return meetingAttribute;
    }

    @Override
    public void stopWhiteboard() {
        if (getMeeting() != null) {
            getMeeting().stopShareWhiteboard();
        }
    }

    /**
     * Looks up the creator's member record. An empty creator id gives false; a non-numeric id or a
     * missing member throws inside the try and also gives false.
     */
    @Override
    public boolean isCreatorEnterpriseUser() {
        boolean isEnterpriseUser = false;
        try {
            CtsiMeetingConfig.CreatorInfo creatorInfo = getCreatorInfo();
            if (creatorInfo != null && StringUtil.isNotEmpty(creatorInfo.creatorId)) {
                isEnterpriseUser = this.getMember(Long.parseLong(creatorInfo.creatorId)).isEnterpriseUser();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isEnterpriseUser;
    }

    /**
     * Returns null when the queue is empty.
     */
    @Override
    public MessageInfo pollMessage() {
        return messageQueue.poll();
    }


    /**
     * Only one listener of each kind is held; adding one replaces the previous. removeChatListener and
     * onDestroy clear the chat listener.
     */
    private MeetChatListener chatMessageListener = null;
    /**
     * Fallback listener that onPublicMessage uses only when no chat listener is set, and only for
     * messages newer than the last-read time.
     */
    private MessageUpdateListener chatListener = null;
}
