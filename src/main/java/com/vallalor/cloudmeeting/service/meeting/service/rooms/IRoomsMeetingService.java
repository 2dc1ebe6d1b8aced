package com.vallalor.cloudmeeting.service.meeting.service.rooms;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

import org.json.JSONArray;

/**
 * ARouter provider that drives a meeting-room device during a conference. Most control methods
 * take the conference ID and a one-shot RoomsMeetingStateCallback that reports the affected member
 * ID and the outcome. Query methods such as isRoomsHost and isMuteJoin read the current state,
 * on-prefixed methods pass outside events in, and a SignalCallback receives events pushed during
 * the meeting.
 */
public interface IRoomsMeetingService extends IProvider {
    void setSignalCallback(RoomsMeetingStateCallback.SignalCallback callback);
    //房间设置
    IRenderView createRenderView(Context context);
    void onVolumeChangedInMeeting(int volume);
    void onAuthCodeUpdate(String code);
    String getAllMembersInfo();
    void setRoomsCameraMirror(boolean mirror);
    void onRoomsDeviceScreenCodeUpdate(String code);
    void setHost(long confId,long memberId, RoomsMeetingStateCallback.HostStateCallback callback);
    /**
     * expel is a flag, so one method covers both directions; ExpelUserStateCallback reports a
     * member ID with a boolean.
     */
    void expelUser(long confId,long memberId,boolean expel, RoomsMeetingStateCallback.ExpelUserStateCallback callback);
    /**
     * These per-member setters and setAllAllUserMicState below take neither a confId nor a
     * callback, so no result comes back through this interface.
     */
    void setUserCameraState(long memberId, boolean open);
    void setUserMicState(long memberId,boolean open);
    void setAllUserMicState(boolean open,boolean self);
    void switchLayoutMode(long confId,int mode, RoomsMeetingStateCallback.LayoutStateCallback callback);
    void setRoomsMicState(long confId,boolean open, RoomsMeetingStateCallback.MicStateCallback callback);
    void setRoomsCameraState(long confId,boolean open, RoomsMeetingStateCallback.CameraStateCallback callback);
    /**
     * Four setters (setAllowOpenMicBySelf, setMuteJoin, hidePIPSmallView and setWiredShareStatus)
     * take an updateState flag in addition to the new value.
     */
    void setAllowOpenMicBySelf(long confId,boolean allowOpenMicBySelf,boolean updateState, RoomsMeetingStateCallback.AllowOpenMicBySelfStateCallback callback);
    void setMeetingQrCodeState(long confId,boolean show, RoomsMeetingStateCallback.MeetCodeStateCallback callback);
    void setShareScreenPostCodeState(long confId,boolean show, RoomsMeetingStateCallback.ScreenPostCodeStateCallback callback);
    void setMuteJoin(long confId,boolean muteJoin,boolean updateState, RoomsMeetingStateCallback.MuteJoinStateCallback callback);
    void setShareOnlyHost(long confId,boolean shareOnlyHost, RoomsMeetingStateCallback.ShareOnlyHostStateCallback callback);
    void hidePIPSmallView(long confId,boolean hide,boolean updateState,RoomsMeetingStateCallback.PIPSmallViewStateCallback callback);
    void speechSwitchPage(long confId,int action, RoomsMeetingStateCallback.SpeechSwitchStateCallback callback);
    void uniformSwitchPage(long confId,int action, RoomsMeetingStateCallback.UniformSwitchStateCallback callback);
    void leaveMeeting(long confId,boolean destroy, RoomsMeetingStateCallback.LeaveMeetStateCallback callback);
    /**
     * These take only the new state, without a confId or callback, unlike setMeetingQrCodeState
     * and setShareScreenPostCodeState.
     */
    void onMeetingQrCodeState(boolean show);
    void onShareScreenPostCodeState(boolean show);
    void onRemoteControllerStatusChange(boolean online,boolean open);
    void getMembersCallStatus(JSONArray users);//获取成员通话状态
    /**
     * Members are passed as a JSONArray; starting a call identifies the meeting three ways:
     * confId, confName and conferenceId.
     */
    void startCallMembers(long confId,long memberId,String confName,String conferenceId,JSONArray users);//开始呼叫成员
    void cancelCallMembers(long confId,String confName,String conferenceId);//取消呼叫成员
    /**
     * LoopSwitchLayoutCallback is the only one-shot callback here that also returns an int mode.
     */
    void loopSwitchLayoutMode(long confId, RoomsMeetingStateCallback.LoopSwitchLayoutCallback layoutCallback);
    /**
     * Takes only a mode, with no confId or callback, unlike switchLayoutMode.
     */
    void selfSwitchLayoutMode(int mode);
    void checkFixSpeakerStatus(int state);

    void cleanMediaShare(long meetingId);

    void setMuteSpeaker(boolean mute);
    void showCloseSharingDialog();
    String getMeetingState();
    boolean isInMeeting();

    boolean isRoomsHost();
    boolean isAllowOpenMicBySelf();
    boolean isRoomsMicOpen();
    boolean isMeetingQrCodeShow();
    boolean isShareScreenPostCodeShow();
    boolean isMuteJoin();
    boolean isShareOnlyHost();
    boolean isRoomsCameraOpen();
    boolean isPIPSmallViewHidden();
    boolean isSpeakerOpen();
    boolean isWireSharingMeeting();
    boolean isHostMuteSpeaker();

    long getMyUserId();
    int getCurrentLayoutMode();

    void showLeavingDialog(long meetingId);
    //机位适配
    //isInsertWiredCaptureCard:录播柜是否获取到采集卡（摄像头）信息,isOnWiredSharing：是否处于有线共享投屏中,isOnCentralizedControl 是否处于集中控制状态
    boolean isInsertWiredCaptureCard();
    boolean isOnWiredSharing();
    boolean isOnCentralizedControl();
    /**
     * WiredShareStateCallback adds an error message string to the member ID and result.
     */
    void setWiredShareStatus(long confId,boolean send, boolean updateState, RoomsMeetingStateCallback.WiredShareStateCallback callback);
    /**
     * channelId and mediaState are plain ints, and there is no callback for the outcome.
     */
    void selectInputChannel(long confId,int channelId,int mediaState);
}
