package com.vallalor.cloudmeeting.meet.event;

/**
 * Nothing checks that start is not after end.
 */
public class RangeEvent {
    public long start;
    public long end;

    public RangeEvent(long start, long end) {
        this.start = start;
        this.end = end;
    }
}
