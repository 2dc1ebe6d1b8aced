package com.vallalor.cloudmeeting.meet.event;

import com.vallalor.cloudmeeting.meet.sdk.CtsiConstants;

/** A member's status changed (action is the round the change belongs to). */
public class MemberChangeEvent {
    public String memberId;
    public CtsiConstants.Status status;
    public long timestamp;
    public String action;

    public MemberChangeEvent(String memberId, CtsiConstants.Status status, long timestamp, String action) {
        this.memberId = memberId;
        this.status = status;
        this.timestamp = timestamp;
        this.action = action;
    }
}
