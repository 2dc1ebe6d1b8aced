package com.vallalor.cloudmeeting.meet.event;

public class TimeRangeEvent {
    public long startTime, endTime;
    /**
     * firstId becomes startTime and secondId becomes endTime. Their order is not checked.
     */
    public TimeRangeEvent(long firstId, long secondId) {
        this.startTime = firstId;
        this.endTime = secondId;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }
}
