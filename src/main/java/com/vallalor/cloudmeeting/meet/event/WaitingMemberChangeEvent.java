package com.vallalor.cloudmeeting.meet.event;

/**
 * A member of the waiting room changed, in the slots of the signalling callback
 * (meeting.CallBack.onWaitingMemberChanged: action, memberId, memberName, member, extra).
 */
public class WaitingMemberChangeEvent {
    public String action;
    public String memberId;
    public String memberName;
    public String member;
    public String extra;

    public WaitingMemberChangeEvent(String action, String memberId, String memberName, String member, String extra) {
        this.action = action;
        this.memberId = memberId;
        this.memberName = memberName;
        this.member = member;
        this.extra = extra;
    }
}
