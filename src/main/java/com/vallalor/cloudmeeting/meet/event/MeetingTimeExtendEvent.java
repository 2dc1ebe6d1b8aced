package com.vallalor.cloudmeeting.meet.event;

/** The meeting was extended: when (timestamp), the seconds left (endTime) and how. */
public class MeetingTimeExtendEvent {
    public long timestamp;
    public long endTime;
    public String extendType;

    public MeetingTimeExtendEvent(long timestamp, long endTime, String extendType) {
        this.timestamp = timestamp;
        this.endTime = endTime;
        this.extendType = extendType;
    }
}
