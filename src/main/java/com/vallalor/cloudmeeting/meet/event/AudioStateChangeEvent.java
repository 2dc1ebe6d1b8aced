/*
 * Event reporting a member's media state and enabled flag, optionally with the kind of action
 * behind the change.
 */
package com.vallalor.cloudmeeting.meet.event;

import com.vallalor.cloudmeeting.meet.sdk.CtsiConstants;

public class AudioStateChangeEvent {
    /**
     * Leaves actionType null, so readers must handle a null action type as well as DEFAULT.
     */
    public AudioStateChangeEvent(long memberId, CtsiConstants.MediaState mediaState,boolean enabled) {
        this.memberId = memberId;
        this.mediaState = mediaState;
        this.enabled=enabled;

    }
    public AudioStateChangeEvent(long memberId, CtsiConstants.MediaState mediaState, boolean enabled, SelfAudioActionType actionType) {
        this.memberId = memberId;
        this.mediaState = mediaState;
        this.enabled=enabled;
        this.actionType = actionType;

    }
    public CtsiConstants.MediaState mediaState;
    public long memberId;
    public boolean enabled;
    public SelfAudioActionType actionType;

    /**
     * Values for actionType, which only the four-argument constructor sets.
     */
    public enum SelfAudioActionType {
        DEFAULT,
        BY_HOST,
        BY_SPEAKER,
        BY_FOCUS;
    }
}
