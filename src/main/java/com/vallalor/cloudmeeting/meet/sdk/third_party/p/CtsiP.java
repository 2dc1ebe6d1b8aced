/*
 * Joins a meeting over two channels and exposes both through the CtsiMeetingService API: a
 * ControlSignal connection for membership, layout, permissions and other meeting control, and a
 * PanoMeeting engine for audio, video, sharing and messages. The constructor creates and
 * initialises the engine from a configuration map and registers this instance as every engine
 * service callback. joinMeeting then opens the signal connection, and only the signal's connect
 * callback starts the engine join, so the two always come up in that order. Signal events arrive
 * through signalCallback and engine events through the overridden callback methods; most are
 * logged and forwarded to the registered handlers, many of them through a single-thread executor
 * that keeps their order. Shared maps track confirmed and pending video subscriptions, renderer
 * bindings per user and stream key, layout-cell changes waiting for a user to appear in the
 * engine, and the share stream subscription, and release clears them all.
 */
package com.vallalor.cloudmeeting.meet.sdk.third_party.p;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.vallalor.cloudmeeting.meet.sdk.CtsiConstants;
import com.vallalor.cloudmeeting.meet.sdk.CtsiLogging;
import com.vallalor.cloudmeeting.meet.sdk.CtsiMeeting;
import com.vallalor.cloudmeeting.meet.sdk.CtsiMeetingEventHandler;
import com.vallalor.cloudmeeting.meet.sdk.CtsiMeetingMediaEventHandler;
import com.vallalor.cloudmeeting.meet.sdk.CtsiMeetingMessageEventHandler;
import com.vallalor.cloudmeeting.meet.sdk.CtsiMeetingService;
import com.vallalor.cloudmeeting.meet.sdk.CtsiWhiteboard;
import com.vallalor.cloudmeeting.meet.sdk.EnumsUtil;
import com.vallalor.cloudmeeting.meet.sdk.EventHandlerReserve;
import com.vallalor.cloudmeeting.meet.sdk.MediaType;
import com.vallalor.cloudmeeting.meet.sdk.MeetingStatsListener;
import com.vallalor.cloudmeeting.meet.sdk.RendererEvents;
import com.vallalor.cloudmeeting.meet.sdk.RtcAudioIndicator;
import com.vallalor.cloudmeeting.meet.sdk.RtcVideoProcessor;
import com.vallalor.cloudmeeting.meet.sdk.RtcViewRenderer;
import com.vallalor.cloudmeeting.meet.sdk.meetingcontrol.CtsiControlSignalParse;
import com.vallalor.cloudmeeting.meet.sdk.meetingcontrol.CtsiMeetingConfig;
import com.vallalor.cloudmeeting.meet.sdk.meetingcontrol.CtsiMember;
import com.vallalor.cloudmeeting.pano_native.PanoJNI;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import meeting.CallBack;
import meeting.ControlSignal;
import meeting.LogCallBack;

import video.pano.RendererCommon;
import video.pano.meet.api.Constants;
import video.pano.meet.api.IVideoRender;
import video.pano.meet.api.PanoAudio;
import video.pano.meet.api.PanoCustomSession;
import video.pano.meet.api.PanoMeeting;
import video.pano.meet.api.PanoMeetingStatsObserver;
import video.pano.meet.api.PanoMessage;
import video.pano.meet.api.PanoRole;
import video.pano.meet.api.PanoSharing;
import video.pano.meet.api.PanoVideo;
import video.pano.meet.api.PanoWhiteboard;
import video.pano.meet.api.RtcVideoTextureProcessor;
import video.pano.meet.api.RtcView;
import video.pano.meet.api.model.RtcAudioLevel;
import video.pano.meet.api.model.RtcDeviceInfo;
import video.pano.meet.api.model.RtcVideoConfig;

public class CtsiP extends CtsiMeetingService implements PanoMeeting.Callback, PanoVideo.Callback, PanoAudio.Callback, PanoMessage.Callback, PanoSharing.Callback, PanoRole.Callback, PanoWhiteboard.Callback, PanoMeetingStatsObserver {
    private static final String TAG = "CtsiP";
    /**
     * Engine instance created in the constructor and used by every media call; release destroys it
     * and sets it to null.
     */
    private PanoMeeting mPanoMeeting;
    /**
     * Set by joinMeeting and reset to "" by leaveMeeting; it is the topic for public messages and
     * decides in onTopicMessage whether an incoming message is public.
     */
    private String mMeetingNumber;
    /**
     * Parsed from the "userId" join parameter, where 0 means missing and makes joinMeeting return
     * -2. It is the private message topic and marks the local user's own stream in bindRender,
     * unbindRender and unsubscribeVideo.
     */
    private long mUserId;
    private String mDisplayName;

    /**
     * When true, the engine reaching the Open state makes this client acquire the "HOST" role with
     * mAdminKey.
     */
    private boolean mIsHost = false;
    /**
     * refreshMeetingRoomLayout only asks the signal for device layout members when this flag from
     * joinMeeting is true.
     */
    private boolean mIsRooms = false;
    /**
     * Created anew by every joinMeeting call, so it is null before the first join;
     * getMeetingHostUserId then returns 0 and release skips closing it.
     */
    private ControlSignal mControlSignal;
    private MeetingStatsListener mMeetingStatsListener;
    private CtsiMeetingEventHandler mMeetingEventHandler;
    private CtsiMeetingMessageEventHandler mMessageEventHandler;
    /**
     * Built by joinMeeting and handed to the engine join once the signal connects;
     * onMeetingStateChanged also reads its meetingId to resubscribe the public topic.
     */
    private PanoMeeting.JoinParams joinParams;
    private CtsiMeetingMediaEventHandler mMeetingMediaEventHandler;
    private final Context mContext;
    /**
     * -1 means the host is not known yet. It is filled from the signal on connect and on every
     * host change, and getMeetingHostUserId returns it without asking the signal again while it is
     * set.
     */
    private long mHostId = -1;
    /**
     * True only when engine init returned OK in the constructor; init() reports it and release
     * clears it.
     */
    private boolean isInit = false;
    /**
     * -1 until getLocalStream creates a capture stream, and reset to -1 by leaveMeeting;
     * startCamera refuses to start video while it is negative.
     */
    private int mLocalVideoStreamId = -1;
    private final boolean isSwitchCamera;
    /**
     * True from startCamera until stopSendVideo; onVideoStartResult reports the camera as open
     * only while it is set.
     */
    private boolean isStartCamera;
    private RtcView mLocalViewRenderer;
    /**
     * Holds sharing-state batches that arrive before meetingReady; meetingReady replays them in
     * arrival order and then clears the list.
     */
    private final List<MediaType.UserSharingState[]> sharingStatesList;
    /**
     * User id to profile for video subscriptions that have rendered a first frame. Entries are
     * added when a pending subscription is promoted in onFirstVideoFrameRendered and removed by
     * unsubscribeVideo.
     */
    private final ConcurrentHashMap<Long, CtsiConstants.VideoProfileType> mStreamInfoCaches = new ConcurrentHashMap<>();
    /**
     * User id to subscriptions that succeeded at the engine but have not rendered a frame yet,
     * with the latest requested profile and how many subscribe calls were made.
     */
    private final ConcurrentHashMap<Long, SubPendingStreamInfo> mSubPendingStreamMap = new ConcurrentHashMap<>();
    /**
     * User id to the stream id of the confirmed subscription; unbindRender uses it when it is
     * called with stream id -1.
     */
    private final ConcurrentHashMap<Long, Integer> mStreamIdInfoList = new ConcurrentHashMap<>();
    private final Map<String, String> mConfiguration;
    /**
     * Written on the executor by meetingReady and read on the executor by
     * onUserSharingStateChanged, so both see it in task order.
     */
    private boolean mMeetingReady;
    /**
     * Id of the user the signal reports as sharing a whiteboard; 0 when no whiteboard share is
     * active.
     */
    private long shareWhiteUserId;
    /**
     * Id of the user the signal reports as sharing content; 0 when no content share is active.
     */
    private long shareContentUserId;
    private CtsiWhiteboard mWhiteboard;
    /**
     * Last configuration received from the signal; each onMeetingConfigUpdate compares the new one
     * against it to choose the reported change type.
     */
    private CtsiMeetingConfig meetingConfig = new CtsiMeetingConfig();
    private RtcAudioIndicator mAudioIndicator;
    /**
     * Layout-cell changes for users the engine does not list yet. onMeetingUserChanged replays an
     * entry when that user is added, and onMemberChanged drops it when the signal reports the user
     * offline.
     */
    private final ConcurrentHashMap<Long, LayoutCellChangeCache> mLayoutCellChangeCacheList = new ConcurrentHashMap<>(); // key: nid
    /**
     * Written on the executor by onMediaServerStateChanged and read by the signal reconnect
     * handler, which decides whether the media side has already reconnected.
     */
    private volatile Constants.MediaServerState mPanoMediaServerState;
    /**
     * Cleared when the signal starts reconnecting and set after it succeeds. Together with
     * mPanoMediaServerState it makes whichever of the two reconnects finishes second trigger
     * refreshMeetingRoomLayout.
     */
    private volatile boolean isSignalWsReconnected;
    /**
     * Incremented before every public message, so request ids start at 1; private messages use 0
     * and are never cached.
     */
    private int mMsgRequestId = 0;
    /**
     * Request id to payload of each public message, so onPublishTopicMessageFailed can hand the
     * bytes back to the message handler.
     */
    private final Map<Integer, byte[]> mSendMessageCacheMap = new HashMap<>();
    /**
     * User whose share stream has rendered a first frame since the last subscribeShareVideo; null
     * when none.
     */
    private Long mSubscribedShareStreamUserId;
    /**
     * User passed to subscribeShareVideo whose share frames have not rendered yet;
     * onFirstSharingFrameRendered moves it into mSubscribedShareStreamUserId.
     */
    private Long mPendingShareStreamUserId;

    /**
     * Each set holds every renderer bound to one stream. The key is built by getViewRenderKey, and
     * release sets the map to null, which is why later readers check for null.
     */
    private volatile ConcurrentHashMap<String, HashSet<RtcViewRenderer>> mRemoteVideoRenders = new ConcurrentHashMap<>(); // key: remote view logic id--userId - streamId
    /**
     * Stored by startNativeScreen and notified from onSharingStartResult; release clears it.
     */
    private OnStartNativeScreenCallback onStartNativeScreenCallback;
    private String mAdminKey;
    private String mAppToken;

