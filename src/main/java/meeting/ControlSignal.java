package meeting;

import go.Seq;

import java.util.Arrays;

/**
 * 实现类
 */
public final class ControlSignal implements Seq.Proxy {
	static {
		// Calling a static method of Meeting forces that class to initialize before any native
		// method here runs.
		Meeting.touch();
	}

	/**
	 * Handle of the Go object this proxy stands for. It is fixed at construction and never
	 * changes.
	 */
	private final int refnum;

	/**
	 * Raises the Go-side reference count for this handle, so the Go object stays alive while Go
	 * holds it.
	 */
	@Override
	public final int incRefnum() {
		Seq.incGoRef(refnum, this);
		return refnum;
	}

	/**
	 * Wraps an existing Go object by its handle. trackGoRef ties the Go reference to this Java
	 * object's lifetime.
	 */
	ControlSignal(int refnum) {
		this.refnum = refnum;
		Seq.trackGoRef(refnum, this);
	}

	/**
	 * Creates a new Go object through __New and tracks it the same way as the wrapping
	 * constructor.
	 */
	public ControlSignal() {
		this.refnum = __New();
		Seq.trackGoRef(refnum, this);
	}

	private static native int __New();

	@Override
	public boolean equals(Object o) {
		// instanceof is already false for null, so the null test does not change the result.
		if (o == null || !(o instanceof ControlSignal)) {
			return false;
		}
		ControlSignal that = (ControlSignal) o;
		// No fields are compared, so any two ControlSignal instances are equal.
		return true;
	}

	@Override
	public int hashCode() {
		// An empty array always hashes to the same value, so every instance shares one hash code,
		// consistent with equals.
		return Arrays.hashCode(new Object[]{});
	}

	@Override
	public String toString() {
		// Only the class name is printed, because no state is exposed.
		StringBuilder b = new StringBuilder();
		b.append("ControlSignal").append("{");
		return b.append("}").toString();
	}

	/**
	 * 获取与服务器的时间差
	 */
	public native long getServerTimeDifference();

	/**
	 * 获取账号类型
	 */
	public native String getAccountType();

	/**
	 * 获取会议创建类型
	 */
	public native String getMeetingCreateType();

	public native void leave();

	/**
	 * 离开视频会议
	 */
	public native void leaveExt(long reason);

	/**
	 * 自己举手或取消举手
	 * handsUp  true: 举手 false: 取消举手
	 */
	public native void setHandsUp(boolean handsUp);

	/**
	 * 取消一名视频会议成员举手
	 * memberId 成员id
	 */
	public native void cleanHandsUp(String memberId, boolean found);

	/**
	 * 取消全部视频会议成员举手
	 */
	public native void cleanHandsUpAll();

	/**
	 * 视频会议是否为长期会议
	 */
	public native boolean isLongTermMeeting();

	/**
	 * 获取主持人nodeId
	 */
	public native String getHostId();

	/**
	 * 视频会议主持人变更
	 * 		hostId:主持人的唯一id
	 */
	public native void setHost(String hostId);

	/**
	 * 设置会议标题
	 */
	public native void setTitle(String title);

	/**
	 * 断开与会议服务器连接
	 */
	public native void close();

	/**
	 * Every setup value is passed as a String, useIpV6 included.
	 */
	public native void init(String meetingId, String host, String nickName, String platform, String handlerText, String token, String useIpV6);

	/**
	 * 加入会议
	 */
	public native void connect(String meetingId, String meetingNumber, String nickName, String password);

	/**
	 * 退出会议
	 */
	public native void closeMeeting();

	/**
	 * 结束会议
	 */
	public native void closeMeetingExt(long reason);

	/**
	 * 修改昵称
	 * memberId 成员id
	 * nickName 设置的新昵称
	 */
	public native void modifyNickName(String memberId, String nickName);

	/**
	 * 移除会议成员
	 * 	memberId:视频会议成员ID
	 */
	public native void removeMember(String memberId, boolean broadcast);

