package com.vallalor.cloudmeeting.meet.event;

public class TimestampEvent {
    public long timestamp;
    public int code;

    /**
     * Any code and timestamp are accepted without validation.
     */
    public TimestampEvent(long timestamp, int code) {
        this.timestamp = timestamp;
        this.code = code;
    }
}
