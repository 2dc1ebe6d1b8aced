package com.vallalor.cloudmeeting.meet.event;

public class DurationRangeEvent {
    public long start;
    public long end;


    /**
     * Nothing checks that start is not after end.
     */
    public DurationRangeEvent(long start, long end) {
        this.start = start;
        this.end = end;
    }
}
