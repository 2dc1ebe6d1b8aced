/*
 * Declares callbacks for media-level events: topic and user messages, custom commands, audio,
 * video and sharing state, subscription results, first data and first rendered frames, whiteboard
 * start and stop, and capture device changes. Every method has an empty default body, so an
 * implementer overrides only what it needs.
 */
package com.vallalor.cloudmeeting.meet.sdk;

import java.util.List;

public interface CtsiMeetingMediaEventHandler {

    // 订阅topic回调
    default void onSubscribeResult(String number, CtsiConstants.QResult result) {}

    // 消息发送回调
    default void onTopicMessage(String number, long userId, byte[] data) {}
    /**
     * Unlike onTopicMessage, a direct user message carries no topic number, only the sender id and
     * raw bytes.
     */
    default void onUserMessage(long userId, byte[] data) {}

    // 自定义命令回调
    default void onCommandSendResult(String command, int sequenceNumber, CtsiConstants.QResult result) {}
    default void onUserCommand(long userId, String command, byte[] data) {}

    // 音视频通知回调
    default void onAudioStartResult(CtsiConstants.QResult result) {}
    default void onSharingStartResult(CtsiConstants.QResult result) {}

    /**
     * Audio states come as a List while video and sharing states come as arrays; isSync
     * accompanies audio and video but not sharing.
     */
    default void onUserAudioStateChanged(List<MediaType.UserAudioState> stateArray, boolean isSync) {}
    default void onUserVideoStateChanged(MediaType.UserVideoState[] stateArray, boolean isSync) {}
    default void onUserSharingStateChanged(MediaType.UserSharingState[] stateArray) {}

    // 音频主动订阅回调
    default void onAudioSubscribeResult(long userId, CtsiConstants.QResult result) {}

    // 共享主动订阅回调
    default void onSharingSubscribeResult(long userId, CtsiConstants.QResult result) {}

    // 视频主动订阅回调
    default void onVideoStartResult(int streamId, CtsiConstants.QResult result) {}
    /**
     * Video callbacks carry a streamId next to the user id, matching the streamId field of
     * MediaType.UserVideoState.
     */
    default void onVideoSubscribeResult(long userId, int streamId, CtsiConstants.QResult result) {}
    default void onVideoSnapshotCompleted(long userId, int streamId, boolean result, String filename) {}

    // 业务媒体互动回调
    default void onFirstAudioDataReceived(long userId) {}
    /**
     * Data-received and frame-rendered are separate events, reported per user and, for video, per
     * stream.
     */
    default void onFirstSharingDataReceived(long userId) {}
    default void onFirstSharingFrameRendered(long userId) {}
    default void onFirstVideoDataReceived(long userId, int streamId) {}
    default void onFirstVideoFrameRendered(long userId, int streamId) {}
    //白板开始
    default void onWhiteboardStarted(String wbid) {}
    //白板结束
    default void onWhiteboardStopped(String wbid) {}

    // 采集通知回调
    default void onAudioDeviceStateChanged(String deviceId, CtsiConstants.AudioDeviceType deviceType, CtsiConstants.AudioDeviceState state) {}
    default void onVideoDeviceStateChanged(String deviceId, CtsiConstants.VideoDeviceType deviceType, CtsiConstants.VideoDeviceState state) {}
    default void onVideoCaptureStateChanged(int streamId, String deviceId, CtsiConstants.VideoCaptureState state) {}
    default void onAudioSelectedDeviceChanged (CtsiConstants.AudioDevice device) {}

}
