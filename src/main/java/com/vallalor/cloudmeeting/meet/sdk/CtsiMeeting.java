package com.vallalor.cloudmeeting.meet.sdk;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.vallalor.cloudmeeting.meet.sdk.meetingcontrol.CtsiMeetingConfig;
import com.vallalor.cloudmeeting.meet.sdk.meetingcontrol.CtsiMember;
import com.vallalor.cloudmeeting.meet.sdk.third_party.p.CtsiP;

import java.util.List;
import java.util.Map;

/**
 * Base of the SDK entry point. One engine is shared through the static field, the concrete
 * subclass comes from CtsiMeetingFactory, and every abstract feature below is left to that
 * subclass.
 */
public abstract class CtsiMeeting {
    /**
     * SDK初始回调
     */
    public interface InitializeEventHandler {
        /**
         * 回调方法
         * @param isSuccess 是否成功
         * @param message 消息
         */
        void onResult(boolean isSuccess, String message);
    }

    /**
     * Written by create and destroy and read by getInstance. All three touch it only under the
     * class lock.
     */
    private static CtsiMeeting engine;

    /**
     * 创建CtsiMeeting对象
     * @param context 上下文
     * @param handler 回调
     * @param params 参数Map,需保证参数的有效性
     * @return CtsiMeeting对象
     */
    public synchronized static CtsiMeeting create(Context context, InitializeEventHandler handler, Map<String, String> params) {
        // A null context returns null without calling handler, so a caller waiting on onResult
        // gets no callback at all.
        if (context == null) {
            return null;
        }

        // Only the first successful call builds the engine. Later calls ignore context and params,
        // return the existing instance, and report "engine was inited" instead of "success".
        if (engine == null) {
            engine = CtsiMeetingFactory.createEngine(context, handler, params);
            // If the factory returns null, the handler is never invoked and null is returned. The
            // next create tries again because engine is still null.
            if(engine != null && handler!=null ){
                // onResult runs synchronously on the caller's thread while the class lock is held.
                // A handler that blocks also delays every other create and getInstance call.
                handler.onResult(true, "success");
            }
        }else if (handler != null) {
            handler.onResult(true, "engine was inited");
        }

        return engine;
    }

    /**
     * 获取CtsiMeeting实例对象
     * @return 实例
     */
    public synchronized static CtsiMeeting getInstance() {
        // Returns null before the first successful create and again after destroy.
        return engine;
    }

    /**
     * 销毁CtsiMeeting对象
     */
    public void destroy() {
        // Clears the shared engine no matter which instance it is called on. A later create then
        // builds a fresh engine through the factory.
        synchronized (CtsiMeeting.class) {
            if (engine != null) {
                // The factory receives the live instance before the field is nulled. Reversing these
                // two steps would hand it null.
                CtsiMeetingFactory.destroy(engine);
                engine = null;
            }
        }
    }

    /**
     * 注册会议回调,详见CtsiMeetingEventHandler
     * @param eventHandler CtsiMeetingEventHandler
     */
    public abstract void setMeetingCallback(CtsiMeetingEventHandler eventHandler);

    /**
     * 注册消息回调,详见CtsiMeetingMessageEventHandler
     * @param eventHandler CtsiMeetingMessageEventHandler
     */
    public abstract void setMessageCallback(CtsiMeetingMessageEventHandler eventHandler);

    /**
     * 注册媒体回调,详见CtsiMeetingMediaEventHandler
     * @param eventHandler CtsiMeetingMediaEventHandler
     */
    public abstract void setMediaCallback(CtsiMeetingMediaEventHandler eventHandler);

    /**
     * 设置日志处理回调,用于处理SDK产生的日志数据
     * @param loggable Loggable
     */
    public abstract void setLogHandler(CtsiLogging.Loggable loggable);

    /**
     * 加入会议
     * @param meetingNumber 会议号
     * @param userName 用户名称
     * @param params 参数Map
     */
    public abstract int joinMeeting(String meetingNumber, String userName, boolean audioOn, boolean videoOn, Map<String, String> params);

