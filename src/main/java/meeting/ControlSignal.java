/*
 * Wraps one Go-side meeting control object for Java as a Seq.Proxy that holds only the integer
 * reference identifying it. The public constructor creates a fresh Go object through
 * GoMeeting.newControlSignal, while the package-private one adopts an existing reference; both
 * register the proxy with Seq under that number. Every method from getServerTimeDifference onward
 * looks the Go object up again through go(), forwards its arguments unchanged and returns the Go
 * result as-is. Results of the void requests are not returned here, so they can only be observed
 * through whatever CallBack was registered with setEventCallBack.
 */
package meeting;

import go.Seq;
import go.meeting.GoControlSignal;
import go.meeting.GoMeeting;

import java.util.Arrays;

/**
 * 实现类
 */
public final class ControlSignal implements Seq.Proxy {
	static {
		// Runs Meeting.touch() once when the class is initialised, which happens before either
		// constructor or any forwarding call can run.
		Meeting.touch();
	}

	/**
	 * The proxy's only state is the number under which the Go object is registered with Seq; it is
	 * final, so a proxy never switches to another Go object.
	 */
	private final int refnum;

	/**
	 * Asks Seq to add a reference for refnum tied to this proxy, then returns that same number to
	 * the caller.
	 */
	@Override
	public final int incRefnum() {
		Seq.incGoRef(refnum, this);
		return refnum;
	}

	/**
	 * Adopts a reference number that was issued elsewhere instead of creating a Go object; only
	 * code in package meeting can call it.
	 */
	ControlSignal(int refnum) {
		this.refnum = refnum;
		Seq.trackGoRef(refnum, this);
	}

	/**
	 * The order matters here, because trackGoRef needs the number that __New returns.
	 */
	public ControlSignal() {
		this.refnum = __New();
		Seq.trackGoRef(refnum, this);
	}

	/**
	 * Resolves the Go object on every call instead of caching it, so each forwarding method
	 * depends only on refnum staying registered with Seq.
	 */
	private GoControlSignal go() { return Seq.get(refnum); }

	/**
	 * The single place that asks GoMeeting for a new control object; it yields the reference
	 * number the public constructor stores.
	 */
	private static int __New() { return GoMeeting.newControlSignal(); }

	@Override
	public boolean equals(Object o) {
		if (o == null || !(o instanceof ControlSignal)) {
			return false;
		}
		ControlSignal that = (ControlSignal) o;
		return true;
	}

	@Override
	public int hashCode() {
		return Arrays.hashCode(new Object[]{});
	}

	@Override
	public String toString() {
		// No fields are appended, so every instance renders as ControlSignal{}.
		StringBuilder b = new StringBuilder();
		b.append("ControlSignal").append("{");
		return b.append("}").toString();
	}

	/**
	 * 获取与服务器的时间差
	 */
	public long getServerTimeDifference() { return go().getServerTimeDifference(); }

	/**
	 * 获取账号类型
	 */
	public String getAccountType() { return go().getAccountType(); }

	/**
	 * 获取会议创建类型
	 */
	public String getMeetingCreateType() { return go().getMeetingCreateType(); }

	/**
	 * Variant of leaveExt that passes no reason code.
	 */
	public void leave() { go().leave(); }

	/**
	 * 离开视频会议
	 */
	public void leaveExt(long reason) { go().leaveExt(reason); }

	/**
	 * 自己举手或取消举手
	 * handsUp  true: 举手 false: 取消举手
	 */
	public void setHandsUp(boolean handsUp) { go().setHandsUp(handsUp); }

	/**
	 * 取消一名视频会议成员举手
	 * memberId 成员id
	 */
	public void cleanHandsUp(String memberId, boolean found) { go().cleanHandsUp(memberId, found); }

	/**
	 * 取消全部视频会议成员举手
	 */
	public void cleanHandsUpAll() { go().cleanHandsUpAll(); }

