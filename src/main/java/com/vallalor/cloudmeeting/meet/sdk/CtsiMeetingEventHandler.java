/*
 * Declares the callbacks through which the meeting layer reports events to the app. These cover
 * join and close results, state and member changes, host control requests, content and whiteboard
 * sharing, layouts, calls, documents, votes, the waiting room and countdowns. An implementer must
 * write every method that has no body here. Each default method is an empty no-op, so the rest
 * need overriding only for the events the implementer cares about. Outcomes arrive either as a
 * CtsiConstants.QResult or as a numeric code with a message string, and many payloads come as
 * plain strings rather than typed objects.
 */
package com.vallalor.cloudmeeting.meet.sdk;

import com.vallalor.cloudmeeting.meet.sdk.meetingcontrol.CtsiMeetingConfig;
import com.vallalor.cloudmeeting.meet.sdk.meetingcontrol.CtsiMember;

import java.util.List;

/**
 * Interface methods are implicitly public, so the explicit public modifiers below change nothing;
 * what matters is whether a method is abstract (no body, must be implemented) or default (empty
 * body, optional).
 */
public interface CtsiMeetingEventHandler {

    // meeting主流程回调
    public void onMeetingJoinResult(CtsiConstants.QResult result);          //加入会议结果
    public void onMeetingCloseResult(CtsiConstants.QResult result);         //会议手动结束结果
    /**
     * Reports the event type, the new state and the outcome in one call, with any further detail
     * packed into the free-form params string.
     */
    public void onMeetingStateChanged(CtsiConstants.EventType eventType, CtsiConstants.State newState, CtsiConstants.QResult result, String params);      //会议状态改变
    /**
     * Passes the full span and the part still remaining as two ints.
     */
    public void onMeetingCountdown(int total, int countdown);               //会议倒计时
    /**
     * Default no-op, so implementers that ignore expiry need not override it; expireTime arrives
     * as a long.
     */
    default void onMeetingExpire(long expireTime) {}                        //会议即将到期
    /**
     * One call can carry several UserAction entries, so a handler has to walk the whole list
     * rather than read only the first.
     */
    public void onMeetingUserChanged(List<CtsiMeeting.UserAction> userArray);   //会议成员变化

    // 会议控制回调
    public void onMeetingUserExpelResult(long userId, CtsiConstants.QResult result);     //踢人请求返回
    public void onMeetingLockResult(CtsiConstants.QResult result);          //锁会议结果
    public void onMeetingUnlockResult(CtsiConstants.QResult result);        //解锁会议结果
    public void onMeetingMuteAll();                                         //全员静音
    /**
     * Audio mute and unmute requests are abstract, unlike the video ones below, so every
     * implementer has to handle them; fromUserId is the requester.
     */
    void onAudioMuteRequest(long fromUserId);               //主持人静音请求
    void onAudioUnmuteRequest(long fromUserId);             //主持人开麦请求
    /**
     * Video mute, rename and speak requests are default no-ops, so they are ignored unless
     * overridden.
     */
    default void onVideoMuteRequest(long fromUserId) {}     //主持人停视频请求
    default void onVideoUnmuteRequest(long fromUserId) {}   //主持人开视频请求
    default void onUpdateNameRequest(long fromUserId, String newName) {}                //主持人更名请求
    default void onApplySpeakRequest(long fromUserId) {}    //普通成员申请发言
    default void onRefuseSpeakRequest(long fromUserId) {}   //普通成员拒绝发言邀请
    default void onCloseSpeaker() {}                        //主持人通知关闭扬声器
    default void onOpenSpeaker() {}                         //主持人通知开启扬声器
    /**
     * Matched members come back as a bare array of user ids.
     */
    default void onSearchResult(long[] usersId) {}          //查询部分成员信息的回调
    /**
     * Abstract; the current speakers are passed as an array of user ids.
     */
    void onActiveSpeakerListChanged(long[] usersId);        //当前发言者列表变化
    public void onMeetingSetHost();                         //普通成员修改角色为主持人后回调
    /**
     * Passes both the previous and the new host id, so a handler can update both members in one
     * step.
     */
    default void onHostChanged(long oldHostId, long newHostId) {}                       //主持人变更
    public void onMeetingSilentJoin();                      //静默入会
    /**
     * Abstract, so every implementer must handle the host's setting carried in flag.
     */
    public void onMeetingCanUnMuteBySelf(boolean flag);                                 //主持人设置自己可以自解麦


