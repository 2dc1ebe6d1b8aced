/*
 * Declares the single facade the app uses for an active meeting, covering SDK setup and joining,
 * local audio and video, members and host roles, chat and unread counts, documents, recording,
 * screen sharing, whiteboard and stats listeners. Many calls take or return SDK types from
 * CtsiMeeting, CtsiConstants and CtsiMeetingConfig, so callers work with that SDK's shapes
 * directly. The closing default methods all but one forward to a single abstract member, so an
 * implementation supplies only the abstract methods and every alias follows it. The exception,
 * isWaitingRoomActive, reads a static feature flag instead of any session state.
 */
package app.meeting.session;

import android.content.Context;

import app.meeting.toast.ToastDisplay;

import com.vallalor.cloudmeeting.base.api.document.DocQueryList;
import com.vallalor.cloudmeeting.base.api.internal.dispatch.meeting.RepMeetingInfo;
import com.vallalor.cloudmeeting.meet.chat.MeetChatListener;
import com.vallalor.cloudmeeting.meet.chat.MessageUpdateListener;
import com.vallalor.cloudmeeting.meet.event.MeetChatEventWrap;
import com.vallalor.cloudmeeting.meet.event.VideoStateChangeEvent;
import com.vallalor.cloudmeeting.meet.message.MessageInfo;
import com.vallalor.cloudmeeting.meet.mvp.model.bean.MeetControlInitData;
import com.vallalor.cloudmeeting.meet.mvp.model.bean.MeetingAttribute;
import com.vallalor.cloudmeeting.meet.sdk.CtsiConstants;
import com.vallalor.cloudmeeting.meet.sdk.CtsiMeeting;
import com.vallalor.cloudmeeting.meet.sdk.MeetingStatsListener;
import com.vallalor.cloudmeeting.meet.sdk.RtcViewRenderer;
import com.vallalor.cloudmeeting.meet.sdk.meetingcontrol.CtsiMeetingConfig;
import com.vallalor.cloudmeeting.meet.sdk.meetingcontrol.CtsiMember;

import java.util.List;
import java.util.Map;

public interface MeetingSession {

    //是否开启摄像头
    void setCameraEnabled(boolean flag);

    /**
     * Layout is an int here and in setVideoLayout, so the two must use the same values.
     */
    int getVideoLayout();

    void refreshMeetingRoomLayout();

    /**
     * Unlike startVideo and stopVideo, the audio send calls return nothing, so no result is given
     * back for them.
     */
    void startSendAudio();

    //停止发送音频
    void stopSendAudio();

    //当前语音激励用户
    long getActiveUserId();

    /**
     * Gives the owner as a name String, while getRecordFileOwnerUserMember gives a CtsiMember
     * instead.
     */
    String getRecordFileOwnerUserName();

    boolean isAnnotationEnabled();

    boolean isLongTermMeeting();

    boolean isSpeakerMuted();

    /**
     * Host and creator are queried separately: isHost goes with getHostId and getHostUserId, while
     * isMeetingCreator, isOwner and getCreatorInfo concern the creator.
     */
    boolean isHost();

    CtsiMeetingConfig.CreatorInfo getCreatorInfo();

    long getHostId();

    long getUserId();

    //获取所有与会用户信息
    CtsiMeeting.UserInfo[] getUserInfos();

    //开始录制
    void startRecord();
    //结束录制
    void stopRecord();

    //SDK实例
    CtsiMeeting getMeeting();

    void initWithKey(final Context context, String meetingKey);

    //切换扬声器
    void showSpeakerSelector(Context context);

    //初始化会议
    void initSdk(Context context, Map<String, String> sdkOptions, CtsiMeeting.InitializeEventHandler handler);

    //加入会议
    void joinMeeting(String meetingNumber, String userName, boolean audioOn, boolean videoOn, Map<String, String> params);

    //布局单元绑定结果
    void bindLayout(String traceId, int termId, int layoutId, String nid, int bindStatus, String errCode, String errMsg);

    //初始化加入会议数据
    MeetControlInitData getInitData();

    //获取最新会议信息
    RepMeetingInfo getMeetingInfo();

