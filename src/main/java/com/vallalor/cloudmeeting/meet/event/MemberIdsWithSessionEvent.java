package com.vallalor.cloudmeeting.meet.event;

/**
 * Member ids with one session id. The array is kept by reference.
 */
public class MemberIdsWithSessionEvent {
    public MemberIdsWithSessionEvent(long[] nids, long sessionId) {
        this.memberIds = nids;
        this.sessionId = sessionId;
    }



    public long[] memberIds;
    public long sessionId;
}