    /**
     * 离开会议
     * @param end true代表主持人结束会议 false则仅离开会议
     */
    public abstract void leaveMeeting(boolean end);

    /**
     * 主持人设置其他人为新的主持人
     * @param userId 用户id
     * @return QResult
     */
    public abstract CtsiConstants.QResult setHost(long userId);

    /**
     * 获取主讲人id
     * @return 主讲人id
     */
    public abstract long getSpeakerId();

    /**
     * 获取会议号
     * @return 会议号
     */
    public abstract String getMeetingNumber();

    /**
     * 设置会议标题
     * @param title 会议标题
     */
    public abstract void setMeetingTitle(String title);

    /**
     * 获取会议状态
     * @return 会议状态State
     */
    public abstract CtsiConstants.State getMeetingState();

    /**
     * 获取自己的userId
     * @return userId
     */
    public abstract long getMyUserId();

    /**
     * 是否是主讲人
     * @return boolean
     */
    public abstract boolean isSpeakerUser(long userId);

    /**
     * 获取自己的信息
     * @return UserInfo
     */
    public abstract UserInfo getMyUserInfo();

    /**
     * 是否匿名
     * @return boolean
     */
    public abstract boolean isAnonymous();

    /**
     * 获取账号类型
     * @return AccountType
     */
    public abstract CtsiConstants.AccountType getAccountType();

    /**
     * 更新自己的名称
     * @param userName 自己的名称
     * @return CtsiConstants.QResult
     */
    public abstract CtsiConstants.QResult updateMyUserName(String userName);

    /**
     * 更新指定用户的名称
     * @param userId 指定用户的id
     * @param userName 用户指定名称
     * @return CtsiConstants.QResult
     */
    public abstract CtsiConstants.QResult updateUserName(long userId, String userName);

    /**
     * 获取指定userId用户信息
     * @param userId 指定用户id
     * @return userInfo
     */
    public abstract UserInfo getUserInfo(long userId);

    /**
     * 获取指定userId用户详情
     * @param userId 指定用户id
     * @return userInfo
     */
    public abstract UserInfo getCheckedUserInfo(long userId);

    /**
     * 获取指定userId用户详情
     * @param userInfo 指定用户详情
     * @return userInfo
     */
    public abstract UserInfo getCheckedUserInfo(UserInfo userInfo);

    /**
     * 获取会议成员数
     * @return userCount
     */
    public abstract int getUserCount();


    /**
     * 获取会议成员列表
     * @return 成员列表
     */
    public abstract UserInfo[] getUserInfoList();

    /**
     * 获取视频流列表
     * @param userId 指定用户id
     * @return 视频流列表
     */
    public abstract VideoStreamInfo[] getVideoStreamList(long userId);

    /**
     * 指定userId开启音频
     * @param userId 指定用户id
     * @return QResult
     */
    public abstract CtsiConstants.QResult subscribeAudio(long userId);

    /**
     * 指定userId开启指定类型视频
     * @param userId 指定用户id
     * @param type 视频流类型,0:表示摄像头视频流,1:表示共享视频流
     * @param quality 视频流质量等级
     * @return QResult
     */
    public abstract CtsiConstants.QResult subscribeVideo(long userId, int type, CtsiConstants.VideoProfileType quality);

    /**
     * 关闭开启指定类型视频
     * @param userId 指定用户id
     * @param type 视频流类型,0:表示摄像头视频流,1:表示共享视频流
     * @return QResult
     */
    public abstract CtsiConstants.QResult unsubscribeVideo(long userId, int type);

    /**
     * 订阅指定用户的共享视频
     * @param userId 指定用户id
     * @return QResult
     */
    public abstract CtsiConstants.QResult subscribeShareVideo(long userId);

    /**
     * 取消订阅指定用户的共享视频
     * @param userId 指定用户id
     * @return QResult
     */
    public abstract CtsiConstants.QResult unsubscribeShareVideo(long userId);

    /**
     * 尝试取消订阅待处理的视频流
     * @param userId 指定用户id
     */
    public abstract void attemptUnsubscribePendingStream(long userId);

    /**
     * 关闭音频
     * @return QResult
     */
    public abstract CtsiConstants.QResult stopSendAudio();