	/**
	 * 视频会议是否为长期会议
	 */
	public boolean isLongTermMeeting() { return go().isLongTermMeeting(); }

	/**
	 * 获取主持人nodeId
	 */
	public String getHostId() { return go().getHostId(); }

	/**
	 * 视频会议主持人变更
	 * 		hostId:主持人的唯一id
	 */
	public void setHost(String hostId) { go().setHost(hostId); }

	/**
	 * 设置会议标题
	 */
	public void setTitle(String title) { go().setTitle(title); }

	/**
	 * 断开与会议服务器连接
	 */
	public void close() { go().close(); }

	/**
	 * Passes all seven values straight through, including useIpV6 as a String rather than a
	 * boolean, so any check on its text happens on the Go side.
	 */
	public void init(String meetingId, String host, String nickName, String platform, String handlerText, String token, String useIpV6) { go().init(meetingId, host, nickName, platform, handlerText, token, useIpV6); }

	/**
	 * 加入会议
	 */
	public void connect(String meetingId, String meetingNumber, String nickName, String password) { go().connect(meetingId, meetingNumber, nickName, password); }

	/**
	 * 退出会议
	 */
	public void closeMeeting() { go().closeMeeting(); }

	/**
	 * 结束会议
	 */
	public void closeMeetingExt(long reason) { go().closeMeetingExt(reason); }

	/**
	 * 修改昵称
	 * memberId 成员id
	 * nickName 设置的新昵称
	 */
	public void modifyNickName(String memberId, String nickName) { go().modifyNickName(memberId, nickName); }

	/**
	 * 移除会议成员
	 * 	memberId:视频会议成员ID
	 */
	public void removeMember(String memberId, boolean broadcast) { go().removeMember(memberId, broadcast); }

	/**
	 * 设置本地摄像头状态
	 */
	public void uploadCameraStatus(String tag, long eventIndex) { go().uploadCameraStatus(tag, eventIndex); }

	/**
	 * 设置本地麦克风状态
	 */
	public void uploadMicrophoneStatus(String status) { go().uploadMicrophoneStatus(status); }

	/**
	 * 设置本地扬声器状态
	 */
	public void uploadSpeakerStatus(String status) { go().uploadSpeakerStatus(status); }

	/**
	 * 关闭一名视频会议成员摄像头
	 */
	public void muteCamera(String memberId) { go().muteCamera(memberId); }

	/**
	 * 关闭全部视频会议成员摄像头
	 */
	public void muteCameraAll() { go().muteCameraAll(); }

	/**
	 * 关闭一名视频会议成员麦克风
	 */
	public void muteMicrophone(String memberId) { go().muteMicrophone(memberId); }

	/**
	 * 关闭全部视频会议成员麦克风
	 */
	public void muteMicrophoneAll() { go().muteMicrophoneAll(); }

	/**
	 * 关闭全部视频会议成员扬声器
	 */
	public void closeSpeakerAll() { go().closeSpeakerAll(); }

	/**
	 * 关闭一名视频会议成员扬声器
	 */
	public void closeSpeaker(String memberId) { go().closeSpeaker(memberId); }

	/**
	 * 打开一名视频会议成员扬声器
	 */
	public void openSpeaker(String memberId) { go().openSpeaker(memberId); }

	/**
	 * 打开全部视频会议成员扬声器
	 */
	public void openSpeakerAll() { go().openSpeakerAll(); }

	/**
	 * 请求打开一名视频会议成员摄像头
	 */
	public void requestOpenCamera(String memberId) { go().requestOpenCamera(memberId); }

	/**
	 * 请求打开一名视频会议成员麦克风
	 */
	public void requestOpenMicrophone(String nodeID) { go().requestOpenMicrophone(nodeID); }

	/**
	 * 取消全部视频会议成员静音（麦克风）
	 */
	public void unMuteMicrophoneAll() { go().unMuteMicrophoneAll(); }

	/**
	 * 开始共享HDMI设备
	 */
	public void setHDMIShareOn() { go().setHDMIShareOn(); }

