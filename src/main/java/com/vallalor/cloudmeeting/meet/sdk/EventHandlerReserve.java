/*
 * Provides an empty implementation of both CtsiMeetingEventHandler and
 * CtsiMeetingMediaEventHandler, so a subclass can override just the callbacks it uses. Every
 * method body here is empty. The class supplies bodies for all abstract meeting callbacks, which
 * lets it be concrete, and it also repeats some default methods with the same empty behaviour.
 * Callbacks not listed here fall back to the interface defaults, which are empty as well.
 */
package com.vallalor.cloudmeeting.meet.sdk;

import com.vallalor.cloudmeeting.meet.sdk.meetingcontrol.CtsiMeetingConfig;

import java.util.List;

public class EventHandlerReserve implements CtsiMeetingEventHandler, CtsiMeetingMediaEventHandler {
    /**
     * Abstract in CtsiMeetingEventHandler, so this empty body is required for the class to be
     * non-abstract; the same holds for every other abstract meeting callback overridden here.
     */
    @Override
    public void onMeetingJoinResult(CtsiConstants.QResult result) {

    }

    @Override
    public void onMeetingCloseResult(CtsiConstants.QResult result) {

    }

    @Override
    public void onMeetingStateChanged(CtsiConstants.EventType eventType, CtsiConstants.State newState, CtsiConstants.QResult result, String params) {

    }

    @Override
    public void onMeetingCountdown(int total, int countdown) {

    }

    @Override
    public void onMeetingUserChanged(List<CtsiMeeting.UserAction> userArray) {

    }

    @Override
    public void onMeetingUserExpelResult(long userId, CtsiConstants.QResult result) {

    }

    @Override
    public void onMeetingLockResult(CtsiConstants.QResult result) {

    }

    @Override
    public void onMeetingUnlockResult(CtsiConstants.QResult result) {

    }

    @Override
    public void onMeetingMuteAll() {

    }

    @Override
    public void onAudioMuteRequest(long fromUserId) {

    }

    @Override
    public void onAudioUnmuteRequest(long fromUserId) {

    }

    /**
     * Video mute, rename and speak requests are defaults in the interface, so these empty
     * overrides change nothing.
     */
    @Override
    public void onVideoMuteRequest(long fromUserId) {

    }

    @Override
    public void onVideoUnmuteRequest(long fromUserId) {

    }

    @Override
    public void onUpdateNameRequest(long fromUserId, String newName) {

    }

    @Override
    public void onApplySpeakRequest(long fromUserId) {

    }

    @Override
    public void onRefuseSpeakRequest(long fromUserId) {

    }

    /**
     * Media callbacks start here; each is a default in CtsiMeetingMediaEventHandler, so these
     * overrides are optional.
     */
    @Override
    public void onSubscribeResult(String number, CtsiConstants.QResult result) {

    }

    @Override
    public void onTopicMessage(String number, long userId, byte[] data) {

    }

    @Override
    public void onUserMessage(long userId, byte[] data) {

    }

    /**
     * Abstract in the meeting interface, so this body is required.
     */
    @Override
    public void onMeetingCanUnMuteBySelf(boolean flag) {

    }

    @Override
    public void onMeetingConfigUpdate(CtsiMeetingConfig config, CtsiMeetingConfig.ConfigUpdateType type) {

    }

    @Override
    public void onSetFocusLayout(long userId) {

    }

    @Override
    public void onCancelFocusLayout(long userId) {
    }

    @Override
    public void onCancelSpeakerLayout(long userId) {

    }

    @Override
    public void onBroadcastMessage(String broadcastMessage) {

    }

    @Override
    public void onCommandSendResult(String command, int sequenceNumber, CtsiConstants.QResult result) {

    }

    @Override
    public void onUserCommand(long userId, String command, byte[] data) {

    }

    @Override
    public void onAudioStartResult(CtsiConstants.QResult result) {

    }

    /**
     * The parameter types must match the interface exactly, a List here and arrays for video and
     * sharing. A different type would declare an overload instead of an override.
     */
    @Override
    public void onUserAudioStateChanged(List<MediaType.UserAudioState> stateArray, boolean isSync) {

    }

    @Override
    public void onAudioSubscribeResult(long userId, CtsiConstants.QResult result) {

    }

    @Override
    public void onUserVideoStateChanged(MediaType.UserVideoState[] stateArray, boolean isSync) {

    }

    @Override
    public void onVideoStartResult(int streamId, CtsiConstants.QResult result) {

    }

    @Override
    public void onVideoSubscribeResult(long userId, int streamId, CtsiConstants.QResult result) {

    }

    @Override
    public void onFirstAudioDataReceived(long userId) {

    }

    @Override
    public void onFirstVideoDataReceived(long userId, int streamId) {

    }

    @Override
    public void onFirstVideoFrameRendered(long userId, int streamId) {

    }

    @Override
    public void onVideoDeviceStateChanged(String deviceId, CtsiConstants.VideoDeviceType deviceType, CtsiConstants.VideoDeviceState state) {

    }

    @Override
    public void onVideoCaptureStateChanged(int streamId, String deviceId, CtsiConstants.VideoCaptureState state) {

    }

    @Override
    public void onAudioDeviceStateChanged(String deviceId, CtsiConstants.AudioDeviceType deviceType, CtsiConstants.AudioDeviceState state) {

    }

    @Override
    public void onAudioSelectedDeviceChanged(CtsiConstants.AudioDevice device) {

    }

    @Override
    public void onSharingStartResult(CtsiConstants.QResult result) {

    }

    @Override
    public void onUserSharingStateChanged(MediaType.UserSharingState[] stateArray) {

    }

    @Override
    public void onSharingSubscribeResult(long userId, CtsiConstants.QResult result) {

    }

    @Override
    public void onFirstSharingFrameRendered(long userId) {

    }

    @Override
    public void onFirstSharingDataReceived(long userId) {

    }

    @Override
    public void onVideoSnapshotCompleted(long userId, int streamId, boolean result, String filename) {

    }

    /**
     * A default in the meeting interface, overridden here with the same empty behaviour.
     */
    @Override
    public void onMediaServerStateChanged(CtsiConstants.MediaServerState newState, CtsiConstants.QResult result) {

    }

    /**
     * The parameter is named topic here but stream in the interface; Java matches overrides by
     * types only, so this still implements the interface callback.
     */
    @Override
    public void onCustomSessionCreated(String topic) {

    }

    @Override
    public void onCustomSessionClosed(String topic, CtsiConstants.QResult result) {

    }

    /**
     * Required: onMeetingSetHost, onMeetingSilentJoin and onActiveSpeakerListChanged are abstract
     * in the interface.
     */
    @Override
    public void onMeetingSetHost() {

    }

    @Override
    public void onMeetingSilentJoin() {

    }

    @Override
    public void onActiveSpeakerListChanged(long[] usersId) {

    }

    @Override
    public void onContentShareStop(long userId) {

    }

    @Override
    public void onWhiteboardShareStop(long userId) {

    }

    /**
     * Whiteboard start and stop come from the media interface, where they are optional defaults.
     */
    @Override
    public void onWhiteboardStarted(String wbid) {

    }

    @Override
    public void onWhiteboardStopped(String wbid) {

    }
}