    // 共享媒体流回调   true：允许标注，false：禁止标注；isShowAnnotationName true：显示标注人昵称    false：不显示标注人昵称
    default void onContentShareStart(long authorId, long shareType, boolean isAllowAnnotation, boolean isShowAnnotationName) {}                                      //共享内容开始
    /**
     * Reports whether annotation is allowed, two long counters named current and max, and an array
     * of user ids.
     */
    default void onStartShareAnnotation(boolean isAllow, long current, long max, long[] userIds) {}                              //共享标注
    /**
     * Sharing failures carry a long result code and a message string instead of a QResult.
     */
    default void onStartShareContentFailed(long nResult, String nMessage) {}          //共享内容失败
    default void onWhiteboardShareStart(long authorId, boolean isAllowAnnotation, boolean isShowAnnotationName) {}                                      //共享白板开始
    default void onStartShareWhiteboardFailed(long nResult, String nMessage) {}       //共享白板失败
    default void onContentShareStop(long userId) {}         //共享内容结束
    default void onWhiteboardShareStop(long userId) {}      //共享白板结束

    //媒体服务状态改变
    default void onMediaServerStateChanged(CtsiConstants.MediaServerState newState, CtsiConstants.QResult result) {}

    // 自定义流会话回调
    public void onCustomSessionCreated(String stream);      //自定义流会话创建成功
    /**
     * Abstract, like onCustomSessionCreated; the stream string identifies which session closed.
     */
    public void onCustomSessionClosed(String stream, CtsiConstants.QResult result);           //自定义流会话关闭

    // 更新会议控制数据
    default void onMeetingControlInitData(String data) {}   //会议的状态信息

    // 更新会议配置变更
    default void onMeetingConfigUpdate(CtsiMeetingConfig config, CtsiMeetingConfig.ConfigUpdateType type) {}

    //会场主画面切换成分屏布局
    default void onSetSpeakerLayout(long userId, boolean isApply) {}
    //取消分屏布局
    default void onCancelSpeakerLayout(long userId) {}
    //会场主画面切换成焦点分屏布局
    default void onSetFocusLayout(long userId) {}
    //取消焦点分屏布局
    default void onCancelFocusLayout(long userId) {}
    //统一布局发生变更
    default void onUnifiedLayoutChanged(String layoutName, String layoutHashId,
                                        String jsonArrayRegion, String policyHashId, String jsonArrayPolicyData,
                                        String jsonPollingData, String layoutType) {}
    //取消统一布局
    default void onCancelUnifiedLayout(String data) {}

    //会议室布局发生变更
    default void onMeetingRoomLayoutChanged(boolean isMotivatedRequest, String layoutName, String layoutHashId,
                                            String jsonArrayRegion, String policyHashId, String jsonArrayPolicyData,
                                            String jsonPollingData, String layoutType){}

    //取消会议室布局
    default void onCancelMeetingRoomLayout(String data) {}

    //成员列表就绪回调
    default void onMemberListReady(List<CtsiMember> members) {}

    //会议有限时间增加通知回调
    default void onMeetingTimeExtend(long extended, long endTime, long extFinish, String extFinishTimeStr) {}

    //会议主题修改通知回调
    default void onMeetingTitleChanged(String title) {}

    //会议时长有效期延长结果回调
    default void onMeetingExtendResult(boolean result, long nResult, String message) {}

    default void onPendingSignalEventExecuted() {}                  //查询所有信令-挂起的信令操作执行完成回调(重连)

    //呼叫状态变化通知
    default void onCallStatusChanged(String data) {}

    //会议成员呼叫结果
    default void onMembersCallStatusResult(String data) {}

    //呼叫会议成员结果
    default void onStartCallMembersResult(long traceId, String data) {}
    //取消呼叫会议成员结果
    default void onCancelCallMembersResult(long traceId, String data) {}

    /**
     * Delivers an event as a single string; default no-op.
     */
    default void onWSEvent(String event) {}

    default void onReconnectSuccess() {}

    /**
     * A failed request is reported as a long code and a message; as a default no-op, failures go
     * unnoticed unless this is overridden.
     */
    default void onRequestFailed(long result, String message) {}