	/**
	 * 结束共享HDMI设备
	 */
	public void setHDMIShareOff() { go().setHDMIShareOff(); }

	/**
	 * 判断是否有匿名标识
	 */
	public boolean isAnonymous() { return go().isAnonymous(); }

	/**
	 * 获取会议成员个数
	 */
	public long getMemberCount() { return go().getMemberCount(); }

	/**
	 * 根据成员id获取成员信息
	 */
	public String getMember(String memberId) { return go().getMember(memberId); }

	/**
	 * 获取会议成员列表
	 */
	public String getMembers() { return go().getMembers(); }

	/**
	 * Returns the online members as one string, the list counterpart of getOnlineMemberCount;
	 * nothing is parsed here.
	 */
	public String getOnlineMembers() { return go().getOnlineMembers(); }

	/**
	 * 获取在线会议成员数量
	 */
	public long getOnlineMemberCount() { return go().getOnlineMemberCount(); }

	/**
	 * 获取等候室成员数量
	 */
	public long getWaitingMemberCount() { return go().getWaitingMemberCount(); }

	/**
	 * 获取等候室成员列表
	 */
	public String getWaitingMembers() { return go().getWaitingMembers(); }

	/**
	 * 视频会议打开等候室
	 */
	public void openWaitingRoom(long allow) { go().openWaitingRoom(allow); }

	/**
	 * 将一名视频会议成员加入等候室
	 * 		memberId:视频会议成员ID
	 */
	public void removeMeetingMemberToWaitingRoom(String memberId) { go().removeMeetingMemberToWaitingRoom(memberId); }

	/**
	 * 清空等候室
	 */
	public void cleanWaitingRoom(long allow, long mode, long flag) { go().cleanWaitingRoom(allow, mode, flag); }

	/**
	 * 清除一名视频会议成员等候室
	 * 		memberId 视频会议成员ID
	 * 		allow 是否允许加入会议
	 */
	public void removeWaitingMember(String memberId, long allow) { go().removeWaitingMember(memberId, allow); }

	/**
	 * 允许等候室成员加入会议
	 * 		memberId 视频会议成员ID
	 * 		allow 是否允许加入会议
	 */
	public void allowWaitingMemberJoinMeeting(String memberId, long allow) { go().allowWaitingMemberJoinMeeting(memberId, allow); }

	/**
	 * 关闭等候室
	 */
	public void closeWaitingRoom(long allow, long mode) { go().closeWaitingRoom(allow, mode); }

	/**
	 * 获取等候室元数据
	 */
	public String getWaitingRoomInfo() { return go().getWaitingRoomInfo(); }

	/**
	 * 移除共享文档
	 */
	public void removeDocuments(String nodeId) { go().removeDocuments(nodeId); }

	/**
	 * 清除共享内容
	 */
	public void cleanShareMedia() { go().cleanShareMedia(); }

	/**
	 * 获取MeetingConfig
	 */
	public String getMeetingConfig() { return go().getMeetingConfig(); }

	/**
	 * 获取AnnotationConfig历史通知
	 */
	public String getAnnotationConfigHistory() { return go().getAnnotationConfigHistory(); }

	/**
	 * 获取AnnotationConfig
	 */
	public String getAnnotationConfig() { return go().getAnnotationConfig(); }

	/**
	 * 获取录制信息
	 */
	public String getRecordInfo() { return go().getRecordInfo(); }

	/**
	 * 获取发言人
	 */
	public String getSpeakerId() { return go().getSpeakerId(); }

	/**
	 * 获取焦点用户
	 */
	public String getFocusId() { return go().getFocusId(); }

	/**
	 * Not stored on the Java side; each call asks the Go object.
	 */
	public String getMeetingId() { return go().getMeetingId(); }

	/**
	 * Returns nothing; CallBack declares onMembersCallStatusResult, which takes a string result.
	 */
	public void membersCallStatus(String memberId) { go().membersCallStatus(memberId); }