    /**
     * getRepMeetingInfo and setRepMeetingInfo forward to getMeetingInfo and this method, so both
     * spellings reach the same pair.
     */
    void setMeetingInfo(RepMeetingInfo receivedInfo);

    void scheduleMeetingReady();

    void endMeeting();

    /**
     * getUnreadChatCount and getChatUnreadCount both return this, so a count written with
     * setUnreadCount reads back under all three names.
     */
    int getUnreadCount();

    void setUnreadCount(int count);

    int getUserCount();

    /**
     * Takes any member's UserInfo, and isMyVideoMuted is the no-argument form. isMuted plays the
     * same role for audio.
     */
    boolean isVideoMuted(CtsiMeeting.UserInfo userInfo);

    void setChatEvents(List<MeetChatEventWrap> chatEventWraps);

    /**
     * setChatListener forwards here as well, so it adds a listener through the same path.
     */
    void addChatCallback(MeetChatListener listener);

    void addChatFilter(MessageUpdateListener listener);

    void setToastDisplay(ToastDisplay toastDisplay);

    //设置会议属性
    void setAttribute(MeetingAttribute meetingAttribute);

    /**
     * Removes a document by its id, while setDocuments and getDocuments handle whole DocDto lists.
     */
    void removeDocument(String documentId);

    //获取会议属性
    MeetingAttribute getAttribute();

    //获取会议状态
    CtsiConstants.State getState();

    /**
     * Takes documentIds in the same String form as startLimitDocumentDownloadSpeed.
     */
    void cancelLimitDocumentDownloadSpeed(String documentIds);

    CtsiMeetingConfig getMeetingConfig();

    CtsiMeetingConfig.ChatPermission getChatPermission();

    void startLimitDocumentDownloadSpeed(String documentIds);


    boolean isCameraOpened();

    void setAllowJoinPermission(CtsiMeetingConfig.AllowJoinPermission allowJoinPermission);

    /**
     * Pairs with getAudioDevice. switchAudio is the audio call that reports a QResult.
     */
    void setAudioDevice(CtsiConstants.AudioDevice device);

    CtsiConstants.AudioDevice getAudioDevice();

    /**
     * The switchCamera(RtcViewRenderer) and setRenderer defaults both call this method, not the
     * no-argument switchCamera.
     */
    CtsiConstants.QResult startVideo(RtcViewRenderer view);

    CtsiConstants.QResult startVideoWithAction(RtcViewRenderer view, VideoStateChangeEvent.SelfVideoActionType actionType);

    /**
     * Names the camera by an id String, where the other video calls take a renderer.
     */
    CtsiConstants.QResult startRemoteVideo(String cameraId, VideoStateChangeEvent.SelfVideoActionType actionType);

    //结束自己视频开启
    CtsiConstants.QResult stopVideo(RtcViewRenderer view, VideoStateChangeEvent.SelfVideoActionType actionType);

    void setVideoLayout(int layoutType);

    /**
     * addListener and registerListener forward here, and removeListener and unregisterListener
     * forward to removeStatsListener, so any add name pairs with any remove name.
     */
    void addStatsListener(MeetingStatsListener listener);

    void removeStatsListener(MeetingStatsListener listener);

    //get用户信息
    CtsiMeeting.UserInfo getUserInfo(long userId);

    /**
     * getLatestUserInfo and refreshUserInfo both return this method's result unchanged.
     */
    CtsiMeeting.UserInfo updateUserInfo(CtsiMeeting.UserInfo userInfo);

    /**
     * setAudioState forwards here, passing its state as audioState.
     */
    void setMediaState(long userId, CtsiConstants.MediaState audioState);

    void addLocalMessage(long uniqueId, String messageJson);

    /**
     * Takes nids as longs, while cancelCallMembers takes one nid as a String.
     */
    void inviteUsers(long traceId, String callModel, long[] nids);

    //发送聊天消息(敏感词检查)
    void sendChatMessage(long traceId, int messageType, String transactionId, String message, String attributes);

    /**
     * Returns void, so the call status is not handed back to the caller directly.
     */
    void getMembersCallStatus(long[] nids);

    void extendMeetingTime(long duration);

    void cancelCallMembers(long traceId, String nid);

