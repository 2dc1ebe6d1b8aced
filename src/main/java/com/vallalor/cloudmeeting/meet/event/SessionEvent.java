package com.vallalor.cloudmeeting.meet.event;

public class SessionEvent {
    public static final int STATE_IDLE = 0;
    public static final int STATE_ACTIVE = 1;

    private int sessionType;
    public long startTime;
    public long endTime;

    /**
     * Start and end are stored unchecked, so end may come before start.
     */
    public SessionEvent(int type, long startTime, long endTime){
        this.sessionType = type;
        this.startTime = startTime;
        this.endTime = endTime;
    }
}
