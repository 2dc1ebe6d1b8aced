/*
 * Carries a single muted flag, set by the constructor.
 */
package com.vallalor.cloudmeeting.meet.event;

public class MuteEvent {
    public boolean muted;

    public MuteEvent(boolean muted){
        this.muted = muted;
    }
}
