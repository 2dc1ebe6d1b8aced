/*
 * Event carrying an array of member ids together with a separate active id.
 */
package com.vallalor.cloudmeeting.meet.event;

public class MemberIdsWithSessionEvent {
    public MemberIdsWithSessionEvent(long[] nids, long activeId) {
        this.memberIds = nids;
        this.activeId = activeId;
    }



    public long[] memberIds;
    public long activeId;
}
