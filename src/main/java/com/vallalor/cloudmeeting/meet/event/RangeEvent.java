package com.vallalor.cloudmeeting.meet.event;

/**
 * Pairs a server time request tag with the server timestamp.
 */
public class RangeEvent {
    public long tag;
    public long serverTimestamp;

    public RangeEvent(long tag, long serverTimestamp) {
        this.tag = tag;
        this.serverTimestamp = serverTimestamp;
    }
}