    /**
     * 关闭视频
     * @return QResult
     */
    public abstract CtsiConstants.QResult stopSendVideo();

    /**
     * 开启音频
     * @return QResult
     */
    public abstract CtsiConstants.QResult startSendAudio();

    /**
     * 开启视频
     * @param quality 视频流质量
     * @return QResult
     */
    public abstract CtsiConstants.QResult startSendVideo(RtcViewRenderer videoRenderer, CtsiConstants.VideoProfileType quality, boolean mirror);

    /**
     * 开启视频
     * @param quality 视频流质量
     * @return QResult
     */
    public abstract CtsiConstants.QResult startSendVideo(RtcViewRenderer videoRenderer, String cameraId, CtsiConstants.VideoProfileType quality, boolean mirror);

    /**
     * 开启共享屏幕
     */
    public abstract void startScreen();

    /**
     * 关闭共享屏幕
     */
    public abstract void stopScreen();

    /**
     * 查询设备评分
     * @return DeviceRating
     */
    public abstract CtsiConstants.DeviceRating queryDeviceRating();

    /**
     * 是否使用蓝牙
     * @param enable  true:使用蓝牙耳机 false:不使用蓝牙耳机
     * @return QResult
     */
    public abstract CtsiConstants.QResult enableBluetoothDevice(boolean enable);

    /**
     * 上报扬声器状态
     * @param on true:扬声器 false:听筒
     */
    public abstract void uploadLoudSpeakerStatus(boolean on);

    /**
     * 扩展会议时间
     * @param minute 扩展时间
     */
    public abstract void extendMeetingTime(long minute);

    /**
     * 获取扬声器音量大小
     * @return volume 音量
     */
    public abstract int getPlayoutDeviceVolume();

    /**
     * 设置扬声器音量大小
     * @param volume 音量
     */
    public abstract void setPlayoutDeviceVolume(int volume);

    /**
     * 开启或者关闭扬声器
     * @param loud  true:开启 false:关闭
     * @return QResult
     */
    public abstract CtsiConstants.QResult openLoudspeaker(boolean loud);

    /**
     * 自己开启或者关闭麦克风
     * @param openMic  true:开启 false:关闭
     */
    public abstract void setOpenMicBySelf(boolean openMic);

    /**
     * 入会时是否关闭麦克风
     * @param closeMicWhenJoin  true:关闭 false:不关闭
     */
    public abstract void setCloseMicWhenJoin(boolean closeMicWhenJoin);

    /**
     * 是否打开了扬声器
     * @return  是否打开
     */
    public abstract boolean isLoudspeakerOn();

    /**
     * 切换摄像头
     * @return QResult
     */
    public abstract CtsiConstants.QResult switchCamera();

    /**
     * 创建视频渲染器
     * @return RtcViewRenderer
     */
    public abstract RtcViewRenderer createRtcViewRenderer(Context context, MediaType.ScalingType scalingType, RendererEvents rendererEvents);

    /**
     * 释放视频渲染器
     * @param renderer RtcViewRenderer
     */
    public abstract void releaseRtcViewRenderer(RtcViewRenderer renderer);


    /**
     * 绑定视频渲染器
     * @param userId 用户id
     * @param type 视频流类型,0:表示摄像头视频流,1:表示共享视频流
     * @param renderer RtcViewRenderer
     * @return QResult
     */
    public abstract CtsiConstants.QResult bindRender(long userId, int type, RtcViewRenderer renderer);

    /**
     * 解绑视频渲染器
     * @param userId 用户id
     * @param type 视频流类型,0:表示摄像头视频流,1:表示共享视频流
     * @param renderer RtcViewRenderer
     * @return QResult
     */
    public abstract CtsiConstants.QResult unbindRender(long userId, int type, RtcViewRenderer renderer);

    /**
     * 设置本地视频渲染器
     * @param type 视频流类型
     * @param renderer RtcViewRenderer
     * @return QResult
     */
    public abstract CtsiConstants.QResult setLocalVideoRender(int type, RtcViewRenderer renderer);

