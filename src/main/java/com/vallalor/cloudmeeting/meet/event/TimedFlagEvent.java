package com.vallalor.cloudmeeting.meet.event;

public class TimedFlagEvent {
    public long timestamp;
    public boolean enabled;

    /**
     * No unit or range is enforced on the timestamp.
     */
    public TimedFlagEvent(long timestamp, boolean enabled){
        this.timestamp = timestamp;
        this.enabled = enabled;
    }
}
