package com.vallalor.cloudmeeting.meet.event;

public class TimeRangeEvent2 {
    public long begin;
    public long finish;

    /**
     * Nothing checks that begin is not after finish.
     */
    public TimeRangeEvent2(long begin, long finish) {
        this.begin = begin;
        this.finish = finish;
    }
}
