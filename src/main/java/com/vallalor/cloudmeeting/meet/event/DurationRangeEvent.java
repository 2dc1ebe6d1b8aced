package com.vallalor.cloudmeeting.meet.event;

public class DurationRangeEvent {
    public long newHostId;
    public long oldHostId;


    /**
     * No check is applied to either host id.
     */
    public DurationRangeEvent(long newHostId, long oldHostId) {
        this.newHostId = newHostId;
        this.oldHostId = oldHostId;
    }
}
