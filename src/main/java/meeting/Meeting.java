/*
 * Binds the meeting package to the Go side through the Seq runtime: loading the class runs a
 * static initializer that first touches Seq and then calls GoMeeting._init. The class cannot be
 * instantiated, and its public touch method lets callers force that initialization. Two private
 * proxy classes implement CallBack and LogCallBack for an object known by an integer refnum. Each
 * proxy registers itself with Seq when constructed. On every callback it fetches the CallBack or
 * LogCallBack stored under that refnum from Seq and passes the arguments on unchanged.
 */
package meeting;

import go.Seq;
import go.meeting.GoMeeting;

public abstract class Meeting {

    static {
        // Touching Seq first forces its class to load and initialize before GoMeeting._init is
        // reached, so the order of these two calls matters to anyone reordering the initializer.
        Seq.touch();
        // Runs once per class loader, the first time Meeting is initialized, which happens on the
        // first touch call or any other first active use of the class.
        _init();
    }

    /**
     * A private constructor on an abstract class keeps Meeting from being instantiated or
     * subclassed outside this class, so it only holds static setup and the nested proxies.
     */
    private Meeting() {}

    /**
     * Delegates the one-time setup to GoMeeting; being private, it can be reached only from the
     * static initializer.
     */
    private static void _init() { GoMeeting._init(); }

    /**
     * Has an empty body: calling it is enough to make the JVM run the static initializer if it has
     * not run yet, and it does nothing on later calls.
     */
    public static void touch() {}

    /**
     * Stands in for a CallBack held under a Seq reference number. Every method resolves
     * Seq.<CallBack>get(refnum) at call time and invokes the same-named method with the same
     * arguments in the same order, so no state besides refnum lives here. If Seq returns null for
     * refnum, the forwarded call throws NullPointerException.
     */
    private static final class proxyCallBack implements Seq.Proxy, CallBack {
        /**
         * Reference number of the target object in Seq; it is final, so one proxy forwards to the
         * same slot for its whole life.
         */
        private final int refnum;

        /**
         * Asks Seq to add a reference for refnum tied to this proxy, then returns the unchanged
         * refnum.
         */
        @Override public final int incRefnum() {
            Seq.incGoRef(refnum, this);
            return refnum;
        }

        /**
         * Assigns refnum before trackGoRef so the proxy is complete when Seq records it;
         * constructing a proxy therefore changes Seq's bookkeeping as a side effect.
         */
        proxyCallBack(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }

