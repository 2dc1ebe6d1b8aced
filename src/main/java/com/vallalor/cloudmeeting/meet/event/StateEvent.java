package com.vallalor.cloudmeeting.meet.event;

public class StateEvent {
    public boolean active;
    public long time;
    public String reason;

    /**
     * The reason is stored as given and may be null.
     */
    public StateEvent(boolean active, long time, String reason) {
        this.active = active;
        this.time = time;
        this.reason = reason;
    }
}
