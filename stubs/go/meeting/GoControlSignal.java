package go.meeting;

import meeting.CallBack;
import meeting.LogCallBack;

/** Stand-in for the Go struct ControlSignal of the gomobile-built signalling package "meeting" (libgojni). */
public class GoControlSignal {
    public long getServerTimeDifference() { return 0; }
    public String getAccountType() { return null; }
    public String getMeetingCreateType() { return null; }
    public void leave() { }
    public void leaveExt(long reason) { }
    public void setHandsUp(boolean handsUp) { }
    public void cleanHandsUp(String memberId, boolean found) { }
    public void cleanHandsUpAll() { }
    public boolean isLongTermMeeting() { return false; }
    public String getHostId() { return null; }
    public void setHost(String hostId) { }
    public void setTitle(String title) { }
    public void close() { }
    public void init(String meetingId, String host, String nickName, String platform, String handlerText, String token, String useIpV6) { }
    public void connect(String meetingId, String meetingNumber, String nickName, String password) { }
    public void closeMeeting() { }
    public void closeMeetingExt(long reason) { }
    public void modifyNickName(String memberId, String nickName) { }
    public void removeMember(String memberId, boolean broadcast) { }
    public void uploadCameraStatus(String tag, long eventIndex) { }
    public void uploadMicrophoneStatus(String status) { }
    public void uploadSpeakerStatus(String status) { }
    public void muteCamera(String memberId) { }
    public void muteCameraAll() { }
    public void muteMicrophone(String memberId) { }
    public void muteMicrophoneAll() { }
    public void closeSpeakerAll() { }
    public void closeSpeaker(String memberId) { }
    public void openSpeaker(String memberId) { }
    public void openSpeakerAll() { }
    public void requestOpenCamera(String memberId) { }
    public void requestOpenMicrophone(String nodeID) { }
    public void unMuteMicrophoneAll() { }
    public void setHDMIShareOn() { }
    public void setHDMIShareOff() { }
    public boolean isAnonymous() { return false; }
    public long getMemberCount() { return 0; }
    public String getMember(String memberId) { return null; }
    public String getMembers() { return null; }
    public String getOnlineMembers() { return null; }
    public long getOnlineMemberCount() { return 0; }
    public long getWaitingMemberCount() { return 0; }
    public String getWaitingMembers() { return null; }
    public void openWaitingRoom(long allow) { }
    public void removeMeetingMemberToWaitingRoom(String memberId) { }
    public void cleanWaitingRoom(long allow, long mode, long flag) { }
    public void removeWaitingMember(String memberId, long allow) { }
    public void allowWaitingMemberJoinMeeting(String memberId, long allow) { }
    public void closeWaitingRoom(long allow, long mode) { }
    public String getWaitingRoomInfo() { return null; }
    public void removeDocuments(String nodeId) { }
    public void cleanShareMedia() { }
    public String getMeetingConfig() { return null; }
    public String getAnnotationConfigHistory() { return null; }
    public String getAnnotationConfig() { return null; }
    public String getRecordInfo() { return null; }
    public String getSpeakerId() { return null; }
    public String getFocusId() { return null; }
    public String getMeetingId() { return null; }
    public void membersCallStatus(String memberId) { }
    public void setLocalCameraMicrophoneStatus(String cameraStatus, String microphoneStatus) { }
    public void setLocalSpeakerStatus(String status) { }
    public void startCallMembers(long type, String memberId, String memberName) { }
    public void cancelCallMembers(long type, String memberId) { }
    public void searchMember(String keyword) { }
    public void searchWaitingRoomMember(String keyword) { }
    public void stopShareMedia() { }
    public void stopShareAnnotation() { }
    public void startShareAnnotation() { }
    public void setShareAnnotationConfig(boolean shareEnabled, boolean selfAnnotationEnabled) { }
    public void setLogCallBack(LogCallBack callback) { }
    public void setEventCallBack(CallBack callback) { }
    public void setLogLevel(String level) { }
    public boolean getCouldExtendMeeting() { return false; }
    public boolean getEnableCloudRecord() { return false; }
    public long getMaxExtendSecond() { return 0; }
    public void extendMeetingTime(long seconds) { }
    public void broadcastMessage(String message) { }
    public void cancelSpeakerLayout() { }
    public void setSpeakerLayout(String memberId, boolean attributeOnly) { }
    public boolean isSpeakerUser(String memberId) { return false; }
    public void cancelFocusLayout() { }
    public void setFocusLayout(String memberId) { }
    public boolean isFocusUser(String memberId) { return false; }
    public void readyHandleCallback() { }
    public void setHDMISignalState(long state) { }
    public void setPlatform(String platform) { }
    public void setMeetingConfig(String config) { }
    public void startRecord() { }
    public void stopRecord() { }
    public void checkMessageWords(long timeout, long type, String title, String message, String name) { }
    public void setCountDown(String title, String memberID, long date, String name) { }
    public void cleanCountDown() { }
    public void startShareContent(long type, String shareGroupId, String name, boolean hasVideo, boolean hasAudio) { }
    public void pauseRecord() { }
    public void resumeRecord() { }
    public void getServerTime(long tag) { }
    public void addMemberToContacts(String memberId) { }
    public void setConnectTimeout(long timeout) { }
    public void startShareWhiteboard(boolean allowAnnotation, boolean isSelf) { }
    public void getMeetingDetail() { }
    public void getDeviceLayoutMembers() { }
    public void ackLayoutCellStatusChanged(String layoutId, long cellId, long status, String memberId, long index, String tag, String extra) { }
    public long getServerTimestamp() { return 0; }
    public void probeCellMemberStatus(long cellID, String memberId, long status, String tag, long index, String extra) { }
    public void updateDownloadShareDocRate(String documentId, long rate) { }
    public long getVoteAmount() { return 0; }
    public void enableDeferCallback() { }
}
