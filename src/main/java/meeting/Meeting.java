package meeting;

import go.Seq;

public abstract class Meeting {

    static {
        Seq.touch();
        _init();
    }

    private Meeting() {}

    private static native void _init();

    public static void touch() {}

    private static final class proxyCallBack implements Seq.Proxy, CallBack {
        private final int refnum;

        @Override public final int incRefnum() {
            Seq.incGoRef(refnum, this);
            return refnum;
        }

        proxyCallBack(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }

        public native void onConnectSuccessAndPrejoin(String meetingInfo);
        public native void onConnectSuccess();
        public native void onDisconnected(long code, String message);
        public native void onReconnect();
        public native void onReconnectSuccess();
        public native void onRequestFailed(long code, String message);
        public native void onMeetingConfigUpdate(String config);
        public native void onWhiteboardShareStart(String meetingId, String memberId, boolean isMainShare, boolean needFullScreen);
        public native void onWhiteboardShareStop(String meetingId, String memberId);
        public native void onContentShareStart(String meetingId, String memberId, long shareId, String shareContent, String title, boolean isMainShare, boolean needFullScreen);
        public native void onContentShareStop(String meetingId, String memberId);
        public native void onStartShareAnnotation(boolean isMainShare, long shareId, long contentId, String meetingId);
        public native void onAnnotationConfigUpdate(boolean type, boolean mobile);
        public native void onBannerStatusChanged(boolean show, String banner);
        public native void onMeetingControlSendSuccess(String command);
        public native void onMeetingControlSendFailed(String command, long code, String message);
        public native void onBroadcastMessage(String message);
        public native void onCallStatusChanged(String status);
        public native void onMemberChanged(String type, String meetingId, String memberId, String memberMapping);
        public native void onMemberMediaStateChanged(String type, String meetingId, String memberId, String mediaState);
        public native void onMuteMicrophone();
        public native void onMuteCamera();
        public native void onRequestOpenMicrophone();
        public native void onRequestOpenCamera();
        public native void onCloseSpeaker();
        public native void onRequestOpenSpeaker();
        public native void onMeetingTimeExtend(long extendSeconds, long maxHostKeepSeconds, long maxMemberKeepSeconds, String memberId);
        public native void onMeetingExpire(long expireTime);
        public native void onMeetingExtendResult(boolean success, long code, String message);
        public native void onAddMemberToContactsResult(boolean success, long code, String message);
        public native void onAddDocumentChanged(String memberId);
        public native void onRemoveDocumentsChanged(String newDcuId);
        public native void onSetRecordResult(boolean success, String memberId, long action, String recordTime);
        public native void onRecordStatusChanged(String memberId, boolean recording);
        public native void onCloudRecordEvent(String action);
        public native void onMeetingDetailResult(String detail);
        public native void onMeetingTitleChanged(String title);
        public native void onMemberListReady(String pageNum);
        public native void onHostChanged(String type, String pageNum);
        public native void onVoteStart(String introduce);
        public native void onVoteEnd(String introduce);
        public native void onVotePublish(String introduce);
        public native void onVoteCancel(String introduce);
        public native void onVoteCancelPublish(String introduce);
        public native void onVoteDelete(String introduce);
        public native void onVoteAmountChanged(String introduce, long updateTime);
        public native void onStartHDMIShare();
        public native void onStopHDMIShare();
        public native void onStartShareContentFailed(long reqError, String needRole);
        public native void onStartShareWhiteboardFailed(long reqError, String needRole);
        public native void onHandsUp(String handsUp, String instruction, boolean count, boolean unique);
        public native void onCheckMessageWordsResult(long countDownResult, String cdInstruction);
        public native void onServerTimestampResult(long startServerTimestamp, long reqError);
        public native void onStartCallMembersResult(long reqError, String meetingInfo);
        public native void onMembersCallStatusResult(String meetingInfo);
        public native void onCancelCallMembersResult(long reqError, String meetingInfo);
        public native void onMemberNameChanged(String name, String memberId, boolean isSelf);
        public native void onUnifiedLayoutChanged(String layoutId, String name, String locked, String rows, String cols, String color, String items);
        public native void onSetSpeakerLayout(String who, String time, boolean isMainShare);
        public native void onCancelSpeakerLayout(String who, String time);
        public native void onSetFocusLayout(String who, String time);
        public native void onCancelFocusLayout(String who, String time);
        public native void onCustomLayoutChanged(String layoutId, String name, String locked, String rows, String cols, String color, String items, boolean showDefaultLayout);
        public native void onCancelCustomLayout(String layoutId, String name);
        public native void onCancelUnifiedLayout(String layoutId);
        public native void onParseDocumentsResult(String data);
        public native void onRemoveDocumentsResult(String data);
        public native void onCleanCountDown(long currentTimeStamp, long countDownId, long duration, String startTime, String title);
        public native void onCountDownNotify(String countDownId, String title, long duration, String startTime, long currentTimeStamp, long remaining, String action, String type);
        public native void onWaitingRoomOpen(String data);
        public native void onWaitingRoomClose(String who, String when);
        public native void onWaitingMemberChanged(String action, String who, String when, String times, String isHost);
        public native void onWaitingRoomSearchResult(String data);
        public native void onWaitingRoomClean(String who, String when);
        public native void onProbeCellMemberStatus(long layoutCount, String memberId, long cellIndex, String result, long timestamp);
        public native void onLayoutCellStatusChanged(String layoutId, long layoutCount, long cellIndex, String memberId, long timestamp);
        public native void onSearchResult(String data);
    }

    private static final class proxyLogCallBack implements Seq.Proxy, LogCallBack {
        private final int refnum;

        @Override public final int incRefnum() {
            Seq.incGoRef(refnum, this);
            return refnum;
        }

        proxyLogCallBack(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }

        public native void onLogMessage(String level, String tag, String msg);

    }

}
