package com.vallalor.cloudmeeting.meet.event;

public class TimeRangeEvent {
    public long userId, timestamp;
    /**
     * No check is applied to the user id or the timestamp.
     */
    public TimeRangeEvent(long userId, long timestamp) {
        this.userId = userId;
        this.timestamp = timestamp;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
