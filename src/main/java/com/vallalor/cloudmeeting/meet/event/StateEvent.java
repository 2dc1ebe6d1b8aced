/*
 * Reports an outcome as a success flag, a numeric code and a reason string, stored as given.
 */
package com.vallalor.cloudmeeting.meet.event;

public class StateEvent {
    public boolean success;
    public long code;
    public String reason;

    public StateEvent(boolean success, long code, String reason) {
        this.success = success;
        this.code = code;
        this.reason = reason;
    }
}
