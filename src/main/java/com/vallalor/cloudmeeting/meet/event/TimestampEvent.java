package com.vallalor.cloudmeeting.meet.event;

public class TimestampEvent {
    public long userId;
    public int streamId;

    /**
     * Any user id and stream id are accepted without validation.
     */
    public TimestampEvent(long userId, int streamId) {
        this.userId = userId;
        this.streamId = streamId;
    }
}
