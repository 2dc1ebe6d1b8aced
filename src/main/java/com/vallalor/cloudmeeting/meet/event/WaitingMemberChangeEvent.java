package com.vallalor.cloudmeeting.meet.event;

/** A member of the waiting room changed (admitted, left, raised hand, muted). */
public class WaitingMemberChangeEvent {
    public String memberId;
    public String isAdmit;
    public String action;
    public String isHandsUp;
    public String isMuted;

    public WaitingMemberChangeEvent(String memberId, String isAdmit, String action, String isHandsUp, String isMuted) {
        this.memberId = memberId;
        this.isAdmit = isAdmit;
        this.action = action;
        this.isHandsUp = isHandsUp;
        this.isMuted = isMuted;
    }
}