    /**
     * 设置远端视频渲染器
     * @param userId 用户id
     * @param type 视频流类型
     * @param renderer RtcViewRenderer
     * @return QResult
     */
    public abstract CtsiConstants.QResult setRemoteVideoRender(long userId, int type, RtcViewRenderer renderer);

    /**
     * 设置远端共享渲染器
     * @param userId 用户id
     * @param renderer RtcViewRenderer
     * @return QResult
     */
    public abstract CtsiConstants.QResult setRemoteScreenRender(long userId, RtcViewRenderer renderer);

    /**
     * 发送反馈信息
     * @param feedbackInfo FeedbackInfo
     * @return QResult
     */
    public abstract CtsiConstants.QResult sendFeedback(CtsiConstants.FeedbackInfo feedbackInfo);

    /**
     * 开始音频转储
     * @param dumpFilePath 转储文件路径
     * @param maxFileSize 文件大小上限
     */
    public abstract void startAudioDump(String dumpFilePath, long maxFileSize);

    /**
     * 停止音频转储
     */
    public abstract void stopAudioDump();

    /**
     * 静音自己麦克风
     * @return QResult
     */
    public abstract CtsiConstants.QResult muteMicrophone();

    /**
     * 取消静音自己麦克风
     * @return QResult
     */
    public abstract CtsiConstants.QResult unmuteMicrophone();

    /**
     * 禁用自己摄像头
     * @return QResult
     */
    public abstract CtsiConstants.QResult muteCamera();

    /**
     * 启用自己摄像头
     * @return QResult
     */
    public abstract CtsiConstants.QResult unmuteCamera();

    /**
     * 禁用扬声器
     * @param mute true 是否禁用
     * @return QResult
     */
    public abstract CtsiConstants.QResult muteSpeaker(boolean mute);

    /**
     * 禁音用户音频
     * @param userId 用户id
     * @return QResult
     */
    public abstract CtsiConstants.QResult muteUser(long userId);
    /**
     * 解禁用户音频
     * @param userId 用户id
     * @return QResult
     */
    public abstract CtsiConstants.QResult unmuteUser(long userId);

    /**
     * 禁用全部用户音频
     * @return QResult
     */
    public abstract CtsiConstants.QResult muteAllUser();

    /**
     * 解禁全部用户音频
     * @return QResult
     */
    public abstract CtsiConstants.QResult unmuteAllUser();

    /**
     * 禁用用户视频
     * @param userId 用户id
     * @return QResult
     */
    public abstract CtsiConstants.QResult muteUserVideo(long userId);

    /**
     * 解禁用户视频
     * @param userId 用户id
     * @return QResult
     */
    public abstract CtsiConstants.QResult unmuteUserVideo(long userId);

    /**
     * 将用户踢会
     * @param userId 用户id
     * @param block 是否屏蔽
     * @return QResult
     */
    public abstract CtsiConstants.QResult expelUser(long userId, boolean block);

    /**
     * 会议锁定
     * @return QResult
     */
    public abstract CtsiConstants.QResult lock();

    /**
     * 会议解锁
     * @return QResult
     */
    public abstract CtsiConstants.QResult unlock();

    /**
     * 开启录制
     */
    public abstract void startRecord();

    /**
     * 停止录制
     */
    public abstract void stopRecord();

    /**
     * 暂停录制
     */
    public abstract void pauseRecord();

    /**
     * 恢复录制
     */
    public abstract void resumeRecord();

    /**
     * 开启共享白板并是否支持注释
     * @param isAnnotation 是否开启注释
     * @param share 是否共享
     */
    public abstract void startShareWhiteboard(boolean isAnnotation, boolean share);

    /**
     * 需要开启共享白板模块
     * @return CtsiWhiteboard
     */
    public abstract CtsiWhiteboard getWhiteboard();

    /**
     * 停止共享白板
     */
    public abstract void stopShareWhiteboard();

    /**
     * 获取共享内容的用户id
     * @return 用户id
     */
    public abstract long getShareContentUserId();

    /**
     * 获取共享白板的用户id
     * @return 用户id
     */
    public abstract long getShareWhiteboardUserId();

