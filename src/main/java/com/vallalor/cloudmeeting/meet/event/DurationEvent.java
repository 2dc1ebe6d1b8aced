package com.vallalor.cloudmeeting.meet.event;

public class DurationEvent {
    public long userId;

    /**
     * No check is applied to the user id.
     */
    public DurationEvent(long userId){
        this.userId = userId;
    }
}
