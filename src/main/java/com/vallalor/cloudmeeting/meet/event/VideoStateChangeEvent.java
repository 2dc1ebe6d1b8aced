package com.vallalor.cloudmeeting.meet.event;

import com.vallalor.cloudmeeting.meet.sdk.CtsiConstants;

/** A member's video went on or off (mirrors AudioStateChangeEvent). */
public class VideoStateChangeEvent {

    public VideoStateChangeEvent(long userId, int streamIndex, CtsiConstants.MediaState videoState, boolean bySignal) {
        this(userId, streamIndex, videoState, bySignal, SelfVideoActionType.DEFAULT);
    }

    public VideoStateChangeEvent(long userId, int streamIndex, CtsiConstants.MediaState videoState, boolean bySignal,
                                 SelfVideoActionType actionType) {
        this.userId = userId;
        this.streamIndex = streamIndex;
        this.videoState = videoState;
        this.mediaState = videoState;
        this.bySignal = bySignal;
        this.actionType = actionType;
    }

    public long userId;
    public int streamIndex;
    public CtsiConstants.MediaState videoState;
    public CtsiConstants.MediaState mediaState;
    public boolean bySignal;
    /** Set by a receiver that must subscribe to the stream again. */
    public boolean reObserver;
    public SelfVideoActionType actionType;

    public enum SelfVideoActionType {
        DEFAULT,
        BY_HOST,
        BY_SPEAKER,
        BY_FOCUS;
    }
}