    /**
     * 开启投屏
     */
    public abstract void startWireCastScreen();
    /**
     * 广播消息
     * @param msg 消息内容
     */
    public abstract void broadcastMessage(String msg);

    /**
     * 发送公共消息
     * @param byteMessage 消息内容
     */
    public abstract void sendPublicMessage(byte[] byteMessage);

    /**
     * 发送私聊消息
     * @param userId 用户id
     * @param byteMessage 消息内容
     */
    public abstract void sendPrivateMessage(long userId, byte[] byteMessage);

    public abstract void checkMessageWords(long messageId, int messageKind, String sendUserId, String messageData, String extendData);

    /**
     * 是否是会议主持人
     * @param userId 用户id
     * @return boolean
     */
    public abstract boolean isMeetingHost(long userId);

    /**
     * 自己是否是会议主持人
     * @return boolean
     */
    public abstract boolean isMyselfHost();

    /**
     * 会议是否为长期会议
     * @return boolean
     */
    public abstract boolean isLongTermMeeting();

    public abstract void startCallMembers(long fromUserId, String meetingNumber, long[] userIds);

    public abstract void startLimitDocumentDownloadSpeed(String fileId);

    public abstract void cancelLimitDocumentDownloadSpeed(String fileId);

    public abstract void removeDocument(String fileId);

    public abstract void uploadWiredScreenCastStatus(boolean available);
    public abstract void uploadWiredScreenCastAvailableStatus(boolean available);
    public abstract void stopWireCastScreen();


    /**
     * 写入屏幕共享图像数据
     * @param imageData 图像数据
     * @param width 宽
     * @param height 高
     * @param rotation 旋转角度
     */
    public abstract int putNativeScreenData(byte[] imageData, int width, int height, int rotation);

    public abstract int startNativeScreen(CtsiP.OnStartNativeScreenCallback projectionCallback);

    public abstract int stopNativeScreen();

    public abstract String testNativeJNI();

    public abstract void setHandsUp(boolean handsUp);

    /**
     * 是否允许在主持人之前入会
     * @param allow  true:允许 false:不允许
     */
    public abstract void setAllowJoinBeforeHost(boolean allow);

    /**
     * 清除成员举手状态
     * @param userId  举手者的userId
     * @param handsUp  true:举手 false:取消举手
     */
    public abstract void cleanHandsUp(long userId, boolean handsUp);
    public abstract void cleanAllHandsUp();

    public abstract boolean isMemberHandsUp(long userId);
    public abstract void ackLayoutCellStatusChanged(String traceId, int termId, int layoutId, String nid, int bindStatus, String errCode, String errMsg);



    public abstract void meetingReady();

    public abstract String getWaitingMembers();
    public abstract long getWaitingMemberCount();
    public abstract void removeWaitingMember(String userId, int reason);
    public abstract void allowWaitingMemberJoinMeeting(String userId, int reason);
    public abstract void searchWaitingRoomMember(String searchText);
    public abstract void closeWaitingRoom(long reason);
    public abstract void openWaitingRoom(int reason);
    public abstract String getWaitingRoomInfo();


    public abstract long getMemberCount();
    public abstract long getOnlineMemberCount();
    public abstract void searchMember(String searchText);
    public abstract CtsiMember getMember(long userId);
    public abstract List<CtsiMember> getAllMembers();
    public abstract List<CtsiMember> getOnlineMembers();
    public abstract String getAllMembersJsonString();
    public abstract String getMemberJsonString(long userId);
    public abstract void setChatPermission(CtsiMeetingConfig.ChatPermission chatPermission);
    public abstract CtsiMeetingConfig getMeetingConfig();
    public abstract void setInvitePermission(CtsiMeetingConfig.OperatePermission inviteAttendeePermission);
    public abstract void setJoinPermission(CtsiMeetingConfig.AllowJoinPermission allowJoinPermission);
    public abstract void setSharePermission(CtsiMeetingConfig.OperatePermission operatePermission);
    public abstract boolean isAlreadySubscribeShareStream(long userId);
    public abstract boolean isAlreadySubscribe(long userId);
    public abstract CtsiConstants.VideoProfileType getAlreadySubscribeStreamProfileType(long userId);
    public abstract long getAlreadySubscribedShareId();
    public abstract void setFocusLayout(long focusUserId);
    public abstract boolean isFocusUser(long userId);
    public abstract long getFocusId();
    public abstract void cancelFocusLayout();
    public abstract void setWaitingRoomEnable(boolean waitingRoom);
    public abstract void startShareAnnotation();
    public abstract void stopShareAnnotation();
    public abstract void setShareAnnotationConfig(boolean isAnnotation, boolean share);
    public abstract CtsiMeetingConfig.ShareAnnotationConfig getShareAnnotationConfig();