    //通用回调
    //设置录制结果
    default void onSetRecordResult(boolean result, CtsiConstants.RecordCommandType commandType, long nResult, String strMessage) {}
    /**
     * Reports success as a boolean alongside the numeric code and message.
     */
    default void onAddMemberToContactsResult(boolean result, long nResult, String strMessage) {}
    default void onMeetingDetailResult(String result) {}
    /**
     * byHost tells a rename made by the host apart from one made by the member.
     */
    default void onMemberNameChanged(long userId, String name, boolean byHost) {}
    /**
     * The session is identified by a string while the user is a long.
     */
    default void onMemberChanged(String session, CtsiConstants.Status status, long user, String name) {}
    /**
     * @param mediaType         音视频设备类型
     * @param deviceStatusType  音视频设备状态类型
     * @param userId            用户id
     * @param name              用户名称
     */
    default void onMemberMediaStateChanged(MediaType.DeviceType mediaType, MediaType.DeviceStatusType deviceStatusType, long userId, String name) {}
    /**
     * Like the call-member results above, this result comes with a long traceId.
     */
    default void onCheckMessageWordsResult(long traceId, String result) {}
    default void onBroadcastMessage(String broadcastMessage) {}
    default void onWiredScreenCastControl(boolean control) {}
    /**
     * Document callbacks pass raw strings whose parameter names mark them as JSON arrays or
     * objects; nothing here parses them.
     */
    default void onDocumentListUpdate(String jsonArrayDocuments) {}
    default void onDocumentAdd(String jsonObjectDocument) {}
    default void onDocumentRemove(String jsonArrayDocuments) {}
    default void onDocumentRemoveResult(String jsonObjectDocument) {}
    /**
     * The vote count is a long, paired with the meeting id as a string.
     */
    default void onVoteAmountChanged(String meetingId, long votes) {}
    default void onVoteCancel(String jsonObjectVote) { /* 投票取消*/ }
    default void onVoteEnd(String jsonObjectVote) { /* 投票结束*/ }
    default void onVoteDelete(String jsonObjectVote) { /* 投票删除*/ }
    default void onVoteStart(String jsonObjectVote) { /* 投票开始*/ }
    default void onVotePublish(String jsonObjectVote) { /* 投票开始发布*/ }
    default void onVoteCancelPublish(String jsonObjectVote) { /* 投票取消发布*/ }
    /**
     * Waiting-room callbacks identify members and operators by String ids, whereas most other
     * callbacks here use long user ids.
     */
    default void onWaitingRoomOpen(String jsonObjectInfo) {}
    default void onWaitingRoomClose(String operatorId, String operatorName) {}
    default void onWaitingRoomClean(String operatorId, String operatorName) {}
    default void onWaitingMemberChanged(String waitingMemberId, String userId, String userName, String operatorId, String operatorName) {
    }
    default void onWaitingRoomSearchResult(String jsonArrayWaitingMembers) {}
    /**
     * Two flags, raise and isReject, describe the hand change for authorId.
     */
    default void onHandsUp(long authorId, String fromName, boolean raise, boolean isReject){}
    default void onBannerStatusChanged(boolean start, String content) {}
    /**
     * happenedBeforeJoin lets a handler tell a status that already held at join time from one that
     * changes live.
     */
    default void onRecordStatusChanged(String jsonObject, boolean happenedBeforeJoin) {}
    /**
     * Returns a long tag together with the server timestamp.
     */
    default void onServerTimestampResult(long tag, long serverTimestamp) {}
    default void onMeetingRoomLayoutUpdate(String traceId, int termId, String layoutId, String userId) {}
    default void onCloudRecordEvent(String eventPayload){}
    default void onAnnotationConfigUpdate(boolean allowRemoteInteraction, boolean showOtherAnnotateUserNames) {}
    /**
     * Countdown settings arrive as strings for action, mode and timer mode, with the duration and
     * timestamps as longs and the operator given by account id and name.
     */
    default void onCountDownNotify(
            String countDownAction,
            String countDownMode,
            long countDownDuration,
            String timerMode,
            long clientNow,
            long triggerTimestamp,
            String operatorAccountId,
            String operatorName) {
    }
    /**
     * Clearing a countdown reports minutes and two timestamps, plus operator and name strings.
     */
    default void onCleanCountDown(long minutes, long serverTimestamp, long startTimestamp, String operator, String name) {
    }

}