        /**
         * The meetingInfo string, like every String payload in this class, goes through untouched,
         * with no parsing or null check at this layer.
         */
        public void onConnectSuccessAndPrejoin(String meetingInfo) { Seq.<CallBack>get(refnum).onConnectSuccessAndPrejoin(meetingInfo); }
        public void onConnectSuccess() { Seq.<CallBack>get(refnum).onConnectSuccess(); }
        /**
         * The error code arrives as a long and the message as a String, and both are forwarded as
         * they are; the proxy does not interpret codes.
         */
        public void onDisconnected(long code, String message) { Seq.<CallBack>get(refnum).onDisconnected(code, message); }
        public void onReconnect() { Seq.<CallBack>get(refnum).onReconnect(); }
        public void onReconnectSuccess() { Seq.<CallBack>get(refnum).onReconnectSuccess(); }
        /**
         * Request failures use the same long code plus message pair as onDisconnected.
         */
        public void onRequestFailed(long code, String message) { Seq.<CallBack>get(refnum).onRequestFailed(code, message); }
        public void onMeetingConfigUpdate(String config) { Seq.<CallBack>get(refnum).onMeetingConfigUpdate(config); }
        /**
         * The id strings and the isMainShare and needFullScreen flags keep their positions;
         * changing the CallBack signature means editing both the interface and this call.
         */
        public void onWhiteboardShareStart(String meetingId, String memberId, boolean isMainShare, boolean needFullScreen) { Seq.<CallBack>get(refnum).onWhiteboardShareStart(meetingId, memberId, isMainShare, needFullScreen); }
        public void onWhiteboardShareStop(String meetingId, String memberId) { Seq.<CallBack>get(refnum).onWhiteboardShareStop(meetingId, memberId); }
        /**
         * Four of these seven arguments are Strings passed by position, so reordering same-typed
         * parameters in CallBack would still compile and silently swap values.
         */
        public void onContentShareStart(String meetingId, String memberId, long shareId, String shareContent, String title, boolean isMainShare, boolean needFullScreen) { Seq.<CallBack>get(refnum).onContentShareStart(meetingId, memberId, shareId, shareContent, title, isMainShare, needFullScreen); }
        public void onContentShareStop(String meetingId, String memberId) { Seq.<CallBack>get(refnum).onContentShareStop(meetingId, memberId); }
        /**
         * shareId and contentId are both long, so their order must match CallBack's declaration
         * exactly.
         */
        public void onStartShareAnnotation(boolean isMainShare, long shareId, long contentId, String meetingId) { Seq.<CallBack>get(refnum).onStartShareAnnotation(isMainShare, shareId, contentId, meetingId); }
        public void onAnnotationConfigUpdate(boolean type, boolean mobile) { Seq.<CallBack>get(refnum).onAnnotationConfigUpdate(type, mobile); }
        public void onBannerStatusChanged(boolean show, String banner) { Seq.<CallBack>get(refnum).onBannerStatusChanged(show, banner); }
        /**
         * Control-send results: success carries only the command, while failure adds the long code
         * and message.
         */
        public void onMeetingControlSendSuccess(String command) { Seq.<CallBack>get(refnum).onMeetingControlSendSuccess(command); }
        public void onMeetingControlSendFailed(String command, long code, String message) { Seq.<CallBack>get(refnum).onMeetingControlSendFailed(command, code, message); }
        public void onBroadcastMessage(String message) { Seq.<CallBack>get(refnum).onBroadcastMessage(message); }
        public void onCallStatusChanged(String status) { Seq.<CallBack>get(refnum).onCallStatusChanged(status); }
        /**
         * Membership and media-state changes pass a type string, two ids and a further string
         * payload; what those strings hold is decided by the sender and not checked here.
         */
        public void onMemberChanged(String type, String meetingId, String memberId, String memberMapping) { Seq.<CallBack>get(refnum).onMemberChanged(type, meetingId, memberId, memberMapping); }
        public void onMemberMediaStateChanged(String type, String meetingId, String memberId, String mediaState) { Seq.<CallBack>get(refnum).onMemberMediaStateChanged(type, meetingId, memberId, mediaState); }
        /**
         * The no-argument requests from here down to onRequestOpenSpeaker are plain signals with
         * nothing to forward but the call itself.
         */
        public void onMuteMicrophone() { Seq.<CallBack>get(refnum).onMuteMicrophone(); }
        public void onMuteCamera() { Seq.<CallBack>get(refnum).onMuteCamera(); }
        public void onRequestOpenMicrophone() { Seq.<CallBack>get(refnum).onRequestOpenMicrophone(); }
        public void onRequestOpenCamera() { Seq.<CallBack>get(refnum).onRequestOpenCamera(); }
        public void onCloseSpeaker() { Seq.<CallBack>get(refnum).onCloseSpeaker(); }
        public void onRequestOpenSpeaker() { Seq.<CallBack>get(refnum).onRequestOpenSpeaker(); }
        /**
         * The three long values and memberId are forwarded without conversion or range checks, so
         * zero or negative values reach the target as given.
         */
        public void onMeetingTimeExtend(long extendSeconds, long maxHostKeepSeconds, long maxMemberKeepSeconds, String memberId) { Seq.<CallBack>get(refnum).onMeetingTimeExtend(extendSeconds, maxHostKeepSeconds, maxMemberKeepSeconds, memberId); }
        public void onMeetingExpire(long expireTime) { Seq.<CallBack>get(refnum).onMeetingExpire(expireTime); }
        public void onMeetingExtendResult(boolean success, long code, String message) { Seq.<CallBack>get(refnum).onMeetingExtendResult(success, code, message); }
        public void onAddMemberToContactsResult(boolean success, long code, String message) { Seq.<CallBack>get(refnum).onAddMemberToContactsResult(success, code, message); }
        public void onAddDocumentChanged(String memberId) { Seq.<CallBack>get(refnum).onAddDocumentChanged(memberId); }
        public void onRemoveDocumentsChanged(String newDcuId) { Seq.<CallBack>get(refnum).onRemoveDocumentsChanged(newDcuId); }
        /**
         * Here action is a long but recordTime is a String, unlike the numeric timestamps used
         * elsewhere in this class.
         */
        public void onSetRecordResult(boolean success, String memberId, long action, String recordTime) { Seq.<CallBack>get(refnum).onSetRecordResult(success, memberId, action, recordTime); }
        public void onRecordStatusChanged(String memberId, boolean recording) { Seq.<CallBack>get(refnum).onRecordStatusChanged(memberId, recording); }
        public void onCloudRecordEvent(String action) { Seq.<CallBack>get(refnum).onCloudRecordEvent(action); }
        public void onMeetingDetailResult(String detail) { Seq.<CallBack>get(refnum).onMeetingDetailResult(detail); }
        public void onMeetingTitleChanged(String title) { Seq.<CallBack>get(refnum).onMeetingTitleChanged(title); }
        public void onMemberListReady(String pageNum) { Seq.<CallBack>get(refnum).onMemberListReady(pageNum); }
        public void onHostChanged(String type, String pageNum) { Seq.<CallBack>get(refnum).onHostChanged(type, pageNum); }
        /**
         * The six vote events each take a single introduce string; onVoteAmountChanged below adds
         * an updateTime long.
         */
        public void onVoteStart(String introduce) { Seq.<CallBack>get(refnum).onVoteStart(introduce); }
        public void onVoteEnd(String introduce) { Seq.<CallBack>get(refnum).onVoteEnd(introduce); }
        public void onVotePublish(String introduce) { Seq.<CallBack>get(refnum).onVotePublish(introduce); }
        public void onVoteCancel(String introduce) { Seq.<CallBack>get(refnum).onVoteCancel(introduce); }
        public void onVoteCancelPublish(String introduce) { Seq.<CallBack>get(refnum).onVoteCancelPublish(introduce); }
        public void onVoteDelete(String introduce) { Seq.<CallBack>get(refnum).onVoteDelete(introduce); }
        public void onVoteAmountChanged(String introduce, long updateTime) { Seq.<CallBack>get(refnum).onVoteAmountChanged(introduce, updateTime); }
        public void onStartHDMIShare() { Seq.<CallBack>get(refnum).onStartHDMIShare(); }
        public void onStopHDMIShare() { Seq.<CallBack>get(refnum).onStopHDMIShare(); }
        public void onStartShareContentFailed(long reqError, String needRole) { Seq.<CallBack>get(refnum).onStartShareContentFailed(reqError, needRole); }
        public void onStartShareWhiteboardFailed(long reqError, String needRole) { Seq.<CallBack>get(refnum).onStartShareWhiteboardFailed(reqError, needRole); }
        public void onHandsUp(String handsUp, String instruction, boolean count, boolean unique) { Seq.<CallBack>get(refnum).onHandsUp(handsUp, instruction, count, unique); }
        public void onCheckMessageWordsResult(long countDownResult, String cdInstruction) { Seq.<CallBack>get(refnum).onCheckMessageWordsResult(countDownResult, cdInstruction); }
        public void onServerTimestampResult(long startServerTimestamp, long reqError) { Seq.<CallBack>get(refnum).onServerTimestampResult(startServerTimestamp, reqError); }
        public void onStartCallMembersResult(long reqError, String meetingInfo) { Seq.<CallBack>get(refnum).onStartCallMembersResult(reqError, meetingInfo); }
        public void onMembersCallStatusResult(String meetingInfo) { Seq.<CallBack>get(refnum).onMembersCallStatusResult(meetingInfo); }
        public void onCancelCallMembersResult(long reqError, String meetingInfo) { Seq.<CallBack>get(refnum).onCancelCallMembersResult(reqError, meetingInfo); }
        public void onMemberNameChanged(String name, String memberId, boolean isSelf) { Seq.<CallBack>get(refnum).onMemberNameChanged(name, memberId, isSelf); }
        /**
         * Layout fields such as locked, rows and cols arrive as Strings rather than numbers, so
         * any numeric conversion happens in the target. onCustomLayoutChanged takes the same seven
         * values plus showDefaultLayout.
         */
        public void onUnifiedLayoutChanged(String layoutId, String name, String locked, String rows, String cols, String color, String items) { Seq.<CallBack>get(refnum).onUnifiedLayoutChanged(layoutId, name, locked, rows, cols, color, items); }
        public void onSetSpeakerLayout(String who, String time, boolean isMainShare) { Seq.<CallBack>get(refnum).onSetSpeakerLayout(who, time, isMainShare); }
        public void onCancelSpeakerLayout(String who, String time) { Seq.<CallBack>get(refnum).onCancelSpeakerLayout(who, time); }
        public void onSetFocusLayout(String who, String time) { Seq.<CallBack>get(refnum).onSetFocusLayout(who, time); }
        public void onCancelFocusLayout(String who, String time) { Seq.<CallBack>get(refnum).onCancelFocusLayout(who, time); }
        public void onCustomLayoutChanged(String layoutId, String name, String locked, String rows, String cols, String color, String items, boolean showDefaultLayout) { Seq.<CallBack>get(refnum).onCustomLayoutChanged(layoutId, name, locked, rows, cols, color, items, showDefaultLayout); }
        public void onCancelCustomLayout(String layoutId, String name) { Seq.<CallBack>get(refnum).onCancelCustomLayout(layoutId, name); }
        public void onCancelUnifiedLayout(String layoutId) { Seq.<CallBack>get(refnum).onCancelUnifiedLayout(layoutId); }
        public void onParseDocumentsResult(String data) { Seq.<CallBack>get(refnum).onParseDocumentsResult(data); }
        public void onRemoveDocumentsResult(String data) { Seq.<CallBack>get(refnum).onRemoveDocumentsResult(data); }
        /**
         * Here countDownId is a long, while onCountDownNotify passes it as a String; both pass
         * startTime as a String next to long timestamps.
         */
        public void onCleanCountDown(long currentTimeStamp, long countDownId, long duration, String startTime, String title) { Seq.<CallBack>get(refnum).onCleanCountDown(currentTimeStamp, countDownId, duration, startTime, title); }
        public void onCountDownNotify(String countDownId, String title, long duration, String startTime, long currentTimeStamp, long remaining, String action, String type) { Seq.<CallBack>get(refnum).onCountDownNotify(countDownId, title, duration, startTime, currentTimeStamp, remaining, action, type); }
        /**
         * The waiting-room callbacks pass every field, including times and isHost, as Strings.
         */
        public void onWaitingRoomOpen(String data) { Seq.<CallBack>get(refnum).onWaitingRoomOpen(data); }
        public void onWaitingRoomClose(String who, String when) { Seq.<CallBack>get(refnum).onWaitingRoomClose(who, when); }
        public void onWaitingMemberChanged(String action, String who, String when, String times, String isHost) { Seq.<CallBack>get(refnum).onWaitingMemberChanged(action, who, when, times, isHost); }
        public void onWaitingRoomSearchResult(String data) { Seq.<CallBack>get(refnum).onWaitingRoomSearchResult(data); }
        public void onWaitingRoomClean(String who, String when) { Seq.<CallBack>get(refnum).onWaitingRoomClean(who, when); }
        /**
         * layoutCount and cellIndex are longs, and the proxy does no bounds check of one against
         * the other.
         */
        public void onProbeCellMemberStatus(long layoutCount, String memberId, long cellIndex, String result, long timestamp) { Seq.<CallBack>get(refnum).onProbeCellMemberStatus(layoutCount, memberId, cellIndex, result, timestamp); }
        public void onLayoutCellStatusChanged(String layoutId, long layoutCount, long cellIndex, String memberId, long timestamp) { Seq.<CallBack>get(refnum).onLayoutCellStatusChanged(layoutId, layoutCount, cellIndex, memberId, timestamp); }
        /**
         * Because the class implements CallBack, any method added to that interface needs a
         * matching forwarder here for this class to compile.
         */
        public void onSearchResult(String data) { Seq.<CallBack>get(refnum).onSearchResult(data); }
    }

    /**
     * Follows the proxyCallBack pattern for LogCallBack, with its own refnum registered through
     * Seq when constructed.
     */
    private static final class proxyLogCallBack implements Seq.Proxy, LogCallBack {
        private final int refnum;

        @Override public final int incRefnum() {
            Seq.incGoRef(refnum, this);
            return refnum;
        }

        proxyLogCallBack(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }

        /**
         * Forwards level, tag and message strings unchanged to the LogCallBack stored under
         * refnum.
         */
        public void onLogMessage(String level, String tag, String msg) { Seq.<LogCallBack>get(refnum).onLogMessage(level, tag, msg); }

    }

}