    /**
     * 取消呼叫指定的用户加入会议
     * @param callUserId userId用户呼叫
     * @param reason 呼叫的原因
     */
    public abstract void cancelCallMembers(long callUserId, String reason);

    /**
     * 获取指定成员的呼叫状态
     * @param userIds 指定用户id集合
     */
    public abstract void getMembersCallStatus(long[] userIds);

    /**
     * 添加指定成员到联系人
     * @param userIds 指定用户id集合
     */
    public abstract void addMemberToContacts(long[] userIds);

    /**
     * 设置主讲人布局
     * @param userId 指定用户id
     * @param speakerLayout 主讲人布局
     */
    public abstract void setSpeakerLayout(long userId, boolean speakerLayout);

    /**
     * 取消主讲人布局
     */
    public abstract void cancelSpeakerLayout();

    /**
     * 刷新会议室默认布局
     */
    public abstract void refreshMeetingRoomLayout();

    /**
     * 获取会议主持人
     * @return 会议主持人的用户id
     */
    public abstract long getMeetingHostUserId();

    /**
     * 获取服务器时间
     * @param messageId 消息id
     */
    public abstract void getServerTime(long messageId);

    /**
     * 指定移动到等候室成员
     * @param userId 指定用户id
     */
    public abstract void removeMeetingMemberToWaitingRoom(String userId);

    /**
     * 是否支持延长会议
     * @return true:支持 false:不支持
     */
    public abstract boolean isSupportExtendMeeting();

    /**
     * The longest extension the meeting server allows, in seconds (what extendMeetingTime takes).
     */
    public abstract long getMaxExtendSecond();

    /**
     * 获取会议信息
     */
    public abstract void getMeetingDetail();

    /**
     * 获取投票会议id
     * @return 投票会议id
     */
    public abstract String getVoteMeetingId();

    /**
     * 获取投票总数
     * @return 投票总数
     */
    public abstract long getVoteAmount();

    /**
     * 获取录像信息
     * @return 录像状态
     */
    public abstract CtsiConstants.RecordStatusType getRecordInfo();

    /**
     * 获取当前语音路线
     * @return 当前语音路线
     */
    public abstract CtsiConstants.AudioDevice getSelectedAudioDevice();

    /**
     * 获取媒体服务器状态
     * @return 媒体服务器状态
     */
    public abstract CtsiConstants.MediaServerState getMeetingMediaServerState();

    public abstract void SetCountDown(String countdownMessageId, String serverId, int restartTime, String hostUserNmae);

    public abstract void CleanCountDown();

    public abstract void setRtcVideoProcessor(RtcVideoProcessor rtcVideoProcessor, RtcVideoProcessor.Config config);
    public abstract void setAudioIndicator(RtcAudioIndicator rtcAudioIndicator);
    public abstract void setMeetStatsCallback(MeetingStatsListener meetingDataCollectListener);

    public abstract void clearUselessStream();

    /**
     * 清除会议中的共享相关信息
     */
    public abstract void cleanMediaShare();

    public abstract void cleanWaitingRoom(int type, int reason);

    /**
     * 视频流信息
     */
    public static class VideoStreamInfo {
        /**
         * Defaults describe a stream with id 0 in state Stop until the fields are filled in.
         */
        public int streamId = 0;
        public CtsiConstants.MediaState state = CtsiConstants.MediaState.Stop;
    }