	/**
	 * 设置本地摄像头状态
	 */
	public native void uploadCameraStatus(String tag, long eventIndex);

	/**
	 * 设置本地麦克风状态
	 */
	public native void uploadMicrophoneStatus(String status);

	/**
	 * 设置本地扬声器状态
	 */
	public native void uploadSpeakerStatus(String status);

	/**
	 * 关闭一名视频会议成员摄像头
	 */
	public native void muteCamera(String memberId);

	/**
	 * 关闭全部视频会议成员摄像头
	 */
	public native void muteCameraAll();

	/**
	 * 关闭一名视频会议成员麦克风
	 */
	public native void muteMicrophone(String memberId);

	/**
	 * 关闭全部视频会议成员麦克风
	 */
	public native void muteMicrophoneAll();

	/**
	 * 关闭全部视频会议成员扬声器
	 */
	public native void closeSpeakerAll();

	/**
	 * 关闭一名视频会议成员扬声器
	 */
	public native void closeSpeaker(String memberId);

	/**
	 * 打开一名视频会议成员扬声器
	 */
	public native void openSpeaker(String memberId);

	/**
	 * 打开全部视频会议成员扬声器
	 */
	public native void openSpeakerAll();

	/**
	 * 请求打开一名视频会议成员摄像头
	 */
	public native void requestOpenCamera(String memberId);

	/**
	 * 请求打开一名视频会议成员麦克风
	 */
	public native void requestOpenMicrophone(String nodeID);

	/**
	 * 取消全部视频会议成员静音（麦克风）
	 */
	public native void unMuteMicrophoneAll();

	/**
	 * 开始共享HDMI设备
	 */
	public native void setHDMIShareOn();

	/**
	 * 结束共享HDMI设备
	 */
	public native void setHDMIShareOff();

	/**
	 * 判断是否有匿名标识
	 */
	public native boolean isAnonymous();

	/**
	 * 获取会议成员个数
	 */
	public native long getMemberCount();

	/**
	 * 根据成员id获取成员信息
	 */
	public native String getMember(String memberId);

	/**
	 * 获取会议成员列表
	 */
	public native String getMembers();

	/**
	 * Returns the list as one String, like getMembers. getOnlineMemberCount gives the number
	 * without parsing this list.
	 */
	public native String getOnlineMembers();

	/**
	 * 获取在线会议成员数量
	 */
	public native long getOnlineMemberCount();

	/**
	 * 获取等候室成员数量
	 */
	public native long getWaitingMemberCount();

	/**
	 * 获取等候室成员列表
	 */
	public native String getWaitingMembers();

	/**
	 * 视频会议打开等候室
	 */
	public native void openWaitingRoom(long allow);

	/**
	 * 将一名视频会议成员加入等候室
	 * 		memberId:视频会议成员ID
	 */
	public native void removeMeetingMemberToWaitingRoom(String memberId);

	/**
	 * 清空等候室
	 */
	public native void cleanWaitingRoom(long allow, long mode, long flag);

	/**
	 * 清除一名视频会议成员等候室
	 * 		memberId 视频会议成员ID
	 * 		allow 是否允许加入会议
	 */
	public native void removeWaitingMember(String memberId, long allow);

	/**
	 * 允许等候室成员加入会议
	 * 		memberId 视频会议成员ID
	 * 		allow 是否允许加入会议
	 */
	public native void allowWaitingMemberJoinMeeting(String memberId, long allow);

	/**
	 * 关闭等候室
	 */
	public native void closeWaitingRoom(long allow, long mode);

	/**
	 * 获取等候室元数据
	 */
	public native String getWaitingRoomInfo();

	/**
	 * 移除共享文档
	 */
	public native void removeDocuments(String nodeId);

	/**
	 * 清除共享内容
	 */
	public native void cleanShareMedia();

	/**
	 * 获取MeetingConfig
	 */
	public native String getMeetingConfig();

	/**
	 * 获取AnnotationConfig历史通知
	 */
	public native String getAnnotationConfigHistory();

