package com.vallalor.cloudmeeting.meet.event;

public class TimeRangeEvent2 {
    public long previousUserId;
    public long userId;

    /**
     * No check is applied to either user id.
     */
    public TimeRangeEvent2(long previousUserId, long userId) {
        this.previousUserId = previousUserId;
        this.userId = userId;
    }
}
