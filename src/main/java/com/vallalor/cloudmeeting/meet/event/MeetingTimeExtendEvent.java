package com.vallalor.cloudmeeting.meet.event;

/** The meeting was extended: by how many seconds (extendSeconds), its new end in seconds since the epoch (endTime) and how. */
public class MeetingTimeExtendEvent {
    public long extendSeconds;
    public long endTime;
    public String extendType;

    public MeetingTimeExtendEvent(long extendSeconds, long endTime, String extendType) {
        this.extendSeconds = extendSeconds;
        this.endTime = endTime;
        this.extendType = extendType;
    }
}