    /**
     * 用户信息
     */
    public static class UserInfo implements Parcelable {
        /**
         * Delegates to the Parcel constructor, which must read fields in the order writeToParcel
         * wrote them.
         */
        public static final Creator<UserInfo> CREATOR = new Creator<UserInfo>() {
            @Override
            public UserInfo createFromParcel(Parcel in) {
                return new UserInfo(in);
            }

            @Override
            public UserInfo[] newArray(int size) {
                return new UserInfo[size];
            }
        };

        /**
         * userId stays 0 until assigned; neither constructor except the Parcel one sets it.
         */
        public long userId = 0L;
        public CtsiConstants.UserType userType;
        public String userName;
        public String userData;
        public String joinTime;
        public CtsiConstants.MediaState audioState;
        public CtsiConstants.MediaState videoState;
        public CtsiConstants.MediaState sharingState;

        /**
         * The defaults keep every field non-null: empty strings, type Normal, and all three media
         * states Stop. isOpenAudio and isOpenVideo therefore return false on a new instance.
         */
        public UserInfo() {
            userType = CtsiConstants.UserType.Normal;
            userName = "";
            userData = "";
            joinTime = "";
            CtsiConstants.MediaState state = CtsiConstants.MediaState.Stop;
            audioState = state;
            videoState = state;
            sharingState = state;
        }

        /**
         * Reads must mirror writeToParcel exactly: userId, userName, userData, joinTime, audio,
         * video, sharing, then userType last even though it is declared second. Swapping any two
         * reads corrupts every field after them.
         */
        protected UserInfo(Parcel in) {
            userId = in.readLong();
            userName = in.readString();
            userData = in.readString();
            joinTime = in.readString();
            // readParcelable resolves each state through MediaState.CREATOR, which turns the
            // stored code back into a constant by index.
            audioState = in.readParcelable(CtsiConstants.MediaState.class.getClassLoader());
            videoState = in.readParcelable(CtsiConstants.MediaState.class.getClassLoader());
            sharingState = in.readParcelable(CtsiConstants.MediaState.class.getClassLoader());
            // userType goes through UserType.CREATOR the same way, so a code outside 0..3 throws
            // here.
            userType = in.readParcelable(CtsiConstants.UserType.class.getClassLoader());
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            // This order defines the parcel layout that UserInfo(Parcel) consumes. Any new field
            // must be added at the same position in both methods.
            parcel.writeLong(userId);
            parcel.writeString(userName);
            parcel.writeString(userData);
            parcel.writeString(joinTime);
            // writeParcelable accepts null and readParcelable then returns null. A state the
            // caller set to null stays null after the round trip instead of reverting to Stop.
            parcel.writeParcelable(audioState, flags);
            parcel.writeParcelable(videoState, flags);
            parcel.writeParcelable(sharingState, flags);
            parcel.writeParcelable(userType, flags);
        }

        /**
         * 视频是否打开
         * @return boolean
         */
        public boolean isOpenVideo() {
            // Start and Unmute count as open. Mute, Update, Stop and null all count as closed.
            return videoState == CtsiConstants.MediaState.Start || videoState == CtsiConstants.MediaState.Unmute;
        }

        /**
         * 音频是否打开
         * @return boolean
         */
        public boolean isOpenAudio() {
            // Uses the same rule as isOpenVideo, applied to audioState.
            return audioState == CtsiConstants.MediaState.Start || audioState == CtsiConstants.MediaState.Unmute;
        }

        @Override
        public String toString() {
            // userName and userData appear verbatim inside single quotes.
            return "UserInfo{userId=" + userId + ", userType=" + userType + ", userName='" + userName + "', userData='"
                    + userData + "', joinTime='" + joinTime + "', audioState=" + audioState + ", videoState="
                    + videoState + ", sharingState=" + sharingState + "}";
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }

    /**
     * 用户变更动作
     */
    public static class UserAction {
        /**
         * actionType and userInfo start as null and actionFlag as 0 until the sender fills them.
         */
        public CtsiConstants.ActionType actionType;
        public UserInfo userInfo;
        public int actionFlag = 0;
    }

}
