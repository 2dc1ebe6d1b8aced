package com.vallalor.cloudmeeting.meet.event;

public class IdNotifyEvent {
    public long sequence;

    /**
     * Any sequence value is accepted, including zero or negative values.
     */
    public IdNotifyEvent(long sequence) {
        this.sequence = sequence;
    }
}