	public void setLocalCameraMicrophoneStatus(String cameraStatus, String microphoneStatus) { go().setLocalCameraMicrophoneStatus(cameraStatus, microphoneStatus); }

	public void setLocalSpeakerStatus(String status) { go().setLocalSpeakerStatus(status); }

	/**
	 * Returns nothing; CallBack declares onStartCallMembersResult with a code and a message. The
	 * type value is forwarded without any check.
	 */
	public void startCallMembers(long type, String memberId, String memberName) { go().startCallMembers(type, memberId, memberName); }

	/**
	 * The matching answer method in CallBack is onCancelCallMembersResult.
	 */
	public void cancelCallMembers(long type, String memberId) { go().cancelCallMembers(type, memberId); }

	/**
	 * Returns nothing; CallBack declares onSearchResult with a string result.
	 */
	public void searchMember(String keyword) { go().searchMember(keyword); }

	/**
	 * The waiting-room counterpart of searchMember; CallBack declares onWaitingRoomSearchResult.
	 */
	public void searchWaitingRoomMember(String keyword) { go().searchWaitingRoomMember(keyword); }

	public void stopShareMedia() { go().stopShareMedia(); }

	public void stopShareAnnotation() { go().stopShareAnnotation(); }

	public void startShareAnnotation() { go().startShareAnnotation(); }

	/**
	 * The same pair of flags comes back through CallBack.onAnnotationConfigUpdate as allowShare
	 * and allowSelfAnnotation.
	 */
	public void setShareAnnotationConfig(boolean shareEnabled, boolean selfAnnotationEnabled) { go().setShareAnnotationConfig(shareEnabled, selfAnnotationEnabled); }

	/**
	 * Hands a LogCallBack to the Go object; that interface's single method receives the level, tag
	 * and message strings.
	 */
	public void setLogCallBack(LogCallBack callback) { go().setLogCallBack(callback); }

	/**
	 * Hands the CallBack implementation to the Go object; this proxy keeps no field for it, so the
	 * Go side holds the only registration.
	 */
	public void setEventCallBack(CallBack callback) { go().setEventCallBack(callback); }

	public void setLogLevel(String level) { go().setLogLevel(level); }

	/**
	 * Together with getMaxExtendSecond and extendMeetingTime, this forms the query side of
	 * extending the meeting; nothing in this class checks requested seconds against the maximum.
	 */
	public boolean getCouldExtendMeeting() { return go().getCouldExtendMeeting(); }

	public boolean getEnableCloudRecord() { return go().getEnableCloudRecord(); }

	public long getMaxExtendSecond() { return go().getMaxExtendSecond(); }

	/**
	 * Returns nothing; CallBack declares onMeetingExtendResult and onMeetingTimeExtend for the
	 * outcome.
	 */
	public void extendMeetingTime(long seconds) { go().extendMeetingTime(seconds); }

	/**
	 * CallBack declares onBroadcastMessage with a single string of the same kind.
	 */
	public void broadcastMessage(String message) { go().broadcastMessage(message); }

	public void cancelSpeakerLayout() { go().cancelSpeakerLayout(); }

	/**
	 * memberId and attributeOnly reappear in CallBack.onSetSpeakerLayout along with the member's
	 * name.
	 */
	public void setSpeakerLayout(String memberId, boolean attributeOnly) { go().setSpeakerLayout(memberId, attributeOnly); }

	public boolean isSpeakerUser(String memberId) { return go().isSpeakerUser(memberId); }

	public void cancelFocusLayout() { go().cancelFocusLayout(); }

	/**
	 * CallBack.onSetFocusLayout reports a focus change; isFocusUser checks one member on demand.
	 */
	public void setFocusLayout(String memberId) { go().setFocusLayout(memberId); }

	public boolean isFocusUser(String memberId) { return go().isFocusUser(memberId); }

	public void readyHandleCallback() { go().readyHandleCallback(); }