	/**
	 * 获取AnnotationConfig
	 */
	public native String getAnnotationConfig();

	/**
	 * 获取录制信息
	 */
	public native String getRecordInfo();

	/**
	 * 获取发言人
	 */
	public native String getSpeakerId();

	/**
	 * 获取焦点用户
	 */
	public native String getFocusId();

	public native String getMeetingId();

	public native void membersCallStatus(String memberId);

	public native void setLocalCameraMicrophoneStatus(String cameraStatus, String microphoneStatus);

	public native void setLocalSpeakerStatus(String status);

	public native void startCallMembers(long type, String memberId, String memberName);

	public native void cancelCallMembers(long type, String memberId);

	public native void searchMember(String keyword);

	public native void searchWaitingRoomMember(String keyword);

	public native void stopShareMedia();

	public native void stopShareAnnotation();

	public native void startShareAnnotation();

	public native void setShareAnnotationConfig(boolean shareEnabled, boolean selfAnnotationEnabled);

	/**
	 * LogCallBack.onLogMessage reports the level as a String, the same type that setLogLevel
	 * takes.
	 */
	public native void setLogCallBack(LogCallBack callback);

	/**
	 * Events are delivered as calls on the given CallBack. Methods here such as searchMember,
	 * getMeetingDetail and extendMeetingTime return void, so their outcomes can only arrive
	 * through it.
	 */
	public native void setEventCallBack(CallBack callback);

	public native void setLogLevel(String level);

	public native boolean getCouldExtendMeeting();

	public native boolean getEnableCloudRecord();

	/**
	 * Read this with getCouldExtendMeeting before calling extendMeetingTime, which also takes
	 * seconds.
	 */
	public native long getMaxExtendSecond();

	public native void extendMeetingTime(long seconds);

	public native void broadcastMessage(String message);

	public native void cancelSpeakerLayout();

	public native void setSpeakerLayout(String memberId, boolean attributeOnly);

	public native boolean isSpeakerUser(String memberId);

	public native void cancelFocusLayout();

	public native void setFocusLayout(String memberId);

	public native boolean isFocusUser(String memberId);

	public native void readyHandleCallback();

	public native void setHDMISignalState(long state);

	public native void setPlatform(String platform);

	public native void setMeetingConfig(String config);

	/**
	 * 开始录制
	 */
	public native void startRecord();

	/**
	 * 结束录制
	 */
	public native void stopRecord();

	public native void checkMessageWords(long timeout, long type, String title, String message, String name);

	public native void setCountDown(String title, String memberID, long date, String name);

	public native void cleanCountDown();

	public native void startShareContent(long type, String shareGroupId, String name, boolean hasVideo, boolean hasAudio);

	public native void pauseRecord();

	public native void resumeRecord();

	/**
	 * Returns nothing; the result comes back through CallBack.onServerTimestampResult with a tag.
	 * getServerTimestamp, by contrast, returns a value directly.
	 */
	public native void getServerTime(long tag);

	public native void addMemberToContacts(String memberId);

	public native void setConnectTimeout(long timeout);

	public native void startShareWhiteboard(boolean allowAnnotation, boolean isSelf);

	public native void getMeetingDetail();

	public native void getDeviceLayoutMembers();

	/**
	 * Takes the probe values plus layoutId and extra, and answers
	 * CallBack.onLayoutCellStatusChanged, whose parameters it repeats.
	 */
	public native void ackLayoutCellStatusChanged(String layoutId, long cellId, long status, String memberId, long index, String tag, String extra);

	public native long getServerTimestamp();

	/**
	 * Its cell, member, status, tag and index values line up with
	 * CallBack.onProbeCellMemberStatus.
	 */
	public native void probeCellMemberStatus(long cellID, String memberId, long status, String tag, long index, String extra);

	public native void updateDownloadShareDocRate(String documentId, long rate);

	public native long getVoteAmount();

	public native void enableDeferCallback();

}
