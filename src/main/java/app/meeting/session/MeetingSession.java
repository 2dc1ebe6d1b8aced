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

/**
 * One meeting's contract: SDK setup, joining, members, media, chat, recording and sharing.
 * Listeners and the toast display are attached through setters.
 */
public interface MeetingSession {

    //是否开启摄像头
    void setCameraEnabled(boolean flag);

    //获取会议房间状态
    int getRoomState();

    //释放音视频设备
    void releaseResources();

    void startMeeting();

    long getMeetingId();

    //会议内码
    String getMeetingCode();

    boolean isAudioMuted();

    boolean isVideoMuted();

    boolean isLocked();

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

    /**
     * Takes a meeting key, unlike init.
     */
    void initWithKey(final Context context, String meetingKey);

    void init(Context context);

    //初始化会议
    void initialize(Context context, Map<String, String> sdkOptions, CtsiMeeting.InitializeEventHandler handler);

    //加入会议
    void joinMeeting(String meetingId, int meetingType, int userType, String nickName, int groupId, String userToken, String palArm);

    //加入会议
    void joinMeetingWithOptions(String meetingId, String meetingPassword, boolean enableAudio, boolean enableVideo, Map<String, String> sdkOptions);

    //初始化加入会议数据
    MeetControlInitData getInitData();

    //获取最新会议信息
    RepMeetingInfo getMeetingInfo();

    /**
     * Pairs with getMeetingInfo.
     */
    void setMeetingInfo(RepMeetingInfo receivedInfo);

    //离开会议
    void disconnect();

    void endMeeting();

    int getVideoCount();

    int getUserCount();

    //判断是否自己
    boolean isSelf(CtsiMeeting.UserInfo userInfo);

    void setChatEvents(List<MeetChatEventWrap> chatEventWraps);

    void addChatCallback(MeetChatListener listener);

    void addChatFilter(MessageUpdateListener listener);

    void setToastDisplay(ToastDisplay toastDisplay);

    //设置会议属性
    void setAttribute(MeetingAttribute meetingAttribute);

    void setMeetingName(String meetingName);

    //获取会议属性
    MeetingAttribute getAttribute();

    //获取会议状态
    CtsiConstants.State getState();

    //设置主持人pin码
    void setHostCode(String hostCode);

    CtsiMeetingConfig getMeetingConfig();

    CtsiMeetingConfig.ChatPermission getChatPermission();

    //设置会议密码
    void setMeetingPassword(String newPassword);

    //设置用户人数
    void setUserLimit(int i);

    boolean isPasswordRequired();

    void setAllowJoinPermission(CtsiMeetingConfig.AllowJoinPermission allowJoinPermission);

    void setAudioDevice(CtsiConstants.AudioDevice device);

    CtsiConstants.AudioDevice getAudioDevice();

    /**
     * The startVideo variants and stopVideo report their outcome as a QResult, which callers
     * should check.
     */
    CtsiConstants.QResult startVideo(RtcViewRenderer view);

    /**
     * Same as startVideo, but also passes the action type that caused it.
     */
    CtsiConstants.QResult startVideoWithAction(RtcViewRenderer view, VideoStateChangeEvent.SelfVideoActionType actionType);

    CtsiConstants.QResult startRemoteVideo(String userId, VideoStateChangeEvent.SelfVideoActionType actionType);

    //结束自己视频开启
    CtsiConstants.QResult stopVideo(RtcViewRenderer view, VideoStateChangeEvent.SelfVideoActionType actionType);

    void setVideoLayout(int layoutType);

    /**
     * Pair each add with removeStatsListener using the same instance.
     */
    void addStatsListener(MeetingStatsListener listener);

    void removeStatsListener(MeetingStatsListener listener);

    //get用户信息
    CtsiMeeting.UserInfo getUserInfo(long userId);

    /**
     * Pairs with getUserInfo and findUserInfo, which look users up by id.
     */
    CtsiMeeting.UserInfo updateUserInfo(CtsiMeeting.UserInfo userInfo);

    void setMediaState(long userId, CtsiConstants.MediaState audioState);

    void setUserName(long userId, String nickName);

    void inviteUsers(long friendId, String hostName, long[] longs);

    //添加用户
    void addUser(long userId, int userType, String userToken, String palArm, String nickName);

    /**
     * Takes many ids at once, while removeUser and kickUser take one.
     */
    void removeUsers(long[] userIds);

    void removeUser(long currentMeetingUserId);

    void renameUser(long currentMeetingUserId, String newName);

    void stopStats();

    void startStats();

    boolean isMuted(CtsiMeeting.UserInfo userInfo);

    void setRecording(boolean b);

    void kickUser(long currentMeetingUserId);

    CtsiConstants.QResult muteAll();

    //启动屏幕共享
    void startScreenShare();
    //结束屏幕共享
    void stopScreenShare();

    void setHandRaised(boolean lower);

    long getDuration();

    //kickUser记录的时间戳
    long getTimestamp();

    boolean isAudioEnabled();

    /**
     * isReady, isInitialized and isConnected are separate flags, so check the one the call needs.
     */
    boolean isReady();

    List<MeetChatEventWrap> getChatEvents();

    boolean isSharing();

    void setVideoEnabled(boolean b);

    List<DocQueryList.DocDto> getDocuments();

    String getNickName();

    void clearChat();

    boolean isChatEnabled();

    boolean isMemberInMeeting(long userId);
    //设置扬声器
    void setLoudSpeaker(boolean disabled);

    /**
     * clearState, reset and onDestroy are three separate teardown steps.
     */
    void clearState();

    void reset();

    void onDestroy();

    boolean isConnected();

    //与会用户列表
    List<Long> getUserIds();

    //是否开启麦克风
    boolean isSpeaking();

    //同步所有user信息
    void refreshState();

    CtsiConstants.QResult getQueryResult();

    CtsiMember getSelfMember();

    CtsiConstants.AccountType getAccountType();

    /**
     * Compare with isReady and isConnected.
     */
    boolean isInitialized();

    //是否静音状态判断
    boolean isChatMuted();

    /**
     * Only queues the message. getLastMessage returns it.
     */
    void sendMessage(MessageInfo messageInfo);

    MessageInfo getLastMessage();

    CtsiConstants.RecordStatusType getRecordStatus();

    CtsiMember getMember(long userId);

    //根据userId查找用户信息
    CtsiMeeting.UserInfo findUserInfo(long senderId);

    /**
     * Pairs with resumeMeeting, and isPaused reports the state.
     */
    void pauseMeeting();

    void setDocuments(List<DocQueryList.DocDto> docQueryList);

    void resumeMeeting();

    boolean isPaused();

    //共享状态判断
    boolean isScreenSharing();
}
