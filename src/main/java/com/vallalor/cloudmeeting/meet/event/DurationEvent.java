package com.vallalor.cloudmeeting.meet.event;

public class DurationEvent {
    public long duration;

    /**
     * No unit or sign check is applied to the duration.
     */
    public DurationEvent(long duration){
        this.duration = duration;
    }
}