    /**
     * Single thread, so forwarded events run one at a time in the order they were queued. Created
     * in the constructor and shut down in release.
     */
    private final ExecutorService mExecutor;

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    /**
     * Runs the task at once when already on the main thread, otherwise posts it to the main
     * looper, so it never blocks the caller.
     */
    public static void runOnUiThread(final Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            HANDLER.post(runnable);
        }
    }

    /**
     * Receives every ControlSignal event. Most handlers log and then forward to
     * mMeetingEventHandler on mExecutor; a few also update local state on the calling thread
     * first, before the forwarded task runs.
     */
    private final CallBack signalCallback = new CallBack() {

        @Override
        public void onConnectSuccess() {
            CtsiLogging.d(TAG, "on signal connect success, join meeting");
            // The engine join starts only here, after the signal connection succeeded; join itself
            // runs on the executor.
            join(joinParams);

            // getId turns a null or non-numeric host id into 0, so mHostId may become 0 rather
            // than staying -1.
            mHostId = getId(mControlSignal.getHostId());
        }

        @Override
        public void onConnectSuccessAndPrejoin(String jsonPrejoin) {
            CtsiLogging.d(TAG, "onConnectSuccessAndPrejoin: "+jsonPrejoin);
            // The pre-join data goes to the handler synchronously, before the engine join is
            // queued.
            mMeetingEventHandler.onMeetingControlInitData(jsonPrejoin);
            join(joinParams);

            mHostId = getId(mControlSignal.getHostId());
        }

        @Override
        public void onDisconnected(long code, String reason) {
            CtsiLogging.buried(TAG, "meeting disconnect:" + code + "," + reason);
            mMeetingEventHandler.onWSEvent("ws disconnect:" + code + "," + reason);
            CtsiConstants.QResult error = CtsiConstants.QResult.Failed;
            // Maps the close code to a result; a code not listed keeps Failed. For example, code
            // 2004 gives UserDuplicate and 2001 or 2007 give UserExpelled. The long is cast to int
            // before matching.
            switch ((int) code) {
                case 2001:
                case 2007:
                    error = CtsiConstants.QResult.UserExpelled;
                    break;
                case 2002:
                    error = CtsiConstants.QResult.ChannelClosed;
                    break;
                case 2004:
                    error = CtsiConstants.QResult.UserDuplicate;
                    break;
                case 3000:
                    error = CtsiConstants.QResult.NetworkError;
                    break;
                case 2003:
                    error = CtsiConstants.QResult.ChannelClosed;
                    break;
                case 2005:
                    error = CtsiConstants.QResult.NetworkError;
                    break;
                case 2006:
                    error = CtsiConstants.QResult.RemoveToWaitingRoom;
                    break;
                case 2009:
                    error = CtsiConstants.QResult.SharingAndMeetingClose;
                    break;
                case 2008:
                    error = CtsiConstants.QResult.DialTimeOut;
                    break;
                case 1001:
                case 1002:
                case 1003:
                case 1004:
                case 1005:
                    error = CtsiConstants.QResult.Failed;
                    break;
                case 1000:
                    error = CtsiConstants.QResult.WSAddressError;
                    break;
                default:
                    break;
            }

            // When the engine has not reached Open, the pending join is also reported as failed;
            // nothing is reported when the engine is already released.
            if (mPanoMeeting != null && mPanoMeeting.getMeetingState() != PanoMeeting.State.Open) {
                mMeetingEventHandler.onMeetingJoinResult(CtsiConstants.QResult.Failed);
            }
            // Reported synchronously, not on the executor, with the mapped result and the server's
            // reason text.
            mMeetingEventHandler.onMeetingStateChanged(CtsiConstants.EventType.Signal, CtsiConstants.State.Closed, error, reason);
        }

        @Override
        public void onMeetingConfigUpdate(String jsonConfig) {
            CtsiMeetingConfig config = CtsiControlSignalParse.parseMeetingConfig(jsonConfig);
            // A config that fails to parse is ignored, and the stored config stays unchanged.
            if (config != null) {
                CtsiLogging.d(TAG, "onMeetingConfigUpdate jsonConfig =" + jsonConfig);
                // Only the first differing field in this order is reported. For example, if both
                // invitePermission and chatPermission changed, the type is Invite; if nothing
                // differs, it stays None.
                CtsiMeetingConfig.ConfigUpdateType configType = CtsiMeetingConfig.ConfigUpdateType.None;
                if (config.invitePermission != meetingConfig.invitePermission) {
                    configType = CtsiMeetingConfig.ConfigUpdateType.Invite;
                } else if (config.closeMicWhenJoin != meetingConfig.closeMicWhenJoin) {
                    configType = CtsiMeetingConfig.ConfigUpdateType.CloseMic;
                } else if (config.allowJoinBeforeHost != meetingConfig.allowJoinBeforeHost) {
                    configType = CtsiMeetingConfig.ConfigUpdateType.Join;
                } else if (config.sharePermission != meetingConfig.sharePermission) {
                    configType = CtsiMeetingConfig.ConfigUpdateType.Share;
                } else if (config.openMicBySelf != meetingConfig.openMicBySelf) {
                    configType = CtsiMeetingConfig.ConfigUpdateType.OpneMic;
                } else if (config.chatPermission != meetingConfig.chatPermission) {
                    configType = CtsiMeetingConfig.ConfigUpdateType.Chat;
                } else if (config.videoQuality != meetingConfig.videoQuality) {
                    configType = CtsiMeetingConfig.ConfigUpdateType.VideoQuality;
                } else if (config.allowJoinPermission != meetingConfig.allowJoinPermission) {
                    configType = CtsiMeetingConfig.ConfigUpdateType.JoinPermission;
                } else if (config.openSpeakerWhenJoin != meetingConfig.openSpeakerWhenJoin) {
                    configType = CtsiMeetingConfig.ConfigUpdateType.OpenSpeakerWhenJoin;
                } else if (config.openSpeakerBySelf != meetingConfig.openSpeakerBySelf) {
                    configType = CtsiMeetingConfig.ConfigUpdateType.OpenSpeakerBySelf;
                } else if (config.MeetingMode != meetingConfig.MeetingMode) {
                    configType = CtsiMeetingConfig.ConfigUpdateType.MeetingMode;
                } else if (config.ExtendedFinish != meetingConfig.ExtendedFinish) {
                    configType = CtsiMeetingConfig.ConfigUpdateType.ExtendedFinish;
                }

                CtsiLogging.d(TAG, "onMeetingConfigUpdate ConfigUpdateType=" + configType.name());
                // The new config replaces the stored one even when the type is None, so the next
                // comparison starts from it.
                meetingConfig = config;
                mMeetingEventHandler.onMeetingConfigUpdate(meetingConfig, configType);
            }
        }

        @Override
        public void onMeetingControlSendFailed(String method, long code, String reason) {
            CtsiLogging.w(TAG, "onMeetingControlSendFailed:" + method);
        }

        @Override
        public void onMeetingControlSendSuccess(String method) {
            CtsiLogging.d(TAG, "onMeetingControlSendSuccess:" + method);
        }

        @Override
        public void onMemberChanged(String detail, String status, String userId, String userName) {
            CtsiLogging.d(TAG, "onMemberChanged:" + detail + "," + status + "," + userId + "," + userName);
            // A cached layout-cell change is dropped only when the signal reports that same user
            // as OFFLINE, so it is not replayed if the user joins the engine later.
            if (mLayoutCellChangeCacheList != null && !mLayoutCellChangeCacheList.isEmpty()) {
                long id = getId(userId);
                LayoutCellChangeCache layoutCellChangeCache = mLayoutCellChangeCacheList.get(id);
                CtsiConstants.Status currentStatus = CtsiConstants.Status.getByType(status);
                if(layoutCellChangeCache != null && currentStatus == CtsiConstants.Status.OFFLINE) {
                    CtsiLogging.d(TAG, "onMemberChanged remove cached LayoutCellStatusChanged:" +layoutCellChangeCache);
                    mLayoutCellChangeCacheList.remove(id);
                }
            }

            // A null or non-numeric user id reaches the handler as 0 because of getId.
            mExecutor.execute(() -> mMeetingEventHandler.onMemberChanged(detail, CtsiConstants.Status.getByType(status), getId(userId), userName));
        }

        @Override
        public void onMemberListReady(String members) {
            CtsiLogging.d(TAG, "onMemberListReady:");
            mExecutor.execute(() -> {
                // Parsing runs on the executor, and an empty member list is not forwarded.
                List<CtsiMember> memberList = CtsiControlSignalParse.parseMembers(members);
                if (memberList.size() > 0) {
                    if (mMeetingEventHandler != null)
                        mMeetingEventHandler.onMemberListReady(memberList);
                }
            });
        }

        @Override
        public void onMemberMediaStateChanged(String id, String name, String mediaType, String status) {
            CtsiLogging.d(TAG, "onMemberMediaStateChanged:" + mediaType + "," + status + "," + id + "," + name);
            mExecutor.execute(() -> {
                // "camera" maps to CAMERA, "speaker" to SPEAKER, and anything else to MICROPHONE;
                // status "open" or "close" maps directly, anything else to NONE.
                MediaType.DeviceType type = MediaType.DeviceType.MICROPHONE;
                if (mediaType.equals("camera")) {
                    type = MediaType.DeviceType.CAMERA;
                } else if (mediaType.equals("speaker")) {
                    type = MediaType.DeviceType.SPEAKER;
                }

                MediaType.DeviceStatusType _status = MediaType.DeviceStatusType.NONE;
                if (status.equals("open")) {
                    _status = MediaType.DeviceStatusType.OPEN;
                } else if (status.equals("close")) {
                    _status = MediaType.DeviceStatusType.CLOSE;
                }
                mMeetingEventHandler.onMemberMediaStateChanged(type, _status, getId(id), name);
                // Runs after the handler call; sendMediaStateChanged skips the local user and
                // turns other users' changes into engine-style state events.
                sendMediaStateChanged(id, type, _status);
            });
        }

        @Override
        public void onMemberNameChanged(String id, String userName, boolean byHost) {
            CtsiLogging.d(TAG, "onMemberNameChanged:" + id + "," + userName + ", by host " + byHost);
            mExecutor.execute(() -> {
                mMeetingEventHandler.onMemberNameChanged(getId(id), userName, byHost);

                // Only when the renamed member is this user is the engine name updated too. The
                // match compares the decimal user id as text, ignoring case.
                if (String.valueOf(getMyUserId()).equalsIgnoreCase(id)) {
                    mPanoMeeting.updateUserName(userName);
                    CtsiLogging.d(TAG, "onMemberNameChanged:更新pano," + userName + ", by host " + byHost);
                }
            });
        }

        @Override
        public void onMeetingTitleChanged(String title) {
            CtsiLogging.d(TAG, "onMeetingTitleChanged:" + title);
            mExecutor.execute(() -> mMeetingEventHandler.onMeetingTitleChanged(title));
        }

        @Override
        public void onMuteCamera() {
            CtsiLogging.d(TAG, "onMuteCamera");
            // The current host id is passed as the requester; it is 0 when no host is known.
            mExecutor.execute(() -> mMeetingEventHandler.onVideoMuteRequest(getMeetingHostUserId()));
        }

        @Override
        public void onMuteMicrophone() {
            CtsiLogging.d(TAG, "onMuteMicrophone");
            mExecutor.execute(() -> {
                mMeetingEventHandler.onAudioMuteRequest(getMeetingHostUserId());
                // A host mute request also stops sending local audio, and stopSendAudio uploads a
                // closed microphone status to the signal.
                stopSendAudio();
            });
        }

        @Override
        public void onRequestOpenCamera() {
            CtsiLogging.d(TAG, "onRequestOpenCamera");
            mExecutor.execute(() -> mMeetingEventHandler.onVideoUnmuteRequest(getMeetingHostUserId()));
        }

        @Override
        public void onRequestOpenMicrophone() {
            CtsiLogging.d(TAG, "onRequestOpenMicrophone");
            mExecutor.execute(() -> {
                // Reads the host id straight from the signal instead of mHostId; getId gives 0 for
                // a null or bad value.
                String hostId = mControlSignal.getHostId();
                mMeetingEventHandler.onAudioUnmuteRequest(getId(hostId));
            });
        }

        @Override
        public void onSetFocusLayout(String id, String name) {
            CtsiLogging.d(TAG, "onSetFocusLayout:" + id + "," + name);
            mExecutor.execute(() -> {
                // Id 0, which includes a null or non-numeric id, is treated as cancelling the
                // focus layout instead of setting one.
                if (getId(id) == 0) {
                    CtsiLogging.d(TAG, "onSetFocusLayout: id = 0, invalid id. execute onCancelFocusLayout.");
                    mMeetingEventHandler.onCancelFocusLayout(0);
                } else {
                    mMeetingEventHandler.onSetFocusLayout(getId(id));
                }
            });
        }

        @Override
        public void onSetSpeakerLayout(String id, String name, boolean apply) {
            CtsiLogging.d(TAG, "onSetSpeakerLayout:" + id + "," + name + ", isApply " + apply);
            mExecutor.execute(() -> mMeetingEventHandler.onSetSpeakerLayout(getId(id), apply));
        }

        @Override
        public void onStartCallMembersResult(long traceId, String detail) {
            CtsiLogging.d(TAG, "onStartCallMembersResult: " + "resultJson=" + detail + " ,traceId=" + traceId);
            mExecutor.execute(() -> mMeetingEventHandler.onStartCallMembersResult(traceId, detail));
        }

        @Override
        public void onCancelCallMembersResult(long traceId, String detail) {
            CtsiLogging.d(TAG, "OnCancelCallMembersResult: " + "resultJson=" + detail + " ,traceId=" + traceId);
            mExecutor.execute(() -> mMeetingEventHandler.onCancelCallMembersResult(traceId,detail));
        }


        @Override
        public void onCallStatusChanged(String callStatus) {
            CtsiLogging.d(TAG, "oncallStatusChanged:" + callStatus);
            mExecutor.execute(() -> mMeetingEventHandler.onCallStatusChanged(callStatus));
        }

        @Override
        public void onMembersCallStatusResult(String result) {
            CtsiLogging.d(TAG, "onMembersCallStatusResult: " + "result=" + result);
            mExecutor.execute(() -> mMeetingEventHandler.onMembersCallStatusResult(result));
        }

        @Override
        public void onContentShareStart(String nid,String userName, long shareType, String uuid, String file_url, boolean isEditable, boolean isShowName) {
            CtsiLogging.buried(TAG, "onContentShareStart:userId=" + nid + ", name=" + userName + ", shareType=" + shareType+", docCode="+uuid+", docUrl="+file_url+", isAllowAnnotation="+isEditable+", isShowAnnotationName="+isShowName);
            mExecutor.execute(() -> {
                // Stored before the handler call so getShareContentUserId reflects the new sharer
                // once the handler runs.
                shareContentUserId = getId(nid);
                // startScreen only asks the signal; once it grants this member's share the media
                // sharing starts (its result comes back through onSharingStartResult)
                if (shareContentUserId == getMyUserId()) mPanoMeeting.getSharingService().start();
                mMeetingEventHandler.onContentShareStart(getId(nid), shareType,isEditable,isShowName);
            });


        }

        @Override
        public void onWhiteboardShareStart(String id, String name, boolean editable, boolean show) {
            CtsiLogging.buried(TAG, "onWhiteboardShareStart:" + id + "," + name);
            mExecutor.execute(() ->
            {
                // Stored before the handler call so getShareWhiteboardUserId already returns the
                // new sharer inside the handler.
                shareWhiteUserId = getId(id);
                mMeetingEventHandler.onWhiteboardShareStart(getId(id), editable, show);
            });
        }

        @Override
        public void onCancelSpeakerLayout(String id, String name) {
            CtsiLogging.d(TAG, "onCancelSpeakerLayout:" + id + "," + name);
            mExecutor.execute(() -> mMeetingEventHandler.onCancelSpeakerLayout(getId(id)));
        }

        @Override
        public void onCancelFocusLayout(String id, String name) {
            CtsiLogging.d(TAG, "onCancelFocusLayout:" + id + "," + name);
            mExecutor.execute(() -> mMeetingEventHandler.onCancelFocusLayout(getId(id)));
        }

        @Override
        public void onContentShareStop(String id, String name) {
            CtsiLogging.buried(TAG, "onContentShareStop:" + id + "," + name);
            mExecutor.execute(() ->
            {
                // 0 marks that no content share is active.
                shareContentUserId = 0;
                mMeetingEventHandler.onContentShareStop(getId(id));
            });
        }

        @Override
        public void onWhiteboardShareStop(String id, String name) {
            CtsiLogging.buried(TAG, "onWhiteboardShareStop:" + id + "," + name);
            mExecutor.execute(() ->
            {
                // 0 marks that no whiteboard share is active.
                shareWhiteUserId = 0;
                mMeetingEventHandler.onWhiteboardShareStop(getId(id));
            });
        }

        @Override
        public void onHostChanged(String nHostId, String hostName) {
            CtsiLogging.d(TAG, "onHostChanged:" + nHostId + "," + hostName);
            // The old id is captured before the overwrite so the handler gets both. mHostId
            // changes on the signal thread, so isMyselfHost sees the new host even before the
            // queued handler runs.
            long oldHostId = mHostId;
            mHostId = getId(nHostId);
            mExecutor.execute(() -> mMeetingEventHandler.onHostChanged(oldHostId, getId(nHostId)));
        }

        @Override
        public void onHandsUp(String id, String name, boolean isHandsUp,boolean isReject) {
            CtsiLogging.d(TAG, "onHandsUp:" + id + "," + name + ", " + isHandsUp);
            mExecutor.execute(() -> mMeetingEventHandler.onHandsUp(getId(id), name, isHandsUp, isReject));
        }

        @Override
        public void onBroadcastMessage(String message) {
            mExecutor.execute(() -> mMeetingEventHandler.onBroadcastMessage(message));
        }

        @Override
        public void onSearchResult(String memberJson) {
            CtsiLogging.d(TAG, "onSearchResult:" + memberJson);
            mExecutor.execute(() -> {
                long[] ids = CtsiControlSignalParse.parseUserListResult(memberJson);
                mMeetingEventHandler.onSearchResult(ids);
            });
        }

        @Override
        public void onMeetingExpire(long seconds) {
            CtsiLogging.d(TAG, "onMeetingExpire:" + seconds);
            mExecutor.execute(() -> mMeetingEventHandler.onMeetingExpire(seconds));
        }

        @Override
        public void onMeetingTimeExtend(long extendSecond, long beginTimestamp, long extFinish, String config) {
            CtsiLogging.d(TAG, "onMeetingTimeExtend:" + beginTimestamp + ", " + config);
            mExecutor.execute(() -> {
                // Keeps the local config in step so the next onMeetingConfigUpdate does not report
                // ExtendedFinish as changed again; the long is narrowed to int.
                meetingConfig.ExtendedFinish = (int) extFinish;
                mMeetingEventHandler.onMeetingTimeExtend(extendSecond, beginTimestamp, extFinish, config);
            });
        }

        @Override
        public void onReconnect() {
            CtsiLogging.d(TAG, "onReconnect");
            // While the signal reconnects, a media server reconnect does not refresh the layout.
            isSignalWsReconnected = false;
            CtsiLogging.d(TAG, "onReconnect isSignalWsReconnected = false");
        }


        @Override
        public void onReconnectSuccess() {
            CtsiLogging.d(TAG, "onReconnectSuccess");
            mExecutor.execute(() -> {
                mMeetingEventHandler.onReconnectSuccess();
                isSignalWsReconnected = true;
                CtsiLogging.d(TAG, "onReconnectSuccess isSignalWsReconnected = true");

                // If the media side finished reconnecting first, the layout refresh and status
                // sync happen here; otherwise onMediaServerStateChanged does them when the media
                // side reconnects.
                if(mPanoMediaServerState == Constants.MediaServerState.Reconnected) {
                    CtsiLogging.d(TAG, "WS onReconnectSuccess，refreshMeetingRoomLayout");
                    refreshMeetingRoomLayout();
                    // Re-uploads the local camera and microphone state, as the engine reports it,
                    // to the signal after the reconnect.
                    syncVideoAndAudioStatus();
                }
            });
        }

        @Override
        public void onStartShareAnnotation(boolean isActive, long width, long height, String nids) {
            CtsiLogging.buried(TAG, "onStartShareAnnotation:" + isActive);
            mExecutor.execute(() -> {
                long[] ids = CtsiControlSignalParse.parseUserListResult(nids);
                mMeetingEventHandler.onStartShareAnnotation(isActive, width, height, ids);
            });
        }

        @Override
        public void onAnnotationConfigUpdate(boolean isEditable, boolean isShowName) {
            CtsiLogging.d(TAG, "onAnnotationConfigUpdate:" + isEditable + "," + isShowName);
            mExecutor.execute(() -> mMeetingEventHandler.onAnnotationConfigUpdate(isEditable, isShowName));
        }

        @Override
        public void onAddMemberToContactsResult(boolean isSuccess, long error, String ids) {
            CtsiLogging.d(TAG, "onAddMemberToContactsResult:" + isSuccess + "," + ids);
            mExecutor.execute(() -> mMeetingEventHandler.onAddMemberToContactsResult(isSuccess, error, ids));
        }

        @Override
        public void onVoteAmountChanged(String meetingId, long total) {
            CtsiLogging.d(TAG, "onVoteAmountChanged:" + meetingId + "," + total);
            mExecutor.execute(() -> mMeetingEventHandler.onVoteAmountChanged(meetingId, total));
        }

        @Override
        public void onVoteDelete(String detail) {
            CtsiLogging.d(TAG, "onVoteDelete:" + detail);
            mExecutor.execute(() -> mMeetingEventHandler.onVoteDelete(detail));
        }

        @Override
        public void onVoteEnd(String detail) {
            CtsiLogging.d(TAG, "onVoteEnd:" + detail);
            mExecutor.execute(() -> mMeetingEventHandler.onVoteEnd(detail));
        }

        @Override
        public void onVoteStart(String detail) {
            CtsiLogging.d(TAG, "onVoteStart:" + detail);
            mExecutor.execute(() -> mMeetingEventHandler.onVoteStart(detail));
        }

        @Override
        public void onWaitingMemberChanged(String details, String operatorId, String operatorName, String operation, String userName) {
            CtsiLogging.d(TAG, "onWaitingMemberChanged:" + details);
            mExecutor.execute(() -> mMeetingEventHandler.onWaitingMemberChanged(details, operatorId, operatorName, operation, userName));
        }

        @Override
        public void onWaitingRoomClean(String nid, String userName) {
            CtsiLogging.d(TAG, "onWaitingRoomClean:" + userName);
            mExecutor.execute(() -> mMeetingEventHandler.onWaitingRoomClean(nid, userName));
        }

        @Override
        public void onWaitingRoomClose(String nid, String userName) {
            CtsiLogging.d(TAG, "onWaitingRoomClose:" + userName);
            mExecutor.execute(() -> mMeetingEventHandler.onWaitingRoomClose(nid, userName));
        }

        @Override
        public void onWaitingRoomOpen(String nid) {
            CtsiLogging.d(TAG, "onWaitingRoomOpen:" + nid);
            mExecutor.execute(() -> mMeetingEventHandler.onWaitingRoomOpen(nid));
        }

        @Override
        public void onWaitingRoomSearchResult(String members) {
            CtsiLogging.d(TAG, "onWaitingRoomSearchResult:" + members);
            mExecutor.execute(() -> mMeetingEventHandler.onWaitingRoomSearchResult(members));
        }

        @Override
        public void onVoteCancel(String voteCode) {
            CtsiLogging.d(TAG, "onVoteCancel:" + voteCode);
            mExecutor.execute(() -> mMeetingEventHandler.onVoteCancel(voteCode));
        }

        @Override
        public void onVoteCancelPublish(String voteCode) {
            CtsiLogging.d(TAG, "onVoteCancelPublish:" + voteCode);
            mExecutor.execute(() -> mMeetingEventHandler.onVoteCancelPublish(voteCode));
        }

        @Override
        public void onVotePublish(String voteCode) {
            CtsiLogging.d(TAG, "onVotePublish:" + voteCode);
            mExecutor.execute(() -> mMeetingEventHandler.onVotePublish(voteCode));
        }

        @Override
        public void onMeetingExtendResult(boolean isSuccess, long code, String message) {
            CtsiLogging.d(TAG, "onMeetingExtendResult:" + isSuccess + "," + code+"," +message);
            mExecutor.execute(() -> mMeetingEventHandler.onMeetingExtendResult(isSuccess, code, message));
        }

        @Override
        public void onRecordStatusChanged(String status, boolean isSync) {
            CtsiLogging.d(TAG, "onRecordStatusChanged:"+"recordInfo=" + status + ", happenedBeforeJoin=" + isSync);
            mExecutor.execute(() -> mMeetingEventHandler.onRecordStatusChanged(status, isSync));
        }

        @Override
        public void onSetRecordResult(boolean isSuccess, String command, long code, String message) {
            CtsiLogging.d(TAG, "onSetRecordResult:" + isSuccess + "," + command + "," + code + "," + message);
            mExecutor.execute(() -> {
                CtsiConstants.RecordCommandType type;
                // "start", "pause", "resume" and "stop" map directly; any other command text is
                // reported as Stop.
                switch (command)
                {
                    case "start": type = CtsiConstants.RecordCommandType.Start; break;
                    case "pause": type = CtsiConstants.RecordCommandType.Pause; break;
                    case "resume": type = CtsiConstants.RecordCommandType.Resume; break;
                    case "stop": type = CtsiConstants.RecordCommandType.Stop; break;
                    default: type = CtsiConstants.RecordCommandType.Stop; break;
                }

                mMeetingEventHandler.onSetRecordResult(isSuccess, type, code, message);
            });
        }

        @Override
        public void onStartShareContentFailed(long code, String message) {
            CtsiLogging.buried(TAG, "onStartShareContentFailed:" + code + "," + message);
            mExecutor.execute(() -> mMeetingEventHandler.onStartShareContentFailed(code, message));
        }

        @Override
        public void onStartShareWhiteboardFailed(long code, String message) {
            CtsiLogging.buried(TAG, "onStartShareWhiteboardFailed:" + code + "," + message);
            mExecutor.execute(() -> mMeetingEventHandler.onStartShareWhiteboardFailed(code, message));
        }

        @Override
        public void onCancelUnifiedLayout(String detail) {
            CtsiLogging.d(TAG, "onCancelUnifiedLayout:" + detail + "," + detail);
            mExecutor.execute(()-> mMeetingEventHandler.onCancelUnifiedLayout(detail));
        }

        @Override
        public void onCheckMessageWordsResult(long traceId, String result) {
            CtsiLogging.d(TAG, "onCheckMessageWordsResult:" + "traceId=" + traceId + "," + "result=" + result);
            mExecutor.execute(()-> mMeetingEventHandler.onCheckMessageWordsResult(traceId, result));
        }

        @Override
        public void onUnifiedLayoutChanged(String layoutName, String hashId, String layoutContent, String layoutPolicyHashID, String policyData, String pollData, String nids) {
            CtsiLogging.d(TAG, "onUnifiedLayoutChanged:" + layoutName + ","+hashId + ","+layoutContent+","+layoutPolicyHashID+","+policyData+","+pollData+","+nids);

            mExecutor.execute(()-> mMeetingEventHandler.onUnifiedLayoutChanged(layoutName, hashId, layoutContent, layoutPolicyHashID, policyData, pollData, nids));
        }

        @Override
        public void onCancelCustomLayout(String layoutName, String layoutType) {
            CtsiLogging.d(TAG, "OnCancelCustomLayout:" + "layoutName=" + layoutName + ", layoutType=" + layoutType);
            mExecutor.execute(()->mMeetingEventHandler.onCancelMeetingRoomLayout(layoutName));
        }

        @Override
        public void onCustomLayoutChanged(String layoutName, String hashId, String layoutContent, String layoutPolicyHashID, String policyData, String pollData, String nids, boolean isApply) {
            CtsiLogging.d(TAG, "onCustomLayoutChanged:"
                    + "isApply=" + isApply
                    + ", layoutName=" + layoutName
                    + ", layoutHashId=" + hashId
                    + ", jsonArrayRegion=" + layoutContent
                    + ", policyHashId=" + layoutPolicyHashID
                    + ", jsonArrayPolicyData=" + policyData
                    + ", jsonPollingData=" + pollData
                    + ", layoutType=" + nids);
            mExecutor.execute(()->mMeetingEventHandler.onMeetingRoomLayoutChanged(isApply, layoutName, hashId, layoutContent, layoutPolicyHashID, policyData, pollData, nids));
        }

        @Override
        public void onLayoutCellStatusChanged(String traceId, long termId, long layoutId, String nid, long joinOrder) {
            CtsiLogging.d(TAG, "onLayoutCellStatusChanged:" + "traceId=" + traceId
                    + ", termId=" + termId
                    + ", layoutId=" + layoutId
                    + ", nid=" + nid
                    + ", joinOrder=" + joinOrder);

            // An empty nid cannot key the cache, so the change is forwarded at once.
            if(TextUtils.isEmpty(nid)){
                processLayoutCellStatusChanged(traceId, (int) termId, layoutId, nid);
                return;
            }

            // Here nid must be a decimal user id, since Long.parseLong is used directly rather
            // than getId.
            CtsiMeeting.UserInfo userInfo = getUserInfo(Long.parseLong(nid));
            if(userInfo == null) {
                // The user is not in the engine yet, so the change waits in the cache; a later
                // change for the same nid replaces it, and onMeetingUserChanged forwards it when
                // the user is added.
                CtsiLogging.d(TAG, "nid="+nid + ", user has not join meeting at pano, put cache");
                mLayoutCellChangeCacheList.put(Long.parseLong(nid), new LayoutCellChangeCache(traceId, termId, layoutId, nid, joinOrder));
            } else {
                CtsiLogging.d(TAG, "nid="+nid + ", process onLayoutCellStatusChanged");
                processLayoutCellStatusChanged(traceId, (int) termId, layoutId, nid);
            }
        }

        @Override
        public void onProbeCellMemberStatus(long code, String message, long camera, String status, long switchAck) {
            CtsiLogging.d(TAG, "onProbeCellMemberStatus:"+"code=" + code + ", message=" + message + ", camera=" + camera + ", status=" + status + ", switchAck=" + switchAck);
        }

        @Override
        public void onCloseSpeaker() {
            CtsiLogging.d(TAG, "onCloseSpeaker");
            mExecutor.execute(()->mMeetingEventHandler.onCloseSpeaker());
        }

        @Override
        public void onRequestOpenSpeaker() {
            CtsiLogging.d(TAG, "onRequestOpenSpeaker");
            mExecutor.execute(()->mMeetingEventHandler.onOpenSpeaker());
        }

        @Override
        public void onBannerStatusChanged(boolean isPlay, String base64) {
            CtsiLogging.d(TAG, "onBannerStatusChanged:" + isPlay);
            mExecutor.execute(()->mMeetingEventHandler.onBannerStatusChanged(isPlay, base64));
        }

        @Override
        public void onRequestFailed(long code, String message) {
            CtsiLogging.d(TAG, "onRequestFailed:"+code+", "+message);
            mExecutor.execute(() -> mMeetingEventHandler.onRequestFailed(code, message));
        }

        @Override
        public void onMeetingDetailResult(String detailResult) {
            CtsiLogging.d(TAG, "onMeetingDetailResult:" + detailResult);
            mExecutor.execute(() -> mMeetingEventHandler.onMeetingDetailResult(detailResult));
        }

        @Override
        public void onCleanCountDown(long minutes, long serverTimestamp, long startTimestamp, String operator, String name) {
            CtsiLogging.d(TAG, "onCleanCountDown");
            mExecutor.execute(() -> mMeetingEventHandler.onCleanCountDown(minutes, serverTimestamp, startTimestamp, operator, name));
        }

        @Override
        public void onCountDownNotify(String countDownAction, String countDownMode, long countDownDuration, String timerMode, long clientNow, long triggerTimestamp, String operatorAccountId, String operatorName) {
            CtsiLogging.d(TAG, "onCountDownNotify:"+ countDownDuration);
            mExecutor.execute(() -> mMeetingEventHandler.onCountDownNotify(countDownAction, countDownMode, countDownDuration, timerMode, clientNow, triggerTimestamp, operatorAccountId, operatorName));
        }

        @Override
        public void onServerTimestampResult(long tag, long timestamp) {
            CtsiLogging.d(TAG, "onServerTimestampResult:"+ timestamp);
            mExecutor.execute(() -> mMeetingEventHandler.onServerTimestampResult(tag, timestamp));
        }

        @Override
        public void onParseDocumentsResult(String detailResult) {
            CtsiLogging.d(TAG, "onParseDocumentsResult:" + detailResult);
            mExecutor.execute(() ->
            {
                if(mMeetingEventHandler!=null)
                {
                    mMeetingEventHandler.onDocumentListUpdate(detailResult);
                }
            });
        }

        @Override
        public void onAddDocumentChanged(String doc) {
            CtsiLogging.d(TAG, "onAddDocumentChanged:" + doc);
            mExecutor.execute(() ->mMeetingEventHandler.onDocumentAdd(doc));
        }

        @Override
        public void onRemoveDocumentsChanged(String docCodeString) {
            CtsiLogging.d(TAG, "onRemoveDocumentsChanged:" + docCodeString);
            mExecutor.execute(() ->mMeetingEventHandler.onDocumentRemove(docCodeString));
        }

        @Override
        public void onRemoveDocumentsResult(String docCodeString) {
            CtsiLogging.d(TAG, "onDocumentRemoveResult:" + docCodeString);
            mExecutor.execute(() ->mMeetingEventHandler.onDocumentRemoveResult(docCodeString));
        }

        @Override
        public void onCloudRecordEvent(String docCodeString) {
            CtsiLogging.d(TAG, "onCloudRecordEvent:" + docCodeString);
            mExecutor.execute(() ->mMeetingEventHandler.onCloudRecordEvent(docCodeString));
        }

        @Override
        public void onStartHDMIShare() {
            CtsiLogging.d(TAG, "startHDMIShare");
            mExecutor.execute(() ->mMeetingEventHandler.onWiredScreenCastControl(true));
        }

        @Override
        public void onStopHDMIShare() {
            CtsiLogging.d(TAG, "stopHDMIShare");
            mExecutor.execute(() ->mMeetingEventHandler.onWiredScreenCastControl(false));
        }
    };

    /**
     * 1 gives encode only, 2 decode only, 3 both, and any other value no hardware acceleration.
     */
    private Constants.VideoHwAccelerationType getVideoHwAccelerationType(int videoHwAccelerationType) {
        switch (videoHwAccelerationType) {
            case 3:
                return Constants.VideoHwAccelerationType.Both;
            case 1:
                return Constants.VideoHwAccelerationType.EncodeOnly;
            case 2:
                return Constants.VideoHwAccelerationType.DecodeOnly;
            default:
                return Constants.VideoHwAccelerationType.None;
        }
    }

    /**
     * Sends signal library log lines to CtsiLogging under the "[signal]" tag by level "D", "W" or
     * "E"; other levels are dropped and the library's own tag is ignored.
     */
    private final LogCallBack signalLog = new LogCallBack() {
        @Override
        public void onLogMessage(String tag, String level, String message) {
            switch (level) {
                case "D":
                    CtsiLogging.d("[signal]", message);
                    break;
                case "W":
                    CtsiLogging.w("[signal]", message);
                    break;
                case "E":
                    CtsiLogging.e("[signal]", message);
                    break;
                default:
                    break;
            }

        }
    };

    /**
     * Reads engine settings from the configuration map and reports failure only through
     * handler.onResult(false, ...); success is not reported through handler.
     * videoHwAccelerationType is parsed before the try block, so a missing or non-numeric value
     * throws out of the constructor instead of reaching handler.
     */
    public CtsiP(Context context, CtsiMeeting.InitializeEventHandler handler, Map<String, String> configuration) {
        isSwitchCamera = false;
        sharingStatesList = new ArrayList<>();
        mContext = context;
        mConfiguration = configuration;
        PanoMeeting.InitParams params = new PanoMeeting.InitParams();
        params.appId = configuration.get("appId");
        params.server = configuration.get("server");
        params.videoHwAcceleration = getVideoHwAccelerationType(Integer.parseInt(configuration.get("videoHwAccelerationType")));
        String maxSimulcastLayerNum = configuration.get("maxSimulcastLayerNum");
        String audio3AEnable = configuration.get("audio3AEnable");
        // Only "1", in any case, enables the audio 3A processing; a missing value disables it.
        boolean audio3AEnableBoolean = "1".equalsIgnoreCase(audio3AEnable);

        // A proxy is set only when proxyEnable is exactly "1". It is always SOCKS5, and proxy_port
        // must be a decimal number.
        if (TextUtils.equals(configuration.get("proxyEnable"), "1")) {
            params.proxyInfo = new PanoMeeting.ProxyInfo();
            params.proxyInfo.type = "socks5";
            params.proxyInfo.address = configuration.get("proxy_address");
            params.proxyInfo.port = Integer.parseInt(configuration.get("proxy_port"));
            params.proxyInfo.username = configuration.get("proxy_username");
            params.proxyInfo.password = configuration.get("proxy_password");
            CtsiLogging.d(TAG, " initParams.proxyInfo:type=" + params.proxyInfo.type + " address=" + params.proxyInfo.address + " port=" + params.proxyInfo.port + " username=" + params.proxyInfo.username + " password=***");
        }

        // Created before the engine so it exists even when engine creation fails; release shuts it
        // down.
        mExecutor = Executors.newSingleThreadExecutor();

        try {
            // This instance becomes the callback of every engine service and the stats observer
            // before init runs.
            mPanoMeeting = PanoMeeting.create(context, params, this);
            mPanoMeeting.getAudioService().setCallback(this);
            mPanoMeeting.getVideoService().setCallback(this);
            mPanoMeeting.getMessageService().setCallback(this);
            mPanoMeeting.getSharingService().setCallback(this);
            mPanoMeeting.getRoleService().setCallback(this);
            mPanoMeeting.getWhiteboardService().setCallback(this);
            mPanoMeeting.setMeetingStatsObserver(this);
            mPanoMeeting.setOption(Constants.PanoOptionType.AudioBlueToothOptimization, 1);
            // Parsed inside the try, so a missing or bad maxSimulcastLayerNum reaches handler as
            // the exception text.
            mPanoMeeting.setOption(Constants.PanoOptionType.MaxSimulcastLayerNum, Integer.valueOf(maxSimulcastLayerNum));
            CtsiLogging.buried(TAG, "audio3AEnable =" + audio3AEnableBoolean);
            // With 3A disabled, echo cancellation is bypassed and gain control and noise
            // suppression are turned off.
            if(!audio3AEnableBoolean) {
                mPanoMeeting.setOption(Constants.PanoOptionType.AudioAecSuppressionLevel, Constants.AudioSoftwareAecLevelOption.Bypass);
                mPanoMeeting.setOption(Constants.PanoOptionType.AudioAutoGainControl, Constants.AudioAutoGainControlOption.Disable);
                mPanoMeeting.setOption(Constants.PanoOptionType.AudioNoiseSuppressionLevel, Constants.AudioNoiseSuppressionLevelOption.Disable);
                CtsiLogging.buried(TAG, "audio3AEnable = false ,pano close 3A");

            }
            // Default no-op listeners, so engine callbacks that come before the setters are called
            // do not find a null listener.
            mMeetingStatsListener = new MeetingStatsListener() {
            };
            mMessageEventHandler = new CtsiMeetingMessageEventHandler(){};

            // init gets the same params that create received.
            Constants.QResult qResult = mPanoMeeting.init(params);
            CtsiLogging.d("CtsiP", "init " + qResult.name());
            // Only an OK result creates the whiteboard and marks the service initialised; any
            // other result reaches handler as its numeric value in text form.
            if (qResult.equals(Constants.QResult.OK)) {
                mWhiteboard = new CtsiPWhiteboard(context, mPanoMeeting);
                isInit = true;
            } else {
                if (handler != null)
                    handler.onResult(false, String.valueOf(qResult.getValue()));
            }
        } catch (Exception e) {
            if (handler != null)
                handler.onResult(false, e.toString());
        }
    }

    @Override
    public boolean init() {
        CtsiLogging.d(TAG, "init");
        // Returns the outcome of the constructor's engine init; it does not initialise again.
        return isInit;
    }

    /**
     * The signal is closed before the engine is destroyed. Afterwards mPanoMeeting and
     * mRemoteVideoRenders are null and the event executor is shut down, so this instance cannot be
     * used for further media calls.
     */
    @Override
    public void release() {
        CtsiLogging.d(TAG, "release");
        // Cleared first so init() reports false from here on.
        isInit = false;
        if (mControlSignal != null)
            mControlSignal.close();

        // The signal is closed above before the engine is destroyed, so signal callbacks are not
        // expected to reach a destroyed engine.
        mPanoMeeting.destroy();
        mPanoMeeting = null;
        mWhiteboard = null;
        mLocalViewRenderer = null;
        sharingStatesList.clear();
        if(mStreamInfoCaches!= null) {
            mStreamInfoCaches.clear();
        }
        if(mSubPendingStreamMap != null) {
            mSubPendingStreamMap.clear();
        }
        if(mStreamIdInfoList != null)
        {
            mStreamIdInfoList.clear();
        }

        if(mRemoteVideoRenders != null) {
            mRemoteVideoRenders.clear();
            mRemoteVideoRenders = null;
        }
        if(mLayoutCellChangeCacheList != null) {
            mLayoutCellChangeCacheList.clear();
        }

        if(mSendMessageCacheMap != null) {
            mSendMessageCacheMap.clear();
        }

        mSubscribedShareStreamUserId = null;
        mPendingShareStreamUserId = null;
        isSignalWsReconnected=false;
        // shutdown lets tasks already queued run to completion but accepts no new ones.
        mExecutor.shutdown();
        CtsiLogging.d(TAG, " release onStartNativeScreenCallback = null");
        onStartNativeScreenCallback = null;
    }

    private CtsiConstants.QResult getQResult(Constants.QResult qResult) {
        // Maps by the numeric result value, so both enums must share the same values.
        return CtsiConstants.QResult.valueOf(qResult.getValue());
    }

    @Override
    public void setLogHandler(CtsiLogging.Loggable handler) {
        // Every injected handler receives messages from debug severity up.
        CtsiLogging.injectLoggable(handler, CtsiLogging.Severity.LS_DEBUG);
    }

    @Override
    public int joinMeeting(String no, String userName, boolean isHost, boolean isRoom, Map<String, String> params) {
        // Returns -1 for null params, -2 for a missing token or a user id of 0, and 0 once the
        // signal connect has started; the join outcome comes later through onMeetingJoinResult.
        if (params == null) {
            CtsiLogging.e(TAG, "join meeting params is null, return.");
            return -1;
        }

        joinParams = new PanoMeeting.JoinParams();
        // Audio from all participants is subscribed automatically on join.
        joinParams.subscribeAudioAll = true;

        mAppToken = params.get("token");
        String url;
        String wsToken;
        String microphoneStatus;
        String cameraStatus;
        String zone;
        String osModel;
        String language;
        String regionCode;
        String signalVersion;
        String menuOffParams;
        String platform = params.get("platform");
        mMeetingNumber = no;
        String userId = params.get("userId");
        // A missing userId becomes "0" and is rejected below; a non-numeric one throws
        // NumberFormatException.
        mUserId = Long.parseLong(userId == null ? "0" : userId);
        mDisplayName = userName;
        mIsHost = isHost;

        mIsRooms = isRoom;
        String appData = params.get("cfgtoken");

        if (mAppToken == null || mUserId == 0) {
            CtsiLogging.e(TAG, "join meeting app token or user id is null, return.");
            return -2;
        }

        joinParams.appToken = mAppToken;
        joinParams.meetingId = no;
        joinParams.userId = mUserId;
        joinParams.userName = userName;
        joinParams.meetingData = appData;

        // The admin key is read only for hosts; an empty one is logged, but the join continues
        // without it.
        if (isHost) {
            mAdminKey = params.get("adminKey");
            if (TextUtils.isEmpty(mAdminKey))
                CtsiLogging.e(TAG, "join meeting admin key is null, return.");
        }

        // A new signal client per join; the event and log callbacks are set before init and
        // connect so no early event is missed.
        mControlSignal = new ControlSignal();
        mControlSignal.enableDeferCallback();
        mControlSignal.setEventCallBack(signalCallback);
        mControlSignal.setLogCallBack(signalLog);
        mControlSignal.setPlatform(platform);
        url = params.get("wsurl");
        wsToken = params.get("wstoken");
        microphoneStatus = params.get("mic");
        cameraStatus = params.get("camera");
        zone = params.get("zone");
        osModel = params.get("osModel");
        language = params.get("language");
        regionCode = params.get("regionCode");
        signalVersion = params.get("version");
        menuOffParams = params.get("extraParams");
        CtsiLogging.d(TAG, "joinMeeting params: " + params.keySet());
        mControlSignal.init(platform, language, regionCode, zone, osModel, signalVersion, menuOffParams);
        mControlSignal.setLocalCameraMicrophoneStatus(cameraStatus, microphoneStatus);
        // Connects with the meeting number and the decimal user id; onConnectSuccess or
        // onConnectSuccessAndPrejoin then starts the engine join.
        mControlSignal.connect(no, String.valueOf(mUserId), url, wsToken);
        // The nickname is sent right after the connect request, and only when a display name was
        // given.
        if (!TextUtils.isEmpty(mDisplayName)) mControlSignal.modifyNickName(String.valueOf(mUserId), mDisplayName);
        return 0;
    }

    private void join(PanoMeeting.JoinParams joinParams) {
        // Runs on the executor. On OK it subscribes the meeting topic and the user's own topic,
        // which carry public and private messages, and queries the device rating; the result
        // reaches the handler in every case.
        mExecutor.execute(() -> {
            Constants.QResult qResult = mPanoMeeting.join(joinParams);
            CtsiLogging.d(TAG, "join meeting: " + joinParams.meetingId + ",result " + qResult + ", is host:" + mIsHost);
            if(qResult == Constants.QResult.OK && mPanoMeeting!=null) {
                mPanoMeeting.getMessageService().subscribe(joinParams.meetingId);
                mPanoMeeting.getMessageService().subscribe(String.valueOf(mUserId));
                mPanoMeeting.queryDeviceRating();
            }
            mMeetingEventHandler.onMeetingJoinResult(getQResult(qResult));
        });
    }

    @Override
    public void leaveMeeting(boolean end) {
        // end also closes the meeting for everyone through the signal. In both branches the engine
        // leave runs first, and its exceptions are caught, so the signal is still left.
        if (end) {
            CtsiLogging.d(TAG, "close meeting: " + mMeetingNumber);

            try {
                mPanoMeeting.leave();
            } catch (Exception e) {
                e.printStackTrace();
                CtsiLogging.d(TAG, "mPanoMeeting.leave(): error=" + e.getMessage());
            }

            if (mControlSignal != null) {
                mControlSignal.closeMeeting();
                mControlSignal.leave();
            }
        } else {
            CtsiLogging.d(TAG, "leaveMeeting:" + end);
            try {
                mPanoMeeting.leave();
            } catch (Exception e) {
                e.printStackTrace();
                CtsiLogging.d(TAG, "mPanoMeeting.leave(): error=" + e.getMessage());
            }
            if (mControlSignal != null)
                mControlSignal.leave();
        }

        // Both are reset so a later join starts with no meeting topic and no local stream.
        mMeetingNumber = "";
        mLocalVideoStreamId = -1;
    }

    @Override
    public void meetingReady() {
        // Queued on the executor, so sharing-state tasks queued earlier run first and their
        // batches land in the buffer that is replayed here. readyHandleCallback is called on the
        // signal here; joinMeeting enabled enableDeferCallback on it.
        mExecutor.execute(() -> {
            mMeetingReady = true;
            CtsiLogging.d(TAG, "set meetingReady");

            mControlSignal.readyHandleCallback();
            if (!sharingStatesList.isEmpty()) {
                for (MediaType.UserSharingState[] states : sharingStatesList) {
                    CtsiLogging.d(TAG, "meetingReady: onUserSharingStateChanged");
                    mMeetingMediaEventHandler.onUserSharingStateChanged(states);
                }

                sharingStatesList.clear();
            }
            mMeetingEventHandler.onPendingSignalEventExecuted();
        });
    }

    @Override
    public RtcViewRenderer createRtcViewRenderer(android.content.Context context, MediaType.ScalingType type, RendererEvents rendererEvents) {
        IVideoRender.ScalingType panoType;
        if (type == MediaType.ScalingType.SCALE_ASPECT_ADJUST) {
            panoType = IVideoRender.ScalingType.SCALE_ASPECT_ADJUST;
        } else {
            // For ScalingType.SCALE_ASPECT_FIT and ScalingType.SCALE_ASPECT_FILL same behavior
            panoType = IVideoRender.ScalingType.SCALE_ASPECT_FIT;
        }

        CtsiLogging.d(TAG, "createRtcViewRenderer scalingType=" + panoType);
        // Scaling is set before init; RendererEventsImpl holds only weak references to the surface
        // and to rendererEvents.
        RtcViewSurface vSurface = new RtcViewSurface(context);
        vSurface.setScalingType(panoType);
        vSurface.init(new RendererEventsImpl(vSurface, rendererEvents));
        return vSurface;
    }


    @Override
    public void releaseRtcViewRenderer(RtcViewRenderer vRenderer) {
        if (vRenderer == null)
            return;

        CtsiLogging.d(TAG, "releaseRtcViewRenderer");
        vRenderer.release();
    }

    @Override
    public CtsiWhiteboard getWhiteboard() {
        return mWhiteboard;
    }

    @Override
    public void startShareWhiteboard(boolean isEditable, boolean isNameShow) {

        long id = getMyUserId();
        CtsiLogging.buried(TAG, "startShareWhiteboard");

        // The whiteboard share is only requested from the signal; its start comes back through
        // onWhiteboardShareStart or onStartShareWhiteboardFailed.
        mControlSignal.startShareWhiteboard(isEditable, isNameShow);
    }

    @Override
    public void stopShareWhiteboard() {
        CtsiLogging.buried(TAG, "stopShareWhiteboard");
        // Uses the same stopShareMedia request as stopping a content share.
        mControlSignal.stopShareMedia();
    }

    @Override
    public void startScreen() {
        CtsiLogging.buried(TAG, "startScreen: startShareContent");
        // The engine share does not start here; onContentShareStart starts it once the signal
        // names this user as the sharer.
        mControlSignal.startShareContent(0, "", "", true, true);
    }

    @Override
    public void stopScreen() {
        CtsiLogging.buried(TAG, "stopScreen: stopShareMedia");
        // The signal is told first, then the engine sharing stops at once, without waiting for
        // onContentShareStop.
        mControlSignal.stopShareMedia();
        mPanoMeeting.getSharingService().stop();
    }

    @Override
    public void cleanMediaShare() {
        // Only the host sends the request; for anyone else the call does nothing.
        if (isMyselfHost()) {
            CtsiLogging.buried(TAG, "host cleanMediaShare");
            mControlSignal.cleanShareMedia();
        }
    }

    @Override
    public void startWireCastScreen() {
        CtsiLogging.buried(TAG, "startWireCastScreen:startShareContent");
        // Sends the same request as startScreen.
        mControlSignal.startShareContent(0, "", "", true, true);

    }

    @Override
    public void stopWireCastScreen() {
        CtsiLogging.buried(TAG, "stopWireCastScreen:stopShareMedia");
        // Only the signal is told; the engine sharing service is not stopped here, unlike in
        // stopScreen.
        mControlSignal.stopShareMedia();
    }

    @Override
    public CtsiConstants.RecordStatusType getRecordInfo() {
        return CtsiControlSignalParse.parseRecordStatusType(mControlSignal.getRecordInfo());
    }

    @Override
    public void startRecord() {
        CtsiLogging.d(TAG, "startRecord");
        // Each record control sends only for the host and returns nothing; the result arrives
        // through onSetRecordResult.
        if (isMyselfHost()) {
            mControlSignal.startRecord();
        }
    }

    @Override
    public void pauseRecord() {
        CtsiLogging.d(TAG, "pauseRecord");
        if (isMyselfHost()) {
            mControlSignal.pauseRecord();
        }
    }

    @Override
    public void resumeRecord() {
        CtsiLogging.d(TAG, "resumeRecord");
        if (isMyselfHost()) {
            mControlSignal.resumeRecord();
        }
    }

    @Override
    public void stopRecord() {
        CtsiLogging.d(TAG, "stopRecord");
        if (isMyselfHost()) {
            mControlSignal.stopRecord();
        }

    }

    @Override
    public void extendMeetingTime(long second) {
        CtsiLogging.d(TAG, "extendMeetingTime second=" +second);
        // Only the host sends the request; its outcome arrives through onMeetingExtendResult.
        if(isMyselfHost()) {
            mControlSignal.extendMeetingTime(second);
        }
    }

    @Override
    @Deprecated
    public boolean isSupportExtendMeeting() {
        boolean couldExtendMeeting = mControlSignal.getCouldExtendMeeting();
        CtsiLogging.d(TAG, "isSupportExtendMeeting="+couldExtendMeeting);
        return couldExtendMeeting;
    }

    @Override
    public long getMaxExtendSecond() {
        return mControlSignal.getMaxExtendSecond();
    }

    @Override
    public CtsiConstants.AccountType getAccountType() {
        CtsiLogging.d(TAG, "getAccountType");
        return CtsiConstants.AccountType.getByType(mControlSignal.getAccountType());
    }

    @Override
    public boolean isLongTermMeeting() {
        return mControlSignal.isLongTermMeeting();
    }

    @Override
    public void getMeetingDetail() {
        mControlSignal.getMeetingDetail ();
    }

    @Override
    public void SetCountDown(String action, String countType, int minutes, String scope) {
        mControlSignal.setCountDown(action, countType, minutes, scope);
    }

    @Override
    public void CleanCountDown() {
        mControlSignal.cleanCountDown();
    }

    @Override
    public void getServerTime(long traceId) {
        mControlSignal.getServerTime(traceId);
    }

    @Override
    public CtsiConstants.DeviceRating queryDeviceRating() {
        // The engine rating is mapped by its numeric value.
        return CtsiConstants.DeviceRating.getByType(mPanoMeeting.queryDeviceRating().getValue());
    }

    @Override
    public CtsiMeetingConfig.ShareAnnotationConfig getShareAnnotationConfig() {
        String jAnnotationConfig = mControlSignal.getAnnotationConfig();
        return CtsiControlSignalParse.parseShareAnnotationConfig(jAnnotationConfig);
    }

    @Override
    public void setShareAnnotationConfig(boolean isEditable, boolean isNameShow) {
        mControlSignal.setShareAnnotationConfig(isEditable, isNameShow);
    }

    @Override
    public CtsiConstants.QResult startSendAudio() {
        CtsiLogging.d(TAG, "startSendAudio");
        Constants.QResult qResult = mPanoMeeting.getAudioService().start();
        CtsiLogging.d(TAG, "startSendAudio:" + qResult.name());
        return getQResult(qResult);
    }

    @Override
    public CtsiConstants.QResult stopSendAudio() {
        Constants.QResult qResult = mPanoMeeting.getAudioService().stop();
        CtsiLogging.d(TAG, "stopSendAudio:" + qResult.name());
        // The closed microphone status is uploaded whatever the engine returned.
        mControlSignal.uploadMicrophoneStatus("close");
        return getQResult(qResult);
    }

    @Override
    public CtsiConstants.QResult muteMicrophone() {
        Constants.QResult qResult = mPanoMeeting.getAudioService().mute();
        CtsiLogging.d(TAG, "muteMicrophone:" + qResult.name());
        mControlSignal.uploadMicrophoneStatus("close");
        return getQResult(qResult);
    }

    @Override
    public CtsiConstants.QResult unmuteMicrophone() {
        Constants.QResult qResult = mPanoMeeting.getAudioService().unmute();
        CtsiLogging.d(TAG, "unmuteMicrophone:" + qResult.name());
        mControlSignal.uploadMicrophoneStatus("open");
        return getQResult(qResult);
    }

    private Constants.VideoProfileType getPanoProfile(CtsiConstants.VideoProfileType profileType) {
        // Standard is the default. SD480P is sent as Standard and HD4K as HD1080P, so for example
        // a 4K request subscribes or sends at 1080p.
        Constants.VideoProfileType result = Constants.VideoProfileType.Standard;

        switch (profileType) {
            case Low:
                result = Constants.VideoProfileType.Low;
                break;
            case Lowest:
                result = Constants.VideoProfileType.Lowest;
                break;
            case HD720P:
                result = Constants.VideoProfileType.HD720P;
                break;
            case Standard:
                result = Constants.VideoProfileType.Standard;
                break;
            case HD1080P:
                result = Constants.VideoProfileType.HD1080P;
                break;
            case SD480P:
                result = Constants.VideoProfileType.Standard;
                break;
            case HD4K:
                result = Constants.VideoProfileType.HD1080P;
                break;
            default:
                break;

        }
        return result;
    }

    @Override
    public CtsiConstants.QResult startSendVideo(RtcViewRenderer vRenderer, String deviceId, CtsiConstants.VideoProfileType profile, boolean flip) {
        CtsiLogging.d(TAG, "startSendVideo cameraId=" + deviceId +" rtcVideoConfig=" + profile + " sourceMirror=" + flip);
        // Always creates a fresh capture stream for deviceId before starting, replacing any stream
        // id held before.
        getLocalStream(deviceId);
        Constants.QResult panoResult = startCamera(vRenderer, profile, flip);
        // null means no capture stream exists, and it is reported as Failed.
        if(panoResult == null)
        {
            return CtsiConstants.QResult.Failed;
        }
        return getQResult(panoResult);

    }

    @Override
    @Deprecated
    public CtsiConstants.QResult startSendVideo(RtcViewRenderer vRenderer, CtsiConstants.VideoProfileType profile, boolean flip) {
        // Reuses the current stream and creates one with the front camera ("-1") only when none
        // exists.
        if (mLocalVideoStreamId < 0) {
            getLocalStream("-1");
        }

        Constants.QResult panoResult = startCamera(vRenderer, profile, flip);
        if(panoResult == null)
        {
            return CtsiConstants.QResult.Failed;
        }
        return getQResult(panoResult);
    }

    private Constants.QResult startCamera(RtcViewRenderer vRenderer, CtsiConstants.VideoProfileType profile, boolean flip) {
        RtcVideoConfig rtcVideoConfig = new RtcVideoConfig();
        rtcVideoConfig.profileType = getPanoProfile(profile);
        rtcVideoConfig.sourceMirror = flip;
        CtsiLogging.d(TAG, "startSendVideo sourceMirror=" +flip);
        // Without a stream the camera is reported closed to the signal and null returned, which
        // the callers turn into Failed.
        if(mLocalVideoStreamId < 0 ) {
            CtsiLogging.d(TAG, "startSendVideo mLocalVideoStreamId < 0 mLocalVideoStreamId="+ mLocalVideoStreamId + " return Failed.");
            mControlSignal.uploadCameraStatus("close", -1);
            return null;
        }

        // A null renderer detaches local rendering, while a renderer that is not an RtcView leaves
        // the binding unchanged.
        if (vRenderer == null) {
            mPanoMeeting.getVideoService().setLocalVideoRender(mLocalVideoStreamId, null);
        } else {
            if (vRenderer instanceof RtcView) {
                Constants.QResult setRenderQResult = mPanoMeeting.getVideoService().setLocalVideoRender(mLocalVideoStreamId, (RtcView) vRenderer);
                CtsiLogging.d(TAG, "setLocalVideoRender " + setRenderQResult.name());
                mLocalViewRenderer = (RtcView) vRenderer;
            }
        }

        // Video is started and then unmuted, and only the unmute result is returned; the start
        // result is only logged. isStartCamera is set whatever start returned, and
        // onVideoStartResult checks the result itself.
        Constants.QResult panoResult = mPanoMeeting.getVideoService().start(mLocalVideoStreamId, rtcVideoConfig);
        isStartCamera = true;
        CtsiLogging.d(TAG, "start video " + panoResult.name());
        panoResult = mPanoMeeting.getVideoService().unmute(mLocalVideoStreamId);
        CtsiLogging.d(TAG, "unmute video " + panoResult.name());

        Constants.QResult result = panoResult;
        CtsiLogging.d(TAG, "startSendVideo result:" + result + " mLocalVideoStreamId:" + mLocalVideoStreamId);
        return result;
    }

    @Override
    public CtsiConstants.QResult stopSendVideo() {
        CtsiLogging.d(TAG, "stopSendVideo");
        // Rendering is detached before the stream stops, and the camera is reported closed
        // whatever stop returned.
        mPanoMeeting.getVideoService().setLocalVideoRender(mLocalVideoStreamId, null);
        mLocalViewRenderer = null;
        Constants.QResult result = mPanoMeeting.getVideoService().stop(mLocalVideoStreamId);
        isStartCamera = false;
        CtsiLogging.d(TAG, "stopSendVideo: uploadCameraStatus close");
        mControlSignal.uploadCameraStatus("close", -1);
        CtsiLogging.d(TAG, "stopSendVideo result:" + result);
        return getQResult(result);
    }

    @Override
    public CtsiConstants.QResult muteCamera() {
        Constants.QResult qResult = mPanoMeeting.getVideoService().mute(mLocalVideoStreamId);
        CtsiLogging.d(TAG, "muteCamera:" + qResult.name());
        mControlSignal.uploadCameraStatus("close", -1);
        return getQResult(qResult);
    }

    @Override
    public CtsiConstants.QResult unmuteCamera() {
        Constants.QResult qResult = mPanoMeeting.getVideoService().unmute(mLocalVideoStreamId);
        CtsiLogging.d(TAG, "unmuteCamera:" + qResult.name());
        // The open status carries the local stream id so other clients know which stream to
        // subscribe.
        mControlSignal.uploadCameraStatus("open", mLocalVideoStreamId);
        return getQResult(qResult);
    }

    @Override
    public CtsiConstants.QResult subscribeAudio(long id) {
        Constants.QResult qResult = mPanoMeeting.getAudioService().subscribe(id);
        CtsiLogging.d(TAG, "subscribeAudio: " + id + ", " + qResult.name());
        return getQResult(qResult);
    }

    @Override
    public CtsiConstants.QResult openLoudspeaker(boolean on) {
        Constants.QResult qResult = mPanoMeeting.getAudioService().getAudioDeviceManager().setLoudspeakerStatus(on);
        CtsiLogging.d(TAG, "openLoudspeaker: " + on + ", " + qResult.name());
        return getQResult(qResult);
    }

    @Override
    public boolean isLoudspeakerOn() {
        boolean qResult = mPanoMeeting.getAudioService().getAudioDeviceManager().isLoudspeakerOn();
        CtsiLogging.d(TAG, "isLoudspeakerOn: " + qResult);
        return qResult;
    }

    @Override
    public void uploadLoudSpeakerStatus(boolean open) {
        CtsiLogging.d(TAG, "uploadLoudSpeakerStatus: " + open);
        mControlSignal.uploadSpeakerStatus(open ? "open" : "close");
    }

    @Override
    public int getPlayoutDeviceVolume() {
        return mPanoMeeting.getAudioService().getAudioDeviceManager().getPlayoutDeviceVolume();

    }

    @Override
    public void setPlayoutDeviceVolume(int level) {
        mPanoMeeting.getAudioService().getAudioDeviceManager().setPlayoutDeviceVolume(level);
    }

    @Override
    public CtsiConstants.QResult muteSpeaker(boolean mute) {
        Constants.QResult qResult = mPanoMeeting.getAudioService().getAudioDeviceManager().setPlayoutDataMuteStatus(mute);
        CtsiLogging.d(TAG, "setPlayoutDataMuteStatus:" + " isMute=" + mute +" QResult="+qResult);
        return getQResult(qResult);
    }

    @Override
    public CtsiConstants.QResult enableBluetoothDevice(boolean open) {
        // For enabling, the Bluetooth device is switched off first, so it is always turned off and
        // then on again.
        if (open) {
            // disable the Bluetooth device first before enabling it again
            mPanoMeeting.getAudioService().getAudioDeviceManager().enableBluetoothDevice(false);
        }
        Constants.QResult qResult = mPanoMeeting.getAudioService().getAudioDeviceManager().enableBluetoothDevice(open);
        CtsiLogging.d(TAG, "enableBluetoothDevice:"  + " enable="+ open +  " QResult="+qResult);
        return getQResult(qResult);
    }

    /**
     * Creates a new capture stream and stores its id. "-1" picks the first Front-position camera.
     * Any other id picks the device with exactly that id, otherwise the first device whose id
     * contains it as a substring, so "1" can also match "camera10". With no match, the first
     * listed device is used. An empty device list leaves the
     * stream id at -1.
     */
    private int getLocalStream(String cameraId) {
        CtsiLogging.buried(TAG, "getLocalStream start cameraId=" + cameraId);

        PanoVideo videoService = mPanoMeeting.getVideoService();
        RtcDeviceInfo[] captureDeviceList = videoService.getVideoDeviceManager().getCaptureDeviceList();
        // This first pass only logs every device with its position.
        for (RtcDeviceInfo rtcDeviceInfo : captureDeviceList) {
            Constants.VideoDevicePosition videoDevicePosition = videoService.getVideoDeviceManager().getDevicePosition(rtcDeviceInfo.deviceId);
            CtsiLogging.buried(TAG, "captureDeviceList RtcDeviceInfo id=" + rtcDeviceInfo.deviceId + ",name=" + rtcDeviceInfo.deviceName + ",devicePosition =" + videoDevicePosition);
        }
        if (captureDeviceList.length > 0) {
            String captureDeviceListId = "";

            for (RtcDeviceInfo rtcDeviceInfo : captureDeviceList) {
                if (rtcDeviceInfo == null) {
                    continue;
                }

                Constants.VideoDevicePosition videoDevicePosition = videoService.getVideoDeviceManager().getDevicePosition(rtcDeviceInfo.deviceId);
                //默认取前置
                if (cameraId.equalsIgnoreCase("-1")) {
                    if (videoDevicePosition == Constants.VideoDevicePosition.Front) {
                        captureDeviceListId = rtcDeviceInfo.deviceId;
                        break;
                    }
                } else {
                    if (rtcDeviceInfo.deviceId.equals(cameraId)) {
                        captureDeviceListId = rtcDeviceInfo.deviceId;
                        break;
                    }
                    // Keeps the first partial match but keeps scanning, so a later exact match
                    // still wins.
                    if (TextUtils.isEmpty(captureDeviceListId) && rtcDeviceInfo.deviceId.contains(cameraId)) {
                        captureDeviceListId = rtcDeviceInfo.deviceId;
                    }
                }

            }

            if (TextUtils.isEmpty(captureDeviceListId)) {
                captureDeviceListId = captureDeviceList[0].deviceId;
            }

            // A new stream is created on every call; the old id is simply overwritten.
            mLocalVideoStreamId = videoService.createStream(captureDeviceListId);
            CtsiLogging.buried(TAG, "getLocalStream  end mLocalVideoStreamId=" + mLocalVideoStreamId + ",targetDeviceId=" + captureDeviceListId);
            return mLocalVideoStreamId;
        }
        mLocalVideoStreamId = -1;
        CtsiLogging.buried(TAG, "get capture device list get null, or length = 0, return. mLocalVideoStreamId=" + mLocalVideoStreamId);
        return mLocalVideoStreamId;
    }

    @Override
    public CtsiConstants.QResult setLocalVideoRender(int streamId, RtcViewRenderer vRenderer) {
        Constants.QResult result = Constants.QResult.Failed;
        // A renderer that is not an RtcView returns Failed without calling the engine.
        if (vRenderer instanceof RtcView) {
            result = mPanoMeeting.getVideoService().setLocalVideoRender(streamId, (RtcView) vRenderer);
        }
        CtsiLogging.d(TAG, "setLocalVideoRender:" + streamId);
        return getQResult(result);
    }

    @Override
    public CtsiConstants.QResult setRemoteVideoRender(long userId, int streamId, RtcViewRenderer vRenderer) {
        Constants.QResult result = Constants.QResult.Failed;
        if (vRenderer instanceof RtcView) {
            result = mPanoMeeting.getVideoService().setRemoteVideoRender(userId, streamId, (RtcView) vRenderer);
        }
        CtsiLogging.d(TAG, "setRemoteVideoRender:" + userId);
        // The result comes from the engine only for an RtcView renderer; otherwise it is Failed.
        return getQResult(result);
    }

    @Override
    public boolean isAlreadySubscribe(long userId){
        if(mStreamInfoCaches != null) {
            // Only confirmed subscriptions count; a subscription still waiting for its first frame
            // returns false.
            return mStreamInfoCaches.containsKey(userId);
        }
        return false;
    }

    @Override
    public CtsiConstants.VideoProfileType getAlreadySubscribeStreamProfileType(long userId) {
        if(mStreamInfoCaches.containsKey(userId)) {
            return mStreamInfoCaches.get(userId);
        }
        return null;
    }

    @Override
    public CtsiConstants.QResult subscribeVideo(long id, int streamId, CtsiConstants.VideoProfileType profile) {
        Constants.VideoProfileType panoProfile = getPanoProfile(profile);
        Constants.QResult result = mPanoMeeting.getVideoService().subscribe(id, streamId, panoProfile);
        CtsiLogging.d(TAG, "subscribeVideo:" + id + ", type:" + panoProfile.name() + ", " + result.name());

        if(result == Constants.QResult.OK) {
            if (mStreamInfoCaches != null && mStreamInfoCaches.containsKey(id)) {
                mStreamInfoCaches.put(id, profile);
                mStreamIdInfoList.put(id, streamId);
                CtsiLogging.d(TAG, "mStreamInfoCaches.put : mStreamInfoCaches=" + mStreamInfoCaches.toString());
            } else {
                SubPendingStreamInfo subPendingStreamInfo = mSubPendingStreamMap.get(id);
                if(subPendingStreamInfo != null) {
                    subPendingStreamInfo.videoProfileType = profile;
                    subPendingStreamInfo.subCount = subPendingStreamInfo.subCount + 1;
                } else {
                    subPendingStreamInfo  = new SubPendingStreamInfo(profile, 1);
                    mSubPendingStreamMap.put(id, subPendingStreamInfo);
                }

                CtsiLogging.d(TAG, "subscribeVideo mSubPendingStreamMap=" + mSubPendingStreamMap.toString());
            }
        }
        return getQResult(result);
    }

    @Override
    public CtsiConstants.QResult unsubscribeVideo(long id, int streamId) {
        Constants.QResult result;
        CtsiLogging.d(TAG, " unsubscribeVideo:" + id + " streamId=" +streamId);
        // Engine unsubscribe happens only for other users; the local bookkeeping below runs in
        // both cases.
        if(id != mUserId)
        {
            CtsiLogging.d(TAG, " real unsubscribeVideo:" + id);
            result = mPanoMeeting.getVideoService().unsubscribe(id, streamId);
            CtsiLogging.d(TAG, "unsubscribeVideo:" + result.name());
        } else {
            // own stream is not unsubscribed at pano
            CtsiLogging.d(TAG, " myself stream, not unsubscribeVideo:" + id);
            result = Constants.QResult.OK;
        }

        // Removes the whole renderer set for this key together with the confirmed and pending
        // entries; mStreamIdInfoList keeps its entry.
        String key = getViewRenderKey(id, streamId);

        if(mRemoteVideoRenders != null) {
            mRemoteVideoRenders.remove(key);
            CtsiLogging.d(TAG, "mRemoteVideoRenders.remove : key=" + key);
        }

        if(mStreamInfoCaches!= null) {
            mStreamInfoCaches.remove(id);
            CtsiLogging.d(TAG, "mStreamInfoCaches.remove : key=" + id+", mStreamInfoCaches="+ mStreamInfoCaches.toString());
        }

        if(mSubPendingStreamMap != null) {
            mSubPendingStreamMap.remove(id);
            CtsiLogging.d(TAG, "unsubscribeVideo remove mSubPendingStreamMap=" + mSubPendingStreamMap.toString());
        }

        return getQResult(result);
    }

    @Override
    public CtsiConstants.QResult bindRender(long id, int streamId, RtcViewRenderer vRenderer) {
        // The local user always binds to the local capture stream, whatever streamId was passed.
        if(id == mUserId) {
            streamId = mLocalVideoStreamId;
        }

        // A renderer with stream id -1 is not recorded in the map but is still passed to the
        // engine.
        if (streamId != -1) {
            String key = getViewRenderKey(id, streamId);
            HashSet<RtcViewRenderer> viewRenderers;
            // Creates the set on the first bind of a key, so several views can share one stream.
            if (!mRemoteVideoRenders.containsKey(key)) {
                viewRenderers = new HashSet<>();
                mRemoteVideoRenders.put(key, viewRenderers);
            } else {
                viewRenderers = mRemoteVideoRenders.get(key);
            }

            viewRenderers.add(vRenderer);

            mRemoteVideoRenders.put(key, viewRenderers);

            CtsiLogging.d(TAG, "bindRender:"
                    + ",key=" + key
                    + ",viewRendererCount=" + viewRenderers.size());
        }

        final Constants.QResult result;
        CtsiLogging.d(TAG, "real bindRender:" + id);
        CtsiLogging.d(TAG, "bindRender: RemoteVideoRendersMsg = "+getRemoteVideoRendersMsg(mRemoteVideoRenders));
        // vRenderer must be an RtcView, since it is cast without a check.
        result = mPanoMeeting.getRenderService().bindRender(id, streamId, (RtcView) vRenderer);

        return getQResult(result);
    }

    @Override
    public CtsiConstants.QResult unbindRender(long id, int streamId, RtcViewRenderer vRenderer) {
        if(id == mUserId) {
            streamId = mLocalVideoStreamId;
        }

        CtsiLogging.d(TAG, "unbindRender: userId = " + id+" streamId="+ streamId);
        CtsiLogging.d(TAG, "unbindRender: start RemoteVideoRendersMsg = "+getRemoteVideoRendersMsg(mRemoteVideoRenders));

        String key = getViewRenderKey(id, streamId);

        // With stream id -1 the exact key is unknown, so the renderer is removed from every key of
        // this user, and the engine calls use the cached confirmed stream id when there is one.
        if(streamId == -1) {
            CtsiLogging.d(TAG, "unbindRender: streamId == -1 clearRendersMapWhenUserStreamNotFound");
            key = clearRendersMapWhenUserStreamNotValid(id, mRemoteVideoRenders,vRenderer);

            Integer cachedStreamId = mStreamIdInfoList.get(id);
           if(cachedStreamId != null) {
               streamId = cachedStreamId;
               CtsiLogging.d(TAG, "unbindRender: streamId == -1 get cachedStreamId="+cachedStreamId +" streamId="+streamId);
           }
        }

        CtsiLogging.d(TAG, "unbindRender: key=" + key);
        CtsiLogging.d(TAG, "unbindRender: before RemoteVideoRendersMsg = "+getRemoteVideoRendersMsg(mRemoteVideoRenders));

        if(key != null) {
            HashSet<RtcViewRenderer> viewRenderers = mRemoteVideoRenders.get(key);
            if (viewRenderers != null) {
                viewRenderers.remove(vRenderer);
                // When the last renderer goes, the stream is unsubscribed, which also removes the
                // key. For example, with two views bound to "12-3", the first unbind leaves one
                // and stores the set again, and the second calls unsubscribeVideo(12, 3).
                boolean contains = mRemoteVideoRenders.containsKey(key);
                int viewRenderSize = contains ? viewRenderers.size() : 0;
                if (viewRenderSize == 0) {
                    viewRenderers.clear();

                    unsubscribeVideo(id,streamId);

                    CtsiLogging.d(TAG, "unbindRender: last render  unsubscribeVideo"
                            + ",key=" + key
                            + ",viewRendererCount=" + viewRenderers.size());
                } else {
                    mRemoteVideoRenders.put(key, viewRenderers);
                }
                CtsiLogging.d(TAG, "unbindRender:"
                        + ",key=" + key
                        + ",viewRendererCount=" + viewRenderers.size());
            }
        }

        final Constants.QResult result;
        CtsiLogging.d(TAG, "real unbindRender:" + id);
        CtsiLogging.d(TAG, "unbindRender: after RemoteVideoRendersMsg = "+getRemoteVideoRendersMsg(mRemoteVideoRenders));

        // The engine unbind is called even when no key was found.
        result = mPanoMeeting.getRenderService().unbindRender(id, streamId, (RtcView) vRenderer);

        return getQResult(result);
    }


    /**
     * Matches keys whose user id part equals the decimal user id. Id 12 matches "12-1", but not
     * "112-3" or "5-12". The renderer is removed from every matching set. The key returned is the last match
     * in map iteration order, or null when nothing matched.
     */
    private String clearRendersMapWhenUserStreamNotValid(long id, ConcurrentHashMap<String, HashSet<RtcViewRenderer>> remoteVideoRenders, RtcViewRenderer vRenderer) {
        String key = null;

        if(remoteVideoRenders != null) {
            for (Map.Entry<String, HashSet<RtcViewRenderer>> entry : remoteVideoRenders.entrySet()) {
                String keyItem = entry.getKey();
                HashSet<RtcViewRenderer> viewRenderer = entry.getValue();
                if(keyItem.startsWith(id + "-")) {
                    if(viewRenderer != null) {
                        viewRenderer.remove(vRenderer);
                        key = keyItem;
                    }
                }
            }
        }

        return key;
    }

    @Override
    public void clearUselessStream() {
        if(mRemoteVideoRenders != null) {
            // Iterates a copy because unsubscribeVideo removes entries from the live map.
            HashMap<String, HashSet<RtcViewRenderer>> copyMap = new HashMap<>(mRemoteVideoRenders);
            int size = copyMap.size();
            if(size == 0) {
                return;
            }

            for(Map.Entry<String,HashSet<RtcViewRenderer>> item: copyMap.entrySet()) {
                String key = item.getKey();
                HashSet<RtcViewRenderer> viewRenderer = item.getValue();
                // Only keys whose set is null or empty are unsubscribed.
                if(viewRenderer == null || viewRenderer.size() == 0) {
                    // Splits at the first hyphen, so "12-3" gives user 12 and stream 3, and
                    // "12--1" gives user 12 and stream -1.
                    int hyphenIndex = key.indexOf("-");
                    String userStr = key.substring(0, hyphenIndex);
                    long id = Long.parseLong(userStr);
                    String subStreamIdStr = key.substring(hyphenIndex + 1);
                    int streamId = Integer.parseInt(subStreamIdStr);

                    // resolve the real stream id when the key holds -1
                    if(streamId == -1) {
                        // A -1 stream is replaced by the user's first engine stream, or stays -1
                        // when the engine lists none.
                        CtsiMeeting.VideoStreamInfo[] videoStreamList = getVideoStreamList(id);
                        if(videoStreamList != null && videoStreamList.length != 0) {
                            streamId = videoStreamList[0].streamId;
                        }
                    }

                    CtsiLogging.d(TAG, "clearUselessStream: unsubscribeVideo -> userId=" +id +" streamId="+ streamId);

                    unsubscribeVideo(id, streamId);
                }
            }

            copyMap.clear();
        }
    }

    @Override
    public void attemptUnsubscribePendingStream(long userId) {
        if(mSubPendingStreamMap != null) {
            SubPendingStreamInfo pendingStreamInfo = mSubPendingStreamMap.get(userId);
            // Acts only when exactly one subscribe is pending for the user, and unsubscribes that
            // user's first engine stream.
            if(pendingStreamInfo != null && pendingStreamInfo.subCount == 1) {
                CtsiMeeting.VideoStreamInfo[] videoStreamList = getVideoStreamList(userId);
                if(videoStreamList != null && videoStreamList.length != 0)
                {
                    int streamId = videoStreamList[0].streamId;

                    CtsiLogging.d(TAG, "attemptUnsubscribePendingStream: unsubscribeVideo -> userId=" +userId +" streamId="+ streamId);

                    unsubscribeVideo(userId, streamId);
                }
            }
        }
    }


    private  String getViewRenderKey(long id, int streamId) {
        // The decimal user id and stream id joined by a hyphen, so user 12 with stream -1 gives
        // "12--1".
        return id+"-"+streamId;
    }
    /**
     * Builds a log-only summary such as "12-3 -> viewCount=2; " for each key.
     */
    private String getRemoteVideoRendersMsg(ConcurrentHashMap<String, HashSet<RtcViewRenderer>> remoteVideoRenders) {
        StringBuilder sb = new StringBuilder();
        if(remoteVideoRenders != null) {
            for (Map.Entry<String, HashSet<RtcViewRenderer>> entry : remoteVideoRenders.entrySet()) {
                HashSet<RtcViewRenderer> value = entry.getValue();
                String hashViewMsg = "null";
                if(value != null) {
                    hashViewMsg = entry.getKey()+" -> viewCount="+value.size();
                } else {
                    hashViewMsg = entry.getKey()+" -> null";
                }
                sb.append(hashViewMsg).append("; ");
            }
        }

        return sb.toString();
    }


    @Override
    public CtsiMeeting.VideoStreamInfo[] getVideoStreamList(long id) {
        // Returns null when the engine has no list for the user; states are mapped by enum name,
        // so both enums must use the same names.
        PanoVideo.VideoStreamInfo[] videoStreamList = mPanoMeeting.getVideoService().getVideoStreamList(id);
        if (videoStreamList == null) {
            CtsiLogging.w(TAG, "get video stream list null, user id " + id);
            return null;
        }

        CtsiMeeting.VideoStreamInfo[] streamInfo = new CtsiMeeting.VideoStreamInfo[videoStreamList.length];
        for (int i = 0; i < videoStreamList.length; i++) {
            streamInfo[i] = new CtsiMeeting.VideoStreamInfo();
            streamInfo[i].streamId = videoStreamList[i].streamId;
            streamInfo[i].state = Enum.valueOf(CtsiConstants.MediaState.class, videoStreamList[i].state.name());
            CtsiLogging.d(TAG, "getVideoStreamList:" + id + ", id " + streamInfo[i].streamId + ", state " + streamInfo[i].state.name());
        }

        return streamInfo;
    }

    @Override
    public CtsiConstants.QResult switchCamera() {
        Constants.QResult qResult = mPanoMeeting.getVideoService().switchCamera(mLocalVideoStreamId);
        CtsiLogging.d(TAG, "switchCamera:" + qResult.name());
        return getQResult(qResult);
    }

    @Override
    public CtsiConstants.AudioDevice getSelectedAudioDevice() {
        Constants.AudioDevice qResult = mPanoMeeting.getAudioService().getAudioDeviceManager().getSelectedAudioDevice();
        CtsiLogging.d(TAG, "getSelectedAudioDevice:" + qResult.name());
        return Enum.valueOf(CtsiConstants.AudioDevice.class, qResult.name());
    }

    @Override
    public CtsiConstants.QResult setRemoteScreenRender(long id, RtcViewRenderer vRenderer) {
        final Constants.QResult qResult;
        qResult = mPanoMeeting.getSharingService().setRemoteScreenRender(id, (RtcView) vRenderer);
        CtsiLogging.d(TAG, "setRemoteScreenRender:" + id + ", " + qResult.name());

        return getQResult(qResult);
    }

    @Override
    public CtsiConstants.QResult subscribeShareVideo(long id) {
        Constants.QResult qResult = mPanoMeeting.getSharingService().subscribe(id);
        CtsiLogging.d(TAG, "subscribeShareVideo:" + id + ", " + qResult.name());
        // The user becomes pending unless its share stream is already confirmed;
        // onFirstSharingFrameRendered confirms it later.
        if (mSubscribedShareStreamUserId == null || mSubscribedShareStreamUserId != id) {
            mPendingShareStreamUserId = id;
            CtsiLogging.d(TAG, "subscribeShareVideo: mPendingShareStreamUserId=" + id);
        }

        return getQResult(qResult);
    }

    @Override
    public CtsiConstants.QResult unsubscribeShareVideo(long id) {
        final Constants.QResult qResult;
        qResult = mPanoMeeting.getSharingService().unsubscribe(id);
        CtsiLogging.d(TAG, "unsubscribeShareVideo:" + id + ", " + qResult.name());
        // Both ids are cleared whatever id was passed and whatever the engine returned.
        mSubscribedShareStreamUserId = null;
        mPendingShareStreamUserId = null;
        CtsiLogging.d(TAG, "unsubscribeShareVideo: mSubscribedShareStreamUserId = null && mPendingShareStreamUserId = null");
        return getQResult(qResult);
    }

    @Override
    public boolean isAlreadySubscribeShareStream(long id) {
      return  mSubscribedShareStreamUserId != null && mSubscribedShareStreamUserId == id;
    }

    @Override
    public long getAlreadySubscribedShareId() {
        if(mSubscribedShareStreamUserId == null) {
            // -1 means no share stream has rendered since the last subscribe.
            return -1;
        }

        return mSubscribedShareStreamUserId;
    }

    @Override
    public void setMeetingCallback(CtsiMeetingEventHandler handler) {
        // null installs an EventHandlerReserve instead of storing null.
        if (handler == null) {
            mMeetingEventHandler = new EventHandlerReserve();
        } else {
            mMeetingEventHandler = handler;
        }
    }

    @Override
    public void setMediaCallback(CtsiMeetingMediaEventHandler handler) {
        if (handler == null) {
            // null installs an EventHandlerReserve instead of storing null.
            mMeetingMediaEventHandler = new EventHandlerReserve();
        } else {
            mMeetingMediaEventHandler = handler;
        }
    }

    @Override
    public void setAudioIndicator(RtcAudioIndicator indicator) {
        // indicator must not be null, since toString is called on it before anything else.
        CtsiLogging.d(TAG, "setAudioIndicator:" + indicator.toString());
        mAudioIndicator = indicator;

        // Wraps the caller's indicator; null or empty level batches are not forwarded, and each
        // level is copied field by field.
        mPanoMeeting.getAudioService().setAudioIndicator(new video.pano.meet.api.RtcAudioIndicator() {
            @Override
            public void onUserAudioLevel(RtcAudioLevel[] audioLevels) {
                if (audioLevels != null && audioLevels.length != 0) {
                    MediaType.RtcAudioLevel[] rtcAudioLevels = new MediaType.RtcAudioLevel[audioLevels.length];
                    for (int i = 0; i < audioLevels.length; i++) {
                        rtcAudioLevels[i] = new MediaType.RtcAudioLevel();
                        rtcAudioLevels[i].level = audioLevels[i].level;
                        rtcAudioLevels[i].userId = audioLevels[i].userId;
                        rtcAudioLevels[i].active = audioLevels[i].active;
                    }

                    indicator.onUserAudioLevel(rtcAudioLevels);
                }
            }
        });
    }

    @Override
    public void setMeetStatsCallback(MeetingStatsListener handler) {
        if (handler == null) {
            // null installs a no-op listener, so stats callbacks never receive a null listener.
            mMeetingStatsListener = new MeetingStatsListener() {
            };
        } else {
            mMeetingStatsListener = handler;
        }
    }

    @Override
    public void setMessageCallback(CtsiMeetingMessageEventHandler handler) {
        if (handler == null) {
            // null installs a no-op handler, so message callbacks never receive a null handler.
            mMessageEventHandler = new CtsiMeetingMessageEventHandler(){};
        } else {
            mMessageEventHandler = handler;
        }
    }

    @Override
    public void sendPublicMessage(byte[] message) {
        // The payload is cached under the new id before publishing, so a failure reported right
        // away can still find it.
        ++mMsgRequestId;
        mSendMessageCacheMap.put(mMsgRequestId, message);
        mPanoMeeting.getMessageService().publish(mMeetingNumber, message, mMsgRequestId);
    }

    @Override
    public void sendPrivateMessage(long receiverId, byte[] message) {
        // Private messages use request id 0, which is never a cache key, so their failures are not
        // passed back.
        mPanoMeeting.getMessageService().publish(String.valueOf(receiverId), message, 0);
    }

    @Override
    public long getShareContentUserId() {
        return shareContentUserId;
    }

    @Override
    public long getShareWhiteboardUserId() {
        return shareWhiteUserId;
    }

    @Override
    public CtsiMeetingConfig getMeetingConfig() {
        // Parsed again from the signal on every call rather than taken from the stored
        // meetingConfig.
        String jConfig = mControlSignal.getMeetingConfig();
        return CtsiControlSignalParse.parseMeetingConfig(jConfig);
    }

    @Override
    public CtsiConstants.QResult setHost(long id) {
        CtsiLogging.d(TAG, "setHost:" + id);
        mControlSignal.setHost(String.valueOf(id));
        // Signal commands like this return OK at once; the real outcome comes later through the
        // signal callbacks.
        return CtsiConstants.QResult.OK;
    }

    @Override
    public void startShareAnnotation() {
        CtsiLogging.buried(TAG, "startShareAnnotation");
        mControlSignal.startShareAnnotation();
    }

    @Override
    public void stopShareAnnotation() {
        CtsiLogging.buried(TAG, "stopShareAnnotation");
        mControlSignal.stopShareAnnotation();
    }

    @Override
    public CtsiConstants.QResult muteUser(long id) {
        mControlSignal.muteMicrophone(String.valueOf(id));
        return CtsiConstants.QResult.OK;
    }

    @Override
    public CtsiConstants.QResult unmuteUser(long id) {
        mControlSignal.requestOpenMicrophone(String.valueOf(id));
        return CtsiConstants.QResult.OK;
    }

    @Override
    public CtsiConstants.QResult muteAllUser() {
        mControlSignal.muteMicrophoneAll();
        return CtsiConstants.QResult.OK;
    }

    @Override
    public CtsiConstants.QResult unmuteAllUser() {
        mControlSignal.unMuteMicrophoneAll();
        return CtsiConstants.QResult.OK;
    }

    private Constants.QResult sendCommand(long userId, String command, byte[] data) {
        // null data is sent as an empty array.
        if (data == null)
            data = new byte[0];

        return mPanoMeeting.getMessageService().sendCommand(userId, command, data, 0);
    }

    @Override
    public CtsiConstants.QResult muteUserVideo(long id) {
        mControlSignal.muteCamera(String.valueOf(id));
        return CtsiConstants.QResult.OK;
    }

    @Override
    public CtsiConstants.QResult unmuteUserVideo(long id) {
        mControlSignal.requestOpenCamera(String.valueOf(id));
        return CtsiConstants.QResult.OK;
    }

    @Override
    public CtsiConstants.QResult updateUserName(long id, String newName) {
        // The local user's rename goes through updateMyUserName so the engine name changes as
        // well.
        if(id == mUserId) {
            return updateMyUserName(newName);
        }

        CtsiLogging.d(TAG, "updateUserName:" + id + ", " + newName);
        mControlSignal.modifyNickName(String.valueOf(id), newName);
        return CtsiConstants.QResult.OK;
    }

    @Override
    public void setHandsUp(boolean isUp) {
        CtsiLogging.d(TAG, "setHandsUp:" + isUp);
        mControlSignal.setHandsUp(isUp);
    }

    @Override
    public int getUserCount() {
        return mPanoMeeting.getUserCount();
    }

    @Override
    public CtsiMeeting.UserInfo getUserInfo(long userId) {
        // Returns null while the engine does not list the user; onLayoutCellStatusChanged uses
        // that to decide whether to cache.
        PanoMeeting.UserInfo userInfo = mPanoMeeting.getUser(userId);
        if (userInfo == null) {
            CtsiLogging.d(TAG, "getUserInfo：" + userId + " get null");
            return null;
        }
        return getUserInfo(userInfo);
    }

    @Override
    public CtsiMeeting.UserInfo[] getUserInfoList() {
        PanoMeeting.UserInfo[] userInfoList = mPanoMeeting.getUserList();
        if (userInfoList == null) {
            CtsiLogging.w(TAG, "getUserInfoList get null");
            return null;
        }

        CtsiMeeting.UserInfo[] userInfos = new CtsiMeeting.UserInfo[userInfoList.length];
        for (int i = 0; i < userInfoList.length; i++) {
            userInfos[i] = getUserInfo(userInfoList[i]);
        }
        return userInfos;
    }

    @Override
    public CtsiMeeting.UserInfo getMyUserInfo() {
        CtsiLogging.d(TAG, "getMyUserInfo:" + mUserId);
        return getUserInfo(mUserId);
    }

    @Override
    public CtsiMeeting.UserInfo getCheckedUserInfo(long id) {
        return getCheckedUserInfo(getUserInfo(id));
    }

    @Override
    public CtsiMeeting.UserInfo getCheckedUserInfo(CtsiMeeting.UserInfo userInfo) {
        CtsiLogging.d(TAG, "getCheckedUserInfo before userInfo="+userInfo);
        if(userInfo == null)
        {
            return null;
        }
        // The local user's state is returned as the engine reports it. For others, the passed
        // object is changed in place: the signal's camera and microphone Open give Start, anything
        // else Stop.
        if (userInfo.userId == mUserId) {
            return userInfo;
        }

        CtsiMember member = getMember(userInfo.userId);
        if (member == null) {
            CtsiLogging.d(TAG, "memberInfo 为空");
            return userInfo;
        }

        userInfo.videoState = member.camera == CtsiMember.MediaStatus.Open ? CtsiConstants.MediaState.Start : CtsiConstants.MediaState.Stop;
        userInfo.audioState = member.microphone == CtsiMember.MediaStatus.Open ? CtsiConstants.MediaState.Start : CtsiConstants.MediaState.Stop;
        CtsiLogging.d(TAG, "getCheckedUserInfo after userInfo="+userInfo);
        return userInfo;
    }

    @Override
    public boolean isMyselfHost() {
        // getMeetingHostUserId gives 0 when the host is unknown.
        return mUserId == getMeetingHostUserId();
    }

    @Override
    public long getMyUserId() {
        return mUserId;
    }

    @Override
    public String getMeetingNumber() {
        CtsiLogging.d(TAG, "getMeetingNumber:" + mMeetingNumber);
        return mMeetingNumber;
    }

    @Override
    public CtsiConstants.State getMeetingState() {
        PanoMeeting.State state = mPanoMeeting.getMeetingState();
        CtsiLogging.d(TAG, "getMeetingState:" + state.name());
        // Engine states are mapped by numeric value through EnumsUtil.
        return EnumsUtil.valueOf(CtsiConstants.State.class, state.getValue());
    }

    @Override
    public  CtsiConstants.MediaServerState getMeetingMediaServerState() {
        Constants.MediaServerState mediaServerState = mPanoMeeting.getMediaServerState();
        CtsiLogging.d(TAG, "getMeetingMediaServerState:" + mediaServerState.name());
        return EnumsUtil.valueOf(CtsiConstants.MediaServerState.class, mediaServerState.getValue());
    }

    @Override
    public boolean isMeetingHost(long id) {
        boolean result = id == getMeetingHostUserId();
        CtsiLogging.d(TAG, "isMeetingHost:" + id + ":" + result);
        return result;
    }

    @Override
    public long getMeetingHostUserId() {
        // 0 without a signal; otherwise the cached mHostId, then the signal's host id, with 0 for
        // a null or non-numeric value.
        if (mControlSignal == null) {
            return 0;
        }

        if (mHostId != -1) {
            return mHostId;
        }

        String hostId = mControlSignal.getHostId();
        if (hostId == null) {
            return 0;
        }

        CtsiLogging.d(TAG, "getMeetingHostUserId:" + hostId);
        try {
            return Long.parseLong(hostId);
        } catch (NumberFormatException e) {
            CtsiLogging.e(TAG, "getMeetingHostUserId invalid:" + hostId);
        }

        return 0;
    }

    @Override
    public boolean isMemberHandsUp(long id) {
        String memberInfo = mControlSignal.getMember(String.valueOf(id));
        // A member the signal cannot describe counts as not raising a hand.
        CtsiMember member = CtsiControlSignalParse.parseMember(memberInfo);
        if (member == null) {
            return false;
        }

        return member.handsUp;
    }

    @Override
    public List<CtsiMember> getAllMembers() {
        String members = mControlSignal.getMembers();
        List<CtsiMember> memberList = CtsiControlSignalParse.parseMembers(members);
        // A failed parse yields an empty list instead of null.
        if (memberList != null) {
            CtsiLogging.d(TAG, "getAllMembers size:" + memberList.size());
        } else {
            CtsiLogging.e(TAG, "getAllMembers is null.");
            memberList = new ArrayList<>();
        }
        return memberList;
    }

    @Override
    public String getAllMembersJsonString() {
        String members = mControlSignal.getMembers();
        CtsiLogging.d(TAG, "getAllMembersJsonString:" + members);
        return members;
    }

    @Override
    public List<CtsiMember> getOnlineMembers() {
        String members = mControlSignal.getOnlineMembers();
        List<CtsiMember> memberList = CtsiControlSignalParse.parseMembers(members);
        // A failed parse yields an empty list instead of null.
        if (memberList != null) {
            CtsiLogging.d(TAG, "getOnlineMembers size:" + memberList.size());
        } else {
            CtsiLogging.e(TAG, "getOnlineMembers is null.");
            memberList = new ArrayList<>();
        }
        return memberList;
    }

    @Override
    public CtsiMember getMember(long id) {
        String memberInfo = mControlSignal.getMember(String.valueOf(id));
        return CtsiControlSignalParse.parseMember(memberInfo);
    }

    @Override
    public String getMemberJsonString(long id) {
        String memberInfo = mControlSignal.getMember(String.valueOf(id));
        CtsiLogging.d(TAG, "getMemberJsonString:" + memberInfo);
        return memberInfo;
    }

    @Override
    public long getMemberCount() {
        return mControlSignal.getMemberCount();
    }

    @Override
    public long getOnlineMemberCount() {
        return mControlSignal.getOnlineMemberCount();
    }

    @Override
    public boolean isFocusUser(long id) {
        return mControlSignal.isFocusUser(String.valueOf(id));
    }

    @Override
    public boolean isSpeakerUser(long id) {
        return mControlSignal.isSpeakerUser(String.valueOf(id));
    }

    @Override
    public long getSpeakerId() {
        String speakerId = mControlSignal.getSpeakerId();
        // getId gives 0 when the signal has no speaker or a non-numeric id.
        return getId(speakerId);
    }

    @Override
    public long getFocusId() {
        String focusId = mControlSignal.getFocusId();
        // getId gives 0 when the signal has no focus user or a non-numeric id.
        return getId(focusId);
    }

    @Override
    public void addMemberToContacts(long[] ids) {
        // null ids send nothing; otherwise the ids go to the signal as a JSON member list.
        if (ids == null)
            return;

        CtsiLogging.d(TAG, "addMemberToContacts:" + ids.length);
        String memberJson = CtsiControlSignalParse.genMembersJson(ids);
        mControlSignal.addMemberToContacts(memberJson);
    }

    @Override
    public void searchMember(String key) {
        CtsiLogging.d(TAG, "searchMember:" + key);
        mControlSignal.searchMember(key);
    }

    @Override
    public void searchWaitingRoomMember(String key) {
        CtsiLogging.d(TAG, "searchMember:" + key);
        mControlSignal.searchWaitingRoomMember(key);
    }

    @Override
    public CtsiConstants.QResult updateMyUserName(String userName) {
        // The engine is renamed first, and the signal is told whatever the engine returned.
        Constants.QResult qResult = mPanoMeeting.updateUserName(userName);
        CtsiLogging.d(TAG, "updateMyUserName:" + userName + ", " + qResult.name());
        mControlSignal.modifyNickName(String.valueOf(mUserId), userName);
        return getQResult(qResult);
    }

    @Override
    public void setFocusLayout(long id) {
        CtsiLogging.d(TAG, "setFocusLayout:" + id);
        mControlSignal.setFocusLayout(String.valueOf(id));
    }

    @Override
    public void setSpeakerLayout(long id, boolean isPip) {
        CtsiLogging.d(TAG, "SetSpeakerLayout:" + id + ", apply " + isPip);
        mControlSignal.setSpeakerLayout(String.valueOf(id), isPip);
    }

    @Override
    public void cancelSpeakerLayout() {
        CtsiLogging.d(TAG, "cancelSpeakerLayout");
        mControlSignal.cancelSpeakerLayout();
    }

    @Override
    public void cancelFocusLayout() {
        CtsiLogging.d(TAG, "cancelFocusLayout");
        mControlSignal.cancelFocusLayout();
    }

    @Override
    public void cleanHandsUp(long id, boolean isFail) {
        CtsiLogging.d(TAG, "CleanHandsUp:" + id + ", reject " + isFail);
        mControlSignal.cleanHandsUp(String.valueOf(id), isFail);
    }

    @Override
    public void cleanAllHandsUp() {
        CtsiLogging.d(TAG, "CleanAllHandsUp");
        mControlSignal.cleanHandsUpAll();
    }

    @Override
    public CtsiConstants.QResult expelUser(long id, boolean addToBlackList) {
        CtsiLogging.d(TAG, "expelUser:" + id + ",add to blacklist " + addToBlackList);
        mControlSignal.removeMember(String.valueOf(id), addToBlackList);
        return CtsiConstants.QResult.OK;
    }

    @Override
    public CtsiConstants.QResult lock() {
        Constants.QResult qResult = mPanoMeeting.lock();
        CtsiLogging.d(TAG, "lock:" + qResult.name());
        return getQResult(qResult);
    }

    @Override
    public CtsiConstants.QResult unlock() {
        Constants.QResult qResult = mPanoMeeting.unlock();
        CtsiLogging.d(TAG, "unlock:" + qResult.name());
        return getQResult(qResult);
    }

    @Override
    public void setMeetingTitle(String title) {
        CtsiLogging.d(TAG, "setMeetingTitle:" + title);
        mControlSignal.setTitle(title);
    }

    @Override
    public void setSharePermission(CtsiMeetingConfig.OperatePermission permission) {
        CtsiLogging.d(TAG, "setSharePermission:" + permission.getValue());
        // Each setter builds a JSON request from an operation type and either a permission or a
        // flag, then sends it with setMeetingConfig; the new config returns through
        // onMeetingConfigUpdate.
        String json = CtsiControlSignalParse.genPermissionJson(CtsiControlSignalParse.OperateType.Share, permission, false);
        mControlSignal.setMeetingConfig(json);
    }

    @Override
    public void setInvitePermission(CtsiMeetingConfig.OperatePermission permission) {
        CtsiLogging.d(TAG, "setInvitePermission:" + permission.getValue());
        String json = CtsiControlSignalParse.genPermissionJson(CtsiControlSignalParse.OperateType.Invite, permission, false);
        mControlSignal.setMeetingConfig(json);
    }

    @Override
    public void setChatPermission(CtsiMeetingConfig.ChatPermission permission) {
        CtsiLogging.d(TAG, "setChatPermission:" + permission.getValue());
        String json = CtsiControlSignalParse.genPermissionJson(CtsiControlSignalParse.OperateType.Chat, permission, false);
        mControlSignal.setMeetingConfig(json);
    }

    @Override
    public void setAllowJoinBeforeHost(boolean allow) {
        CtsiLogging.d(TAG, "setAllowJoinBeforeHost:" + allow);
        String json = CtsiControlSignalParse.genPermissionJson(CtsiControlSignalParse.OperateType.JoinBeforeHost, null, allow);
        mControlSignal.setMeetingConfig(json);
    }

    @Override
    public void setOpenMicBySelf(boolean open) {
        CtsiLogging.d(TAG, "setOpenMicBySelf:" + open);
        String json = CtsiControlSignalParse.genPermissionJson(CtsiControlSignalParse.OperateType.OpenMic, null, open);
        mControlSignal.setMeetingConfig(json);
    }

    @Override
    public void setCloseMicWhenJoin(boolean close) {
        CtsiLogging.d(TAG, "setCloseMicWhenJoin:" + close);
        String json = CtsiControlSignalParse.genPermissionJson(CtsiControlSignalParse.OperateType.CloseMic, null, close);
        mControlSignal.setMeetingConfig(json);
    }

    @Override
    public void setJoinPermission(CtsiMeetingConfig.AllowJoinPermission permission) {
        CtsiLogging.d(TAG, "setJoinPermission:" + permission);
        String json = CtsiControlSignalParse.genPermissionJson(CtsiControlSignalParse.OperateType.Join, permission, false);
        mControlSignal.setMeetingConfig(json);
    }

    @Override
    public void setWaitingRoomEnable(boolean enable) {
        CtsiLogging.d(TAG, "setWaitingRoomEnable:" + enable);
        String json = CtsiControlSignalParse.genPermissionJson(CtsiControlSignalParse.OperateType.WaitingEnable, null, enable);
        mControlSignal.setMeetingConfig(json);
    }

    @Override
    public CtsiConstants.QResult sendFeedback(CtsiConstants.FeedbackInfo info) {
        // Fields are copied one to one; a type not listed below stays Unknown.
        PanoMeeting.FeedbackInfo panoFeedbackInfo = new PanoMeeting.FeedbackInfo();
        panoFeedbackInfo.contact = info.contact;
        panoFeedbackInfo.extraInfo = info.extraInfo;
        panoFeedbackInfo.description = info.description;
        panoFeedbackInfo.productName = info.productName;
        panoFeedbackInfo.uploadLogs = info.uploadLogs;
        panoFeedbackInfo.type = Constants.FeedbackType.Unknown;
        switch (info.type) {
            case Audio:
                panoFeedbackInfo.type = Constants.FeedbackType.Audio;
                break;
            case Video:
                panoFeedbackInfo.type = Constants.FeedbackType.Video;
                break;
            case General:
                panoFeedbackInfo.type = Constants.FeedbackType.General;
                break;
            case Whiteboard:
                panoFeedbackInfo.type = Constants.FeedbackType.Whiteboard;
                break;
            case Sharing:
                panoFeedbackInfo.type = Constants.FeedbackType.Sharing;
                break;
            default:
                break;
        }

        return getQResult(mPanoMeeting.sendFeedback(panoFeedbackInfo));
    }

    @Override
    public void startAudioDump(String fileName, long size) {
        mPanoMeeting.getAudioService().startDump(fileName, size);
    }

    @Override
    public void stopAudioDump() {
        mPanoMeeting.getAudioService().stopDump();
    }

    @Override
    public void broadcastMessage(String message) {
        mControlSignal.broadcastMessage(message);
    }

    @Override
    public long getVoteAmount() {
        return mControlSignal.getVoteAmount();
    }

    @Override
    public String getVoteMeetingId() {
        return mControlSignal.getMeetingId();
    }

    @Override
    public boolean isAnonymous() {
        return mControlSignal.isAnonymous();
    }

    @Override
    public void setRtcVideoProcessor(final RtcVideoProcessor vProcessor, RtcVideoProcessor.Config config) {
        // A null processor detaches any external processor from the local stream, using a default
        // config.
        if (vProcessor == null) {
            mPanoMeeting.getVideoService().setExternalProcessor(mLocalVideoStreamId, null, new RtcVideoTextureProcessor.Config());
            return;
        }

        RtcVideoTextureProcessor.Config panoConfig = new RtcVideoTextureProcessor.Config();
        panoConfig.withYuv = config.withYuv;
        // TextureOES is kept, and any other texture type is sent as Texture2D.
        if (config.textureType == CtsiConstants.TextureType.TextureOES) {
            panoConfig.textureType = Constants.TextureType.TextureOES;
        } else {
            panoConfig.textureType = Constants.TextureType.Texture2D;
        }
        // Frames and GL release calls are passed to the caller's processor, and its return value
        // goes straight back to the engine.
        mPanoMeeting.getVideoService().setExternalProcessor(mLocalVideoStreamId, new RtcVideoTextureProcessor() {
            @Override
            public int onVideoFrame(int textureId, int width, int height, int rotate, byte[] data) {
                return vProcessor.onVideoFrame(textureId, width, height, rotate, data);
            }

            @Override
            public void releaseOnGlThread() {
                vProcessor.releaseOnGlThread();
            }
        }, panoConfig);
    }

    @Override
    public String getWaitingRoomInfo() {
        return mControlSignal.getWaitingRoomInfo();
    }

    @Override
    public String getWaitingMembers() {
        return mControlSignal.getWaitingMembers();
    }

    @Override
    public long getWaitingMemberCount() {
        return mControlSignal.getWaitingMemberCount();
    }

    @Override
    public void removeWaitingMember(String nid, int removeSubCall) {
        CtsiLogging.d(TAG, "removeWaitingMember");
        mControlSignal.removeWaitingMember(nid, removeSubCall);
    }

    @Override
    public void cleanWaitingRoom(int operation, int removeSubCall) {
        CtsiLogging.d(TAG, "cleanWaitingRoom");
        // Cleaning the waiting room always sends 0 as the third argument.
        mControlSignal.cleanWaitingRoom(operation, removeSubCall, 0);
    }

    @Override
    public void allowWaitingMemberJoinMeeting(String nid, int alwaysAllow) {
        CtsiLogging.d(TAG, "allowWaitingMemberJoinMeeting");
        mControlSignal.allowWaitingMemberJoinMeeting(nid, alwaysAllow);
    }

    @Override
    public void removeMeetingMemberToWaitingRoom(String id) {
        CtsiLogging.d(TAG, "removeMeetingMemberToWaitingRoom, removeId= " + id);
        mControlSignal.removeMeetingMemberToWaitingRoom(id);
    }

    @Override
    public void openWaitingRoom(int alwaysApprove) {
        CtsiLogging.d(TAG, "openWaitingRoom, alwaysApprove= " + alwaysApprove);
        mControlSignal.openWaitingRoom(alwaysApprove);
    }

    @Override
    public void closeWaitingRoom(long type) {
        CtsiLogging.d(TAG, "closeWaitingRoom");
        // Closing the waiting room always sends 0 as the second argument.
        mControlSignal.closeWaitingRoom(type, 0);
    }


    @Override
    public void removeDocument(String docCodeString) {
        CtsiLogging.d(TAG, "removeDocument" + docCodeString);
        mControlSignal.removeDocuments(docCodeString);
    }

    @Override
    public void startLimitDocumentDownloadSpeed(String docCodesString) {
        // Only logs; no request is sent.
        CtsiLogging.d(TAG, " startLimitDocumentDownloadSpeed updateDownloadShareDocRate:" + docCodesString);
    }

    @Override
    public void cancelLimitDocumentDownloadSpeed(String docCodesString) {
        // Only logs; no request is sent.
        CtsiLogging.d(TAG, "cancelLimitDocumentDownloadSpeed updateDownloadShareDocRate:" + docCodesString);
    }

    @Override
    public void startCallMembers(long traceId, String callModel, long[] ids) {
        // Ids are sent as the JSON text built by parseNidsJson.
        String nidsJson = CtsiControlSignalParse.parseNidsJson(ids);
        CtsiLogging.d(TAG, "startCallMembers: callModel="+callModel +",traceId="+traceId+"nidJson ="+nidsJson);
        mControlSignal.startCallMembers(traceId,nidsJson , callModel);
    }

    @Override
    public void cancelCallMembers(long traceId,String nids) {
        CtsiLogging.d(TAG, "cancelCallMembers: nid=" + nids+ " traceId="+traceId);
        mControlSignal.cancelCallMembers(traceId,nids);
    }

    @Override
    public void getMembersCallStatus(long[] ids) {
        String nidsJson = CtsiControlSignalParse.parseNidsJson(ids);
        CtsiLogging.d(TAG, "getMembersCallStatus: nidJson = " + nidsJson );
        mControlSignal.membersCallStatus(nidsJson);
    }

    @Override
    public String testNativeJNI() {
        return PanoJNI.getInstance().testJni();
    }

    @Override
    public int startNativeScreen(OnStartNativeScreenCallback callback) {
        this.onStartNativeScreenCallback = callback;
        CtsiLogging.d(TAG, " startNativeScreen onStartNativeScreenCallback:" + onStartNativeScreenCallback);
        // The callback is stored before native capture starts so onSharingStartResult can reach
        // it; native calls go through the engine's native handle.
        return PanoJNI.getInstance().startScreen(mPanoMeeting.getNativeHandle());
    }

    @Override
    public int putNativeScreenData(byte[] data, int size, int width, int height) {
        return PanoJNI.getInstance().putScreenData(mPanoMeeting.getNativeHandle(), data, size, width, height);
    }

    @Override
    public int stopNativeScreen() {
        CtsiLogging.d(TAG, "stopNativeScreen");
        return PanoJNI.getInstance().stopScreen(mPanoMeeting.getNativeHandle());
    }

    @Override
    public void uploadWiredScreenCastAvailableStatus(boolean available) {
        CtsiLogging.d(TAG, "uploadWiredScreenCastAvailableStatus:available=" + available);
        // available is sent as 1 and unavailable as 0.
        mControlSignal.setHDMISignalState(available?(long)1:(long)0);
    }

    @Override
    public void uploadWiredScreenCastStatus(boolean open) {
        CtsiLogging.d(TAG, "uploadWiredScreenCastStatus:open=" + open);

        if(open) {
            mControlSignal.setHDMIShareOn();
        } else {
            mControlSignal.setHDMIShareOff();
        }
    }

    @Override
    public void onMeetingStateChanged(PanoMeeting.State state, Constants.QResult qResult) {
        CtsiLogging.buried(TAG, "pano onMeetingStateChanged：" + state+","+qResult);

        // Both Open and Reconnected resubscribe the public and private topics; joinParams must
        // already be set by joinMeeting.
        if(state == PanoMeeting.State.Open || state == PanoMeeting.State.Reconnected) {
            mPanoMeeting.getMessageService().subscribe(joinParams.meetingId);
            mPanoMeeting.getMessageService().subscribe(String.valueOf(mUserId));
        }

        // Only a host, and only on Open, acquires the HOST role with the admin key; the role
        // result is only logged.
        if (state == PanoMeeting.State.Open && mIsHost) {
            PanoRole roleService = mPanoMeeting.getRoleService();
            roleService.setCallback(CtsiP.this);
            CtsiLogging.d(TAG, "onMeetingStateChanged(open):mRoleService.acquire:" + roleService.acquire("HOST", mAdminKey));
        }

        mExecutor.execute(() ->
        {
            // States are mapped by numeric value, and the reason is always empty.
            if(mMeetingEventHandler != null)
            mMeetingEventHandler.onMeetingStateChanged(CtsiConstants.EventType.Pano, EnumsUtil.valueOf(CtsiConstants.State.class, state.getValue()), getQResult(qResult), "");
        });
    }

    @Override
    public void onMediaServerStateChanged(Constants.MediaServerState state, Constants.QResult qResult) {
        CtsiLogging.buried(TAG, "pano onMediaServerStateChanged：" + state+","+qResult);
        mExecutor.execute(() -> {
            // The handler runs first, then the state is stored. A refresh happens only when the
            // signal has also reconnected; otherwise onReconnectSuccess does it later.
            if(mMeetingEventHandler != null) {
                mMeetingEventHandler.onMediaServerStateChanged(EnumsUtil.valueOf(CtsiConstants.MediaServerState.class, state.getValue()), getQResult(qResult));
            }

            mPanoMediaServerState = state;
            if(state == Constants.MediaServerState.Reconnected && isSignalWsReconnected) {
                CtsiLogging.d(TAG, "pano MediaServerState Reconnected success，refreshMeetingRoomLayout");
                refreshMeetingRoomLayout();
            }
        });
    }

    /**
     * Fields are copied, and media states are mapped by enum name.
     */
    private CtsiMeeting.UserInfo getUserInfo(PanoMeeting.UserInfo userInfo) {
        CtsiMeeting.UserInfo info = new CtsiMeeting.UserInfo();
        info.joinTime = userInfo.joinTime;
        info.userId = userInfo.userId;
        info.userData = userInfo.userData;
        info.userName = userInfo.userName;
        info.audioState = Enum.valueOf(CtsiConstants.MediaState.class, userInfo.audioState.name());
        info.videoState = Enum.valueOf(CtsiConstants.MediaState.class, userInfo.videoState.name());
        info.sharingState = Enum.valueOf(CtsiConstants.MediaState.class, userInfo.sharingState.name());

        return info;
    }

    @Override
    public void onMeetingUserChanged(final PanoMeeting.UserAction[] userActions) {
        // A null batch is ignored; the rest is forwarded synchronously on the engine's callback
        // thread.
        if (userActions == null)
            return;
        List<CtsiMeeting.UserAction> userActionList = new ArrayList<>();
        for (int i = 0; i < userActions.length; ++i) {
            CtsiLogging.d(TAG, "onMeetingUserChanged:" + userActions[i].userInfo.userId + ", " + userActions[i].actionType.name());
            // update actions are not forwarded
            if (userActions[i].actionType != Constants.ActionType.Update) {
                CtsiMeeting.UserAction action = new CtsiMeeting.UserAction();
                action.actionFlag = userActions[i].actionFlag;
                action.actionType = Enum.valueOf(CtsiConstants.ActionType.class, userActions[i].actionType.name());
                action.userInfo = getUserInfo(userActions[i].userInfo);

                userActionList.add(action);
            }
        }

        if (!userActionList.isEmpty()) {
            mMeetingEventHandler.onMeetingUserChanged(userActionList);
        }

        // Replays cached layout-cell changes for newly added users after the handler has seen the
        // user list; the replay is queued on the executor.
        for(CtsiMeeting.UserAction action: userActionList)
        {
            long id = action.userInfo.userId;
            LayoutCellChangeCache layoutCellChangeCache =  mLayoutCellChangeCacheList.get(id);
            if(layoutCellChangeCache != null && action.actionType == CtsiConstants.ActionType.Add) {
                CtsiLogging.d(TAG, "onMeetingUserChanged process cached LayoutCellStatusChanged:" +layoutCellChangeCache);
                processLayoutCellStatusChanged(layoutCellChangeCache.traceId, (int) layoutCellChangeCache.termId, layoutCellChangeCache.layoutId, layoutCellChangeCache.nid);
                mLayoutCellChangeCacheList.remove(id);
            }
        }
    }

    @Override
    public void onMeetingPropertyChanged(final PanoCustomSession.PropertyAction[] propertyActions) {
        CtsiLogging.d(TAG, "onMeetingPropertyChanged");
        // Property changes are only logged.
        for (int i = 0, end = propertyActions.length; i < end; ++i) {
            CtsiLogging.d(TAG, "onMeetingPropertyChanged:" + Arrays.toString(propertyActions[i].propValue));
        }
    }

    @Override
    public void onMeetingCountdown(int seconds, int timeout) {
        CtsiLogging.d(TAG, "onMeetingCountdown:" + seconds + ", remain " + timeout);
        // These meeting results are forwarded synchronously on the engine's callback thread, not
        // through the executor.
        mMeetingEventHandler.onMeetingCountdown(seconds, timeout);
    }

    @Override
    public void onMeetingCloseResult(Constants.QResult qResult) {
        CtsiLogging.d(TAG, "onMeetingCloseResult:" + qResult.name());
        mMeetingEventHandler.onMeetingCloseResult(getQResult(qResult));
    }

    @Override
    public void onMeetingLockResult(Constants.QResult qResult) {
        CtsiLogging.d(TAG, "onMeetingLockResult:" + qResult.name());
        mMeetingEventHandler.onMeetingLockResult(getQResult(qResult));
    }

    @Override
    public void onMeetingUnlockResult(Constants.QResult qResult) {
        CtsiLogging.d(TAG, "onMeetingUnlockResult:" + qResult.name());
        mMeetingEventHandler.onMeetingUnlockResult(getQResult(qResult));
    }

    @Override
    public void onMeetingUserExpelResult(long id, Constants.QResult qResult) {
        CtsiLogging.d(TAG, "onMeetingUserExpelResult:" + id + ", " + qResult.name());
        mMeetingEventHandler.onMeetingUserExpelResult(id, getQResult(qResult));
    }

    @Override
    public void onCustomSessionCreated(String sessionId) {
        CtsiLogging.d(TAG, "onCustomSessionCreated:" + sessionId);
        mMeetingEventHandler.onCustomSessionCreated(sessionId);
    }

    @Override
    public void onActiveSpeakerListChanged(final long[] userList) {
        CtsiLogging.d(TAG, "onActiveSpeakerListChanged:" + Arrays.toString(userList));
        mMeetingEventHandler.onActiveSpeakerListChanged(userList);
    }

    @Override
    public void onVideoStartResult(int sessionStreamId, Constants.QResult qResult) {
        CtsiLogging.d(TAG, "onVideoStartResult:"+qResult.name());
        mMeetingMediaEventHandler.onVideoStartResult(sessionStreamId, getQResult(qResult));

        // Open is reported only when the start succeeded and the camera is still meant to be on.
        // If stopSendVideo ran before this result, closed is reported.
        if (qResult == Constants.QResult.OK && isStartCamera) {
            CtsiLogging.d(TAG, "onVideoSubscribeResult: uploadCameraStatus open");
            mControlSignal.uploadCameraStatus("open", mLocalVideoStreamId);
        } else {
            CtsiLogging.d(TAG, "onVideoSubscribeResult: uploadCameraStatus close");
            mControlSignal.uploadCameraStatus("close", -1);
        }
    }

    @Override
    public void onVideoSubscribeResult(long id, int sessionStreamId, Constants.QResult qResult) {
        CtsiLogging.d(TAG, "onVideoSubscribeResult:" + id + ", " + qResult.name());
        mMeetingMediaEventHandler.onVideoSubscribeResult(id, sessionStreamId, getQResult(qResult));
    }

    @Override
    public void onUserVideoStateChanged(PanoVideo.UserVideoState[] userVideoState) {
        if (userVideoState != null && userVideoState.length > 0) {
            CtsiLogging.d(TAG, "pano onUserVideoStateChanged:" + userVideoState[0].userId + " stream=" + userVideoState[0].streamId+" "+userVideoState[0].state);
        }

        mExecutor.execute(() -> {
            // Converted on the executor and forwarded with false; sendMediaStateChanged passes
            // true for states derived from signal events.
            MediaType.UserVideoState[] rtcUserVideoStates = new MediaType.UserVideoState[userVideoState.length];
            for (int i = 0; i < userVideoState.length; ++i) {
                rtcUserVideoStates[i] = new MediaType.UserVideoState();
                rtcUserVideoStates[i].streamId = userVideoState[i].streamId;
                rtcUserVideoStates[i].userId = userVideoState[i].userId;
                rtcUserVideoStates[i].maxProfile = EnumsUtil.valueOf(CtsiConstants.VideoProfileType.class, userVideoState[i].maxProfile.getValue());
                rtcUserVideoStates[i].state = EnumsUtil.valueOf(CtsiConstants.MediaState.class, userVideoState[i].state.getValue());
                CtsiLogging.d(TAG, "pano onUserVideoStateChanged real process:" + rtcUserVideoStates[i].userId + ", stream id: " + rtcUserVideoStates[i].streamId + ", " + rtcUserVideoStates[i].state.name());
            }
            mMeetingMediaEventHandler.onUserVideoStateChanged(rtcUserVideoStates, false);
        });
    }

    @Override
    public void onFirstVideoDataReceived(long id, int streamId) {
        CtsiLogging.d(TAG, "onFirstVideoDataReceived:" + id);
        mMeetingMediaEventHandler.onFirstVideoDataReceived(id, streamId);
    }

    @Override
    public void onFirstVideoFrameRendered(final long id, int streamId) {
        CtsiLogging.d(TAG, "onFirstVideoFrameRendered:" + id);
        // On the main thread, a pending subscription is promoted to confirmed with its stream id
        // before the handler runs; a user with nothing pending is only forwarded.
        runOnUiThread(() ->
        {
            CtsiLogging.d(TAG, "runOnUiThread onFirstVideoFrameRendered:" + id);
            if (mStreamInfoCaches != null) {
                SubPendingStreamInfo subPendingStreamInfo = mSubPendingStreamMap.get(id);
                if (subPendingStreamInfo != null) {
                    mSubPendingStreamMap.remove(id);
                    mStreamInfoCaches.put(id, subPendingStreamInfo.videoProfileType);
                    mStreamIdInfoList.put(id, streamId);
                    CtsiLogging.d(TAG, "onFirstVideoFrameRendered remove mSubPendingStreamMap=" + mSubPendingStreamMap.toString());
                    CtsiLogging.d(TAG, "mStreamInfoCaches.put : mStreamInfoCaches=" + mStreamInfoCaches.toString());
                }
            }

            mMeetingMediaEventHandler.onFirstVideoFrameRendered(id, streamId);
        });

    }

    @Override
    public void onVideoSnapshotCompleted(long id, int streamId, boolean success, String path) {
        CtsiLogging.d(TAG, "onVideoSnapshotCompleted:" + id);
        mMeetingMediaEventHandler.onVideoSnapshotCompleted(id, streamId, success, path);
    }

    @Override
    public void onVideoCaptureStateChanged(int streamId, String deviceId, Constants.VideoCaptureState state) {
        CtsiLogging.d(TAG, "onVideoCaptureStateChanged:" + state.name());
        mMeetingMediaEventHandler.onVideoCaptureStateChanged(streamId, deviceId, EnumsUtil.valueOf(CtsiConstants.VideoCaptureState.class, state.getValue()));
    }

    @Override
    public void onVideoDeviceStateChanged(String deviceId, Constants.VideoDeviceType deviceType, Constants.VideoDeviceState deviceState) {
        CtsiLogging.d(TAG, "onVideoDeviceStateChanged:" + deviceState.name());
        mMeetingMediaEventHandler.onVideoDeviceStateChanged(deviceId,
                EnumsUtil.valueOf(CtsiConstants.VideoDeviceType.class, deviceType.getValue()),
                EnumsUtil.valueOf(CtsiConstants.VideoDeviceState.class, deviceState.getValue()));
    }

    @Override
    public void onAudioStartResult(Constants.QResult qResult) {
        CtsiLogging.d(TAG, "onAudioStartResult:"+qResult.name());
        mMeetingMediaEventHandler.onAudioStartResult(getQResult(qResult));

        // The microphone status follows the engine start result.
        if (qResult == Constants.QResult.OK) {
            CtsiLogging.d(TAG, "onAudioStartResult: uploadMicrophoneStatus open");
            mControlSignal.uploadMicrophoneStatus("open");
        } else {
            CtsiLogging.d(TAG, "onAudioStartResult: uploadMicrophoneStatus close");
            mControlSignal.uploadMicrophoneStatus("close");
        }
    }

    @Override
    public void onAudioSubscribeResult(long id, Constants.QResult qResult) {
        CtsiLogging.d(TAG, "onAudioSubscribeResult:" + id + ", " + qResult.name());
        mMeetingMediaEventHandler.onAudioSubscribeResult(id, getQResult(qResult));
    }

    @Override
    public void onUserAudioStateChanged(PanoAudio.UserAudioState[] userAudioState) {
        if (userAudioState != null && userAudioState.length > 0) {
            CtsiLogging.d(TAG, "pano onUserAudioStateChanged:" + userAudioState[0].userId + " " + userAudioState[0].state);
        }

        mExecutor.execute(() -> {
            List<MediaType.UserAudioState> states = new ArrayList<>();
            for (int i = 0; i < userAudioState.length; ++i) {
                CtsiLogging.d(TAG, "pano onUserAudioStateChanged real process:" + userAudioState[i].userId + ", " + userAudioState[i].state.name());
                // Update states are dropped, and a batch left empty is not forwarded.
                if (userAudioState[i].state != Constants.MediaState.Update) {
                    MediaType.UserAudioState state = new MediaType.UserAudioState();
                    state.userId = userAudioState[i].userId;
                    state.state = EnumsUtil.valueOf(CtsiConstants.MediaState.class, userAudioState[i].state.getValue());
                    states.add(state);
                }
            }

            if (!states.isEmpty())
                mMeetingMediaEventHandler.onUserAudioStateChanged(states, false);
        });
    }

    @Override
    public void onAudioMuteRequest(long id) {
        CtsiLogging.d(TAG, "onAudioMuteRequest:" + id);
    }

    @Override
    public void onAudioUnmuteRequest(long id, boolean confirm) {
        CtsiLogging.d(TAG, "onAudioUnmuteRequest:" + id);
    }

    @Override
    public void onFirstAudioDataReceived(long id) {
        CtsiLogging.d(TAG, "onFirstAudioDataReceived:" + id);
        mMeetingMediaEventHandler.onFirstAudioDataReceived(id);
    }

    @Override
    public void onAudioDeviceStateChanged(String deviceId, Constants.AudioDeviceType audioDeviceType, Constants.AudioDeviceState audioDeviceState) {
        CtsiLogging.d(TAG, "onAudioDeviceStateChanged:" + audioDeviceType.name() + ", " + audioDeviceState.name());
    }

    @Override
    public void onAudioSelectedDeviceChanged(Constants.AudioDevice audioDevice) {
        CtsiLogging.d(TAG, "onAudioSelectedDeviceChanged:" + audioDevice.name());
        // Mapped by the engine enum's ordinal position.
        CtsiConstants.AudioDevice device = EnumsUtil.valueOf(CtsiConstants.AudioDevice.class, audioDevice.ordinal());
        mMeetingMediaEventHandler.onAudioSelectedDeviceChanged(device);
    }

    @Override
    public void onRoleActionResult(PanoRole.RoleAction roleAction, String roleName, Constants.QResult qResult) {
        CtsiLogging.d(TAG, "onRoleActionResult:" + roleName + ", " + roleAction.name() + ", " + qResult.name());
    }

    @Override
    public void onRoleStatusChanged(String roleName, int maxNumOfOwners, long[] owners) {
        CtsiLogging.d(TAG, "onRoleStatusChanged:" + roleName + ", maxNumOfOwners " + maxNumOfOwners);
    }

    @Override
    public void onRoleSubscribeResult(String roleName, Constants.QResult qResult) {
        CtsiLogging.d(TAG, "onRoleSubscribeResult:" + roleName + ", " + qResult.name());
    }

    @Override
    public void onRoleAssigned(String roleName, long id) {
        CtsiLogging.d(TAG, "onRoleAssigned:" + roleName + ", " + id);
    }

    @Override
    public void onRoleRevoked(String roleName, long id) {
        CtsiLogging.d(TAG, "onRoleRevoked:" + roleName + ", " + id);
    }

    @Override
    public void onUserCommand(long userId, String cmd, byte[] data) {
        CtsiLogging.d(TAG, "onUserCommand:" + userId + ", " + cmd);
    }

    @Override
    public void onCommandSendResult(String cmd, int seqNum, Constants.QResult qResult) {

    }

    @Override
    public void onUserMessage(long userId, byte[] data) {

    }

    /**
     * Sends the local camera and microphone state, as the engine reports it for this user, to the
     * signal; the camera open status carries the local stream id.
     */
    private void syncVideoAndAudioStatus()
    {
        if (getMyUserInfo().isOpenVideo()) {
            CtsiLogging.d(TAG, "syncVideoAndAudioStatus: uploadCameraStatus open,mLocalVideoStreamId="+ mLocalVideoStreamId );
            mControlSignal.uploadCameraStatus("open", mLocalVideoStreamId);
        } else {
            CtsiLogging.d(TAG, "syncVideoAndAudioStatus: uploadCameraStatus close");
            mControlSignal.uploadCameraStatus("close", -1);
        }

        if (getMyUserInfo().isOpenAudio()) {
            CtsiLogging.d(TAG, "syncVideoAndAudioStatus: uploadMicrophoneStatus open");
            mControlSignal.uploadMicrophoneStatus("open");
        } else {
            CtsiLogging.d(TAG, "syncVideoAndAudioStatus: uploadMicrophoneStatus close");
            mControlSignal.uploadMicrophoneStatus("close");
        }
    }

    @Override
    public void onSharingStartResult(Constants.QResult qResult) {
        CtsiLogging.d(TAG, "onSharingStartResult:" + qResult.name());
        mMeetingMediaEventHandler.onSharingStartResult(getQResult(qResult));
        // Any stored native screen callback is told true each time a sharing start result arrives.
        if(onStartNativeScreenCallback != null) {
            onStartNativeScreenCallback.onResult(true);
        }
    }

    @Override
    public void onSharingSubscribeResult(long id, Constants.QResult qResult) {
        CtsiLogging.d(TAG, "onSharingSubscribeResult:" + id + ", " + qResult.name());
        mMeetingMediaEventHandler.onSharingSubscribeResult(id, getQResult(qResult));
    }

    @Override
    public void onUserSharingStateChanged(PanoSharing.UserSharingState[] userSharingState) {
        // Converted on the engine thread, then either forwarded or buffered on the executor,
        // depending on mMeetingReady.
        MediaType.UserSharingState[] userSharingStates = new MediaType.UserSharingState[userSharingState.length];
        for (int i = 0; i < userSharingState.length; ++i) {
            userSharingStates[i] = new MediaType.UserSharingState();
            userSharingStates[i].userId = userSharingState[i].userId;
            userSharingStates[i].state = EnumsUtil.valueOf(CtsiConstants.MediaState.class, userSharingState[i].state.getValue());
            userSharingStates[i].maxProfile = EnumsUtil.valueOf(CtsiConstants.VideoProfileType.class, userSharingState[i].maxProfile.getValue());
            CtsiLogging.buried(TAG, "onUserSharingStateChanged:" + userSharingStates[i].userId + ", " + userSharingStates[i].state.name());
        }

        mExecutor.execute(() -> {
            if (mMeetingReady) {
                CtsiLogging.d(TAG, "meetingReady true: run onUserSharingStateChanged");
                mMeetingMediaEventHandler.onUserSharingStateChanged(userSharingStates);
            } else {
                CtsiLogging.d(TAG, "meetingReady false: cache onUserSharingStateChanged");
                sharingStatesList.add(userSharingStates);
            }
        });
    }

    @Override
    public void onFirstSharingDataReceived(long id) {
        CtsiLogging.d(TAG, "onFirstSharingDataReceived:" + id);
        mMeetingMediaEventHandler.onFirstSharingDataReceived(id);
    }

    @Override
    public void onFirstSharingFrameRendered(long id) {
        CtsiLogging.d(TAG, "onFirstSharingFrameRendered:" + id);
        // The pending share user becomes the subscribed one; with nothing pending the subscribed
        // id stays as it was.
        if(mPendingShareStreamUserId != null) {
            mSubscribedShareStreamUserId = mPendingShareStreamUserId;
            mPendingShareStreamUserId = null;
        }

        CtsiLogging.d(TAG, "mSubscribedShareStreamUserId:" + mSubscribedShareStreamUserId);
        mMeetingMediaEventHandler.onFirstSharingFrameRendered(id);
    }

    @Override
    public void onWhiteboardStarted(String whiteboardId) {
        CtsiLogging.d(TAG, "onWhiteboardStarted:" + whiteboardId);
    }

    @Override
    public void onWhiteboardStopped(String whiteboardId) {
        CtsiLogging.d(TAG, "onWhiteboardStopped:" + whiteboardId);
    }

    @Override
    public void onMeetingStats(PanoMeetingStatsObserver.MeetingStats stats) {
       // Stats are converted and delivered on the executor.
       mExecutor.execute(() -> processMeetingStats(stats));
    }

    private void processMeetingStats(PanoMeetingStatsObserver.MeetingStats stats) {
        MeetingStatsListener.MeetingMediaStats meetingStats = CtsiMeetingStats.getMeetingStats(stats);
        mMeetingStatsListener.onMeetingStats(meetingStats);
        MeetingStatsListener.MeetingAllMediaStats meetingMediaStats = CtsiMeetingStats.processMeetingStats(stats);
        mMeetingStatsListener.onMeetingMediaStats(meetingMediaStats);
    }

    @Override
    public void onUserNetworkQuality(PanoMeetingStatsObserver.UserNetworkQuality[] userNetworkQuality) {
        // Each quality maps to the rating of the same name, and anything else to Unavailable;
        // delivery is synchronous.
        MeetingStatsListener.UserNetworkQuality[] rtcUserNetworkQuality = new MeetingStatsListener.UserNetworkQuality[userNetworkQuality.length];
        for (int i = 0; i < userNetworkQuality.length; ++i) {
            rtcUserNetworkQuality[i] = new MeetingStatsListener.UserNetworkQuality();
            rtcUserNetworkQuality[i].userId = userNetworkQuality[i].userId;
            switch (userNetworkQuality[i].quality) {
                case Excellent:
                    rtcUserNetworkQuality[i].quality = CtsiConstants.QualityRating.Excellent;
                    break;
                case Good:
                    rtcUserNetworkQuality[i].quality = CtsiConstants.QualityRating.Good;
                    break;
                case Bad:
                    rtcUserNetworkQuality[i].quality = CtsiConstants.QualityRating.Bad;
                    break;
                case Poor:
                    rtcUserNetworkQuality[i].quality = CtsiConstants.QualityRating.Poor;
                    break;
                case VeryBad:
                    rtcUserNetworkQuality[i].quality = CtsiConstants.QualityRating.VeryBad;
                    break;
                case Unavailable:
                    rtcUserNetworkQuality[i].quality = CtsiConstants.QualityRating.Unavailable;
                    break;
                default:
                    rtcUserNetworkQuality[i].quality = CtsiConstants.QualityRating.Unavailable;
                    break;
            }
            CtsiLogging.v(TAG, "onUserNetworkQuality:" + rtcUserNetworkQuality[i].userId + ", " + rtcUserNetworkQuality[i].quality.name());
        }

        mMeetingStatsListener.onUserNetworkQuality(rtcUserNetworkQuality);
    }

    @Override
    public void onSubscribeResult(String topic, Constants.QResult qResult) {
        CtsiLogging.d(TAG, "onSubscribeResult:" + topic + ", " + qResult.name());
    }

    @Override
    public void onTopicMessage(String topic, long id, byte[] data, double timestamp) {
        CtsiLogging.d(TAG, "onTopicMessage:" + topic + ", " + id+" data="+ new String(data));
        // The meeting number topic is public, the user's own id topic private, and any other topic
        // is only logged.
        if (topic.equals(mMeetingNumber)) {
            mMessageEventHandler.onPublicMessage(id, data);
        } else if (topic.equals(String.valueOf(mUserId))) {
            mMessageEventHandler.onPrivateMessage(id, data);
        } else {
            CtsiLogging.w(TAG, "unknown message topic:" + topic + ", " + id);
        }
    }

    @Override
    public void onPublishTopicMessageFailed(String topic, long id, int requestId, Constants.QResult reason) {
        CtsiLogging.d(TAG, "onPublishTopicMessageFailed:" + topic + ", " + id +" requestId="+requestId+" reason="+reason);
        // Only failures of this user's own cached public messages are passed back, with the
        // original bytes.
        if(id == getMyUserId() && mSendMessageCacheMap.containsKey(requestId)) {
            byte[] data = mSendMessageCacheMap.get(requestId);
            if(mMessageEventHandler != null)
            mMessageEventHandler.onPublishTopicMessageFailed(data);
        }
    }

    /**
     * Turns a signal media change for another user into the state events the media handler
     * expects; the local user is skipped. Camera changes use the user's first engine stream, or
     * -1, and speaker changes are not forwarded.
     */
    private void sendMediaStateChanged(String id, MediaType.DeviceType type, MediaType.DeviceStatusType status) {
        if (getId(id) == getMyUserId())
            return;
        if (type == MediaType.DeviceType.CAMERA) {
            CtsiMeeting.VideoStreamInfo[] videoStreamList = getVideoStreamList(getId(id));
            int streamId = -1;
            if(videoStreamList != null && videoStreamList.length != 0)
            {
                streamId = videoStreamList[0].streamId;
            }

            MediaType.UserVideoState[] userVideoState = new MediaType.UserVideoState[1];
            userVideoState[0] = new MediaType.UserVideoState();
            userVideoState[0].streamId = streamId;
            userVideoState[0].userId = getId(id);
            userVideoState[0].state = status == MediaType.DeviceStatusType.OPEN ? CtsiConstants.MediaState.Start : CtsiConstants.MediaState.Stop;
            CtsiLogging.d(TAG, "signal onUserVideoStateChanged:" + userVideoState[0].userId + ", stream id: " + userVideoState[0].streamId + ", " + userVideoState[0].state.name());

            mMeetingMediaEventHandler.onUserVideoStateChanged(userVideoState, true);
        } else if (type == MediaType.DeviceType.MICROPHONE) {
            List<MediaType.UserAudioState> states = new ArrayList<>();
            MediaType.UserAudioState state = new MediaType.UserAudioState();
            state.userId = getId(id);
            state.state = status == MediaType.DeviceStatusType.OPEN ? CtsiConstants.MediaState.Start : CtsiConstants.MediaState.Stop;
            states.add(state);
            CtsiLogging.d(TAG, "signal onUserAudioStateChanged:" + state.userId + ", " + state.state.name());
            mMeetingMediaEventHandler.onUserAudioStateChanged(states, true);
            // An opened microphone also subscribes that user's audio.
            if (state.state == CtsiConstants.MediaState.Start) {
                subscribeAudio(state.userId);
            }
        }
    }

    private void processLayoutCellStatusChanged(String traceId, int termId, long layoutId, String nid) {
        // Queued on the executor, with the layout id passed as decimal text.
        mExecutor.execute(()-> mMeetingEventHandler.onMeetingRoomLayoutUpdate(traceId, termId, ""+layoutId, nid));
    }

    @Override
    public void refreshMeetingRoomLayout() {
        CtsiLogging.d(TAG, "refreshMeetingRoomLayout: mIsRooms="+mIsRooms);
        if(mControlSignal != null) {
            // Only room devices request the layout members.
            if (mIsRooms) {
                CtsiLogging.d(TAG, "refreshMeetingRoomLayout: getDeviceLayoutMembers");
                mControlSignal.getDeviceLayoutMembers();
            }
        }
    }

    @Override
    public void ackLayoutCellStatusChanged(String traceId, int termId, int layoutId, String nid, int bindStatus, String errCode, String errMsg) {
        // The acknowledgement is dropped when no signal exists yet.
        if(mControlSignal != null) {
            CtsiLogging.d(TAG, "ackLayoutCellStatusChanged:" + "traceId=" + traceId
                    + " termId=" + termId
                    + " layoutId=" + layoutId
                    + " nid=" + nid
                    + " bindResult=" + bindStatus
                    + " failCode=" + errCode
                    + " failDescription=" + errMsg);

            mControlSignal.ackLayoutCellStatusChanged(traceId, termId, layoutId, nid, bindStatus, errCode, errMsg);
        }

    }

    /**
     * Holds the arguments of one onLayoutCellStatusChanged call until the engine lists the user.
     */
    private static class LayoutCellChangeCache {

        public LayoutCellChangeCache(String traceId, long termId, long layoutId, String nid, long joinOrder) {
            this.traceId = traceId;
            this.termId = termId;
            this.layoutId = layoutId;
            this.nid = nid;
            this.joinOrder = joinOrder;
        }

        public String traceId;
        public long termId;
        public long layoutId;
        public String nid;
        public long joinOrder;

        @Override
        public String toString() {
            return "LayoutCellChangeCache{" +
                    "traceId='" + traceId + '\'' +
                    ", termId=" + termId +
                    ", layoutId=" + layoutId +
                    ", nid='" + nid + '\'' +
                    ", joinOrder=" + joinOrder +
                    '}';
        }
    }

    /**
     * Mutable record of a pending video subscription: the last requested profile and how many
     * subscribe calls were made before the first frame.
     */
    private static class SubPendingStreamInfo {
        public SubPendingStreamInfo(CtsiConstants.VideoProfileType videoProfileType, int subCount) {
            this.videoProfileType = videoProfileType;
            this.subCount = subCount;
        }

        public CtsiConstants.VideoProfileType videoProfileType;
        public int subCount;

        @Override
        public String toString() {
            return "SubPendingStreamInfo{" +
                    "videoProfileType=" + videoProfileType +
                    ", subCount=" + subCount +
                    '}';
        }
    }

    @Override
    public void checkMessageWords(long traceId, int messageType, String transactionId, String message, String attributes) {
        // The request is dropped when no signal exists yet.
        if(mControlSignal != null) {
            CtsiLogging.d(TAG, "checkMessageWords:traceId="+traceId
            +" messageType="+messageType
            +" transactionId="+transactionId
            +" message="+message
            +" attr="+attributes);
            mControlSignal.checkMessageWords(traceId, messageType, transactionId, message, attributes);
        }
    }

    /**
     * Returns the decimal id, or 0 for null or non-numeric text: "42" gives 42, and "abc" gives 0
     * with an error log.
     */
    private  long getId(String id) {
        if (id == null) {
            return 0;
        }

        try {
            return Long.parseLong(id);
        } catch (NumberFormatException e) {
            CtsiLogging.e(TAG, "get invalid id:" + id);
        }

        return 0;
    }

    /**
     * Holds the surface and client events weakly so this adapter keeps neither alive. Events are
     * dropped once the client object is collected, and the surface passed on may be null.
     */
    private static class RendererEventsImpl implements RendererCommon.RendererEvents {
        private final WeakReference<RtcViewSurface> mRtcViewSurfaceWR;
        private final WeakReference<RendererEvents> mRendererEventsWR;

        public RendererEventsImpl(RtcViewSurface surface, RendererEvents rendererEvents) {
            mRtcViewSurfaceWR = new WeakReference<>(surface);
            mRendererEventsWR = new WeakReference<>(rendererEvents);
        }

        @Override
        public void onFirstFrameRendered() {
            RendererEvents rendererEvents = mRendererEventsWR.get();
            RtcViewSurface rtcViewSurface = mRtcViewSurfaceWR.get();
            if (rendererEvents != null) {
                rendererEvents.onFirstFrameRendered(rtcViewSurface);
            }
        }

        @Override
        public void onFrameResolutionChanged(int videoWidth, int videoHeight, int rotation) {
            RendererEvents rendererEvents = mRendererEventsWR.get();
            RtcViewSurface rtcViewSurface = mRtcViewSurfaceWR.get();
            if (rendererEvents != null) {
                rendererEvents.onFrameResolutionChanged(rtcViewSurface, videoWidth, videoHeight, rotation);
            }
        }
    }

    /**
     * Receives the outcome after startNativeScreen; it is called from onSharingStartResult.
     */
    public interface OnStartNativeScreenCallback {
        void onResult(boolean success);
    }

}
