package com.vallalor.cloudmeeting.meet.event;

public class CountEvent {
    public long count;

    /**
     * Negative counts are not rejected here.
     */
    public CountEvent(long count){
        this.count = count;
    }
}
