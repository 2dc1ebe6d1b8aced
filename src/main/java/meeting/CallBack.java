/*
 * Defines the listener through which the meeting layer reports events back to the application. An
 * implementation is passed to ControlSignal.setEventCallBack, which hands it to the Go-side
 * object. Many ControlSignal requests return nothing, and several have a matching result or
 * failure method here. Structured data arrives as strings for the implementation to parse, and
 * codes arrive as long values. A concrete implementation must define every method, since none has
 * a default body.
 */
package meeting;

/**
 * 回调接口
 */
public interface CallBack {
	/* Annotation callbacks */
	public void onStartShareAnnotation(boolean success, long shareType, long errorCode, String errorMsg);

	/**
	 * Both annotation flags arrive together, in the same order as the two booleans that
	 * ControlSignal.setShareAnnotationConfig sends.
	 */
	public void onAnnotationConfigUpdate(boolean allowShare, boolean allowSelfAnnotation);

	/* Meeting status callbacks */
	public void onConnectSuccess();

	public void onConnectSuccessAndPrejoin(String meetingData);

	public void onDisconnected(long code, String message);

	public void onReconnect();

	public void onReconnectSuccess();

	public void onCallStatusChanged(String status);

	public void onMemberListReady(String members);

	public void onMeetingTitleChanged(String title);

	public void onRequestFailed(long code, String message);

	public void onRequestOpenCamera();

	public void onRequestOpenMicrophone();

	public void onRequestOpenSpeaker();

	/* Meeting control response callbacks */
	public void onCheckMessageWordsResult(long code, String result);

	public void onAddMemberToContactsResult(boolean success, long code, String message);

	public void onCancelCallMembersResult(long code, String message);

	public void onMuteCamera();

	public void onMuteMicrophone();

	public void onMeetingControlSendSuccess(String command);

	public void onMeetingControlSendFailed(String command, long code, String message);

	public void onCloseSpeaker();

	/**
	 * Passes the previous and the new member data side by side as strings, with action naming the
	 * kind of change, so a listener can compare them without keeping its own copy.
	 */
	public void onMemberChanged(String action, String memberId, String oldData, String newData);

	public void onMemberMediaStateChanged(String memberId, String mediaType, String oldState, String newState);

	public void onMemberNameChanged(String memberId, String nickName, boolean isSelf);

	public void onStartShareContentFailed(long code, String message);

	public void onWhiteboardShareStart(String memberId, String memberName, boolean allowAnnotation, boolean isSelf);

	public void onWhiteboardShareStop(String memberId, String memberName);

	public void onParseDocumentsResult(String result);

	public void onAddDocumentChanged(String documents);

	public void onRemoveDocumentsChanged(String documents);

	public void onRemoveDocumentsResult(String result);

	public void onStartShareWhiteboardFailed(long code, String message);

	/**
	 * After the sharer's id and name, the type, shareGroupId, name, hasVideo and hasAudio values
	 * follow the same order and types as ControlSignal.startShareContent's parameters.
	 */
	public void onContentShareStart(String memberId, String memberName, long type, String shareGroupId, String name, boolean hasVideo, boolean hasAudio);

	public void onContentShareStop(String memberId, String memberName);

	public void onStartHDMIShare();

	public void onStopHDMIShare();

	public void onHandsUp(String memberId, String memberName, boolean handsUp, boolean isSelf);

	public void onBroadcastMessage(String message);

	public void onCustomLayoutChanged(String layoutId, String layoutType, String cells, String members, String operatorId, String operatorName, String extra, boolean isSelf);

	public void onCancelCustomLayout(String operatorId, String operatorName);

	public void onSetSpeakerLayout(String memberId, String memberName, boolean attributeOnly);

	public void onCancelSpeakerLayout(String memberId, String memberName);

	public void onSetFocusLayout(String memberId, String memberName);

	public void onCancelFocusLayout(String memberId, String memberName);

	public void onUnifiedLayoutChanged(String layoutId, String layoutType, String cells, String members, String operatorId, String operatorName, String extra);

	public void onCancelUnifiedLayout(String operatorId);

	public void onWaitingRoomOpen(String operatorId);

	public void onWaitingRoomClose(String operatorId, String operatorName);

	public void onWaitingRoomClean(String operatorId, String operatorName);

	public void onWaitingMemberChanged(String action, String memberId, String memberName, String member, String extra);

	public void onWaitingRoomSearchResult(String result);

	public void onBannerStatusChanged(boolean enabled, String banner);

	/**
	 * Each vote event passes the vote as one string; onVoteAmountChanged adds a count, and
	 * ControlSignal.getVoteAmount reads a count on demand.
	 */
	public void onVoteStart(String vote);
	public void onVotePublish(String vote);
	public void onVoteEnd(String vote);
	public void onVoteCancel(String vote);
	public void onVoteCancelPublish(String vote);
	public void onVoteAmountChanged(String vote, long amount);
	public void onVoteDelete(String vote);
	public void onCleanCountDown(long type, long duration, long timestamp, String operatorId, String operatorName);
	/**
	 * title, memberId, date and name match ControlSignal.setCountDown's parameters in order; start
	 * time, end time and the operator are added.
	 */
	public void onCountDownNotify(String title, String memberId, long date, String name, long startTime, long endTime, String operatorId, String operatorName);

	public void onMembersCallStatusResult(String result);
	public void onCloudRecordEvent(String result);

	/* Meeting extend callbacks */
	public void onServerTimestampResult(long tag, long timestamp);
	public void onMeetingDetailResult(String result);
	/**
	 * Pairs with onMeetingTimeExtend and onMeetingExtendResult; on the request side, ControlSignal
	 * exposes getCouldExtendMeeting, getMaxExtendSecond and extendMeetingTime.
	 */
	public void onMeetingExpire(long remaining);
	public void onMeetingTimeExtend(long extendSeconds, long startTime, long endTime, String operatorId);
	public void onMeetingExtendResult(boolean success, long code, String message);
	/**
	 * A single method carries an operation string beside success, code and message, while
	 * ControlSignal has four record requests: startRecord, stopRecord, pauseRecord and
	 * resumeRecord.
	 */
	public void onSetRecordResult(boolean success, String operation, long code, String message);


	/**
	 * Carries layoutId, cellId, status, memberId and index in the order that
	 * ControlSignal.ackLayoutCellStatusChanged takes them, before its tag and extra.
	 */
	public void onLayoutCellStatusChanged(String layoutId, long cellId, long status, String memberId, long index);
	public void onProbeCellMemberStatus(long cellId, String memberId, long status, String tag, long index);

	public void onRecordStatusChanged(String status, boolean success);
	public void onMeetingConfigUpdate(String config);
	public void onSearchResult(String result);

	public void onHostChanged(String hostId, String hostName);
	/**
	 * Result side of ControlSignal.startCallMembers, which itself returns nothing.
	 */
	public void onStartCallMembersResult(long code, String message);
}
