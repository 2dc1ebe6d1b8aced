package com.vallalor.cloudmeeting.meet.event;

public class IdNotifyEvent {
    public long userId;

    /**
     * No check is applied to the user id.
     */
    public IdNotifyEvent(long userId) {
        this.userId = userId;
    }
}
