package com.vallalor.cloudmeeting.meet.event;

import com.vallalor.cloudmeeting.meet.sdk.CtsiConstants;

/**
 * A member joined, left or changed: action is the change the server names (for example "join" or
 * "leave"), extra the member's name.
 */
public class MemberChangeEvent {
    public long memberId;
    public CtsiConstants.Status status;
    public String action;
    public String extra;

    public MemberChangeEvent(long memberId, CtsiConstants.Status status, String action, String extra) {
        this.memberId = memberId;
        this.status = status;
        this.action = action;
        this.extra = extra;
    }
}
