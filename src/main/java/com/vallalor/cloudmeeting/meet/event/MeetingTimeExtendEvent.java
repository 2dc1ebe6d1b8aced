package com.vallalor.cloudmeeting.meet.event;

/** The meeting was extended: by how many seconds (timestamp), its new end in seconds since the epoch (endTime) and how. */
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