	public void setHDMISignalState(long state) { go().setHDMISignalState(state); }

	public void setPlatform(String platform) { go().setPlatform(platform); }

	public void setMeetingConfig(String config) { go().setMeetingConfig(config); }

	/**
	 * 开始录制
	 */
	public void startRecord() { go().startRecord(); }

	/**
	 * 结束录制
	 */
	public void stopRecord() { go().stopRecord(); }

	/**
	 * Returns nothing; CallBack declares onCheckMessageWordsResult with a code and a string
	 * result.
	 */
	public void checkMessageWords(long timeout, long type, String title, String message, String name) { go().checkMessageWords(timeout, type, title, message, name); }

	/**
	 * The same four values, in this order, open CallBack.onCountDownNotify.
	 */
	public void setCountDown(String title, String memberID, long date, String name) { go().setCountDown(title, memberID, date, name); }

	/**
	 * Takes no arguments, while CallBack.onCleanCountDown reports type, duration, timestamp and
	 * the operator.
	 */
	public void cleanCountDown() { go().cleanCountDown(); }

	/**
	 * Failures have their own CallBack method, onStartShareContentFailed; onContentShareStart
	 * repeats these five values after the sharer's id and name.
	 */
	public void startShareContent(long type, String shareGroupId, String name, boolean hasVideo, boolean hasAudio) { go().startShareContent(type, shareGroupId, name, hasVideo, hasAudio); }

	public void pauseRecord() { go().pauseRecord(); }

	public void resumeRecord() { go().resumeRecord(); }

	/**
	 * Returns nothing; the tag is passed through unchanged, and CallBack declares
	 * onServerTimestampResult(tag, timestamp) with the same parameter. Compare getServerTimestamp,
	 * which returns a value directly.
	 */
	public void getServerTime(long tag) { go().getServerTime(tag); }

	/**
	 * CallBack declares onAddMemberToContactsResult with success, code and message.
	 */
	public void addMemberToContacts(String memberId) { go().addMemberToContacts(memberId); }

	public void setConnectTimeout(long timeout) { go().setConnectTimeout(timeout); }

	/**
	 * The two flags match those of CallBack.onWhiteboardShareStart; failures are reported through
	 * onStartShareWhiteboardFailed.
	 */
	public void startShareWhiteboard(boolean allowAnnotation, boolean isSelf) { go().startShareWhiteboard(allowAnnotation, isSelf); }

	/**
	 * Returns nothing despite its name; CallBack declares onMeetingDetailResult with a string
	 * result.
	 */
	public void getMeetingDetail() { go().getMeetingDetail(); }

	/**
	 * Returns nothing despite its name.
	 */
	public void getDeviceLayoutMembers() { go().getDeviceLayoutMembers(); }

	/**
	 * The first five parameters follow the order of CallBack.onLayoutCellStatusChanged; tag and
	 * extra are added.
	 */
	public void ackLayoutCellStatusChanged(String layoutId, long cellId, long status, String memberId, long index, String tag, String extra) { go().ackLayoutCellStatusChanged(layoutId, cellId, status, memberId, index, tag, extra); }

	/**
	 * Returns a value directly, unlike getServerTime(tag).
	 */
	public long getServerTimestamp() { return go().getServerTimestamp(); }

	/**
	 * cellID, memberId, status, tag and index mirror CallBack.onProbeCellMemberStatus; extra is
	 * added.
	 */
	public void probeCellMemberStatus(long cellID, String memberId, long status, String tag, long index, String extra) { go().probeCellMemberStatus(cellID, memberId, status, tag, index, extra); }

	public void updateDownloadShareDocRate(String documentId, long rate) { go().updateDownloadShareDocRate(documentId, rate); }

	/**
	 * Reads a count on demand; CallBack.onVoteAmountChanged reports a count together with its
	 * vote.
	 */
	public long getVoteAmount() { return go().getVoteAmount(); }

	public void enableDeferCallback() { go().enableDeferCallback(); }

}