    /**
     * Takes no argument, unlike addChatCallback and addChatFilter.
     */
    void removeChatListener();

    void stopWhiteboard();

    boolean isMuted(CtsiMeeting.UserInfo userInfo);

    void setAnnotationEnabled(boolean enabled);

    void setTimestamp(long timestamp);

    CtsiConstants.QResult switchAudio();

    //启动屏幕共享
    void startScreenShare();
    //结束屏幕共享
    void stopScreenShare();

    void startWhiteboard();

    void muteSpeaker(boolean mute);

    //setTimestamp记录的时间戳
    long getTimestamp();

    boolean isMeetingCreator();

    /**
     * isHandUpEnabled, isJoined and isAnonymous are separate flags, so check the one the call needs.
     */
    boolean isHandUpEnabled();

    List<MeetChatEventWrap> getChatEvents();

    boolean hasMeetingRoomDisplayData();

    void setVideoEnabled(boolean b);

    List<DocQueryList.DocDto> getDocuments();

    String getPendingLayoutInfo();

    void startWireCastScreen();

    boolean isMyAudioMuted();

    /**
     * Asks about one user, where isHandUpEnabled takes none. isHandRaised forwards here, and
     * isHandEnabled forwards to isHandUpEnabled.
     */
    boolean isHandsUp(long userId);

    void setHandUpEnabled(boolean enabled);

    void switchCamera();

    void onDestroy();

    boolean isAnonymous();

    /**
     * Returns a list, while getActiveUserId gives a single id.
     */
    List<Long> getActiveSpeakerIds();

    boolean isVideoEnabled();

    /**
     * Pairs with pauseRecording, and getRecordStatus reports the state as a RecordStatusType.
     */
    void resumeRecording();

    CtsiConstants.QResult stopSendVideo();

    CtsiMember getRecordFileOwnerUserMember();

    CtsiConstants.AccountType getAccountType();

    /**
     * Compare with isHandUpEnabled and isAnonymous.
     */
    boolean isJoined();

    boolean isCreatorEnterpriseUser();

    /**
     * Only queues the message. pollMessage returns it.
     */
    void sendMessage(MessageInfo messageInfo);

    MessageInfo pollMessage();

    CtsiConstants.RecordStatusType getRecordStatus();

    /**
     * getMemberById forwards here. findUserInfo and getUserInfo return UserInfo rather than
     * CtsiMember.
     */
    CtsiMember getMember(long userId);

    //根据userId查找用户信息
    CtsiMeeting.UserInfo findUserInfo(long senderId);

    void stopWireCastScreen();

    void setDocuments(List<DocQueryList.DocDto> docQueryList);

    void pauseRecording();

    boolean isExtendTimeEnabled();

    boolean isMyVideoMuted();

    //聊天对象
    long getChatObjectId();

    void setChatObjectId(long chatObjectId);

    boolean isMicAvailable();

    boolean isCameraAvailable();

