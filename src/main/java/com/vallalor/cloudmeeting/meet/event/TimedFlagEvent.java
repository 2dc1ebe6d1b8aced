package com.vallalor.cloudmeeting.meet.event;

public class TimedFlagEvent {
    public long userId;
    public boolean enabled;

    /**
     * No check is applied to the user id.
     */
    public TimedFlagEvent(long userId, boolean enabled){
        this.userId = userId;
        this.enabled = enabled;
    }
}
