package com.vallalor.cloudmeeting.meet.event;

public class CountEvent {
    public long userId;

    /**
     * No check is applied to the user id.
     */
    public CountEvent(long userId){
        this.userId = userId;
    }
}