    // Other spellings callers use for the members above.
    default MeetingAttribute getMeetingAttribute() { return getAttribute(); }
    default void setMeetingAttribute(MeetingAttribute attribute) { setAttribute(attribute); }
    /**
     * getShareState, getSharingState, getMeetingContext, getSessionInfo, getSpeakerInfo,
     * getMeetingStatus and getActiveSpeaker each return the whole MeetingAttribute from
     * getAttribute.
     */
    default MeetingAttribute getShareState() { return getAttribute(); }
    default MeetingAttribute getSharingState() { return getAttribute(); }
    /**
     * getParticipants and the aliases from getCtsiMeeting through getMeetingService all return the
     * SDK meeting object from getMeeting.
     */
    default CtsiMeeting getParticipants() { return getMeeting(); }
    default MeetingAttribute getMeetingContext() { return getAttribute(); }
    default MeetingAttribute getSessionInfo() { return getAttribute(); }
    default MeetingAttribute getSpeakerInfo() { return getAttribute(); }
    default MeetingAttribute getMeetingStatus() { return getAttribute(); }
    default MeetingAttribute getActiveSpeaker() { return getAttribute(); }
    default CtsiMeeting getCtsiMeeting() { return getMeeting(); }
    default CtsiMeeting getMeetingControl() { return getMeeting(); }
    default CtsiMeeting getMeetingEngine() { return getMeeting(); }
    default CtsiMeeting getMeetingController() { return getMeeting(); }
    default CtsiMeeting getStreamManager() { return getMeeting(); }
    default CtsiMeeting getRtcEngine() { return getMeeting(); }
    default CtsiMeeting getMeetingSession() { return getMeeting(); }
    default CtsiMeeting getCurrentMeeting() { return getMeeting(); }
    default CtsiMeeting getMemberManager() { return getMeeting(); }
    default CtsiMeeting getSession() { return getMeeting(); }
    default CtsiMeeting getMeetingService() { return getMeeting(); }
    default CtsiMeetingConfig getConfig() { return getMeetingConfig(); }
    default RepMeetingInfo getRepMeetingInfo() { return getMeetingInfo(); }
    default void setRepMeetingInfo(RepMeetingInfo info) { setMeetingInfo(info); }
    default List<MeetChatEventWrap> getChatMessages() { return getChatEvents(); }
    default List<MeetChatEventWrap> getChatEventWraps() { return getChatEvents(); }
    default void setChatListener(MeetChatListener listener) { addChatCallback(listener); }
    default int getUnreadChatCount() { return getUnreadCount(); }
    default int getChatUnreadCount() { return getUnreadCount(); }
    default boolean isHandRaised(long userId) { return isHandsUp(userId); }
    default boolean isHandEnabled() { return isHandUpEnabled(); }
    default long getHostUserId() { return getHostId(); }
    default boolean isOwner() { return isMeetingCreator(); }
    default boolean isAnonymousMeeting() { return isAnonymous(); }
    /**
     * Returns isAnonymous, so it matches isAnonymousMeeting in every case.
     */
    default boolean isSetHostDisabled() { return isAnonymous(); }
    default void setAudioState(long userId, CtsiConstants.MediaState state) { setMediaState(userId, state); }
    /**
     * Passes its argument straight to muteSpeaker, so setSpeakerphone(true) mutes the speaker.
     */
    default void setSpeakerphone(boolean mute) { muteSpeaker(mute); }
    default CtsiConstants.QResult switchCamera(RtcViewRenderer view) { return startVideo(view); }
    default CtsiConstants.QResult setRenderer(RtcViewRenderer view) { return startVideo(view); }
    /**
     * Writes through setCameraEnabled and has no setter of its own.
     */
    default void setCameraOpened(boolean opened) { setCameraEnabled(opened); }
    default CtsiMeeting.UserInfo getLatestUserInfo(CtsiMeeting.UserInfo userInfo) { return updateUserInfo(userInfo); }
    default CtsiMeeting.UserInfo refreshUserInfo(CtsiMeeting.UserInfo userInfo) { return updateUserInfo(userInfo); }
    default CtsiMember getMemberById(long userId) { return getMember(userId); }
    default CtsiMeeting.UserInfo[] getUsers() { return getUserInfos(); }
    default CtsiMeeting.UserInfo[] getAllUserInfo() { return getUserInfos(); }
    default long getCurrentActiveUserId() { return getActiveUserId(); }
    default long getDefaultUserId() { return getUserId(); }
    default List<DocQueryList.DocDto> getDocumentList() { return getDocuments(); }
    default List<DocQueryList.DocDto> getDocList() { return getDocuments(); }
    default void addListener(MeetingStatsListener listener) { addStatsListener(listener); }
    default void removeListener(MeetingStatsListener listener) { removeStatsListener(listener); }
    default void registerListener(MeetingStatsListener listener) { addStatsListener(listener); }
    default void unregisterListener(MeetingStatsListener listener) { removeStatsListener(listener); }
    /**
     * Hands config to initWithKey as the meeting key, so it runs the same initialization path.
     */
    default void updateEffectConfig(Context context, String config) { initWithKey(context, config); }
    /**
     * Reads the static FeatureFlags.waitingRoomEnabled field on each call and uses no session
     * state, so every MeetingSession gives the same answer.
     */
    default boolean isWaitingRoomActive() { return app.config.FeatureFlags.waitingRoomEnabled; }
}
