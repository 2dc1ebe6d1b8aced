/*
 * Records a session type together with a previous and a current user id, all set by the
 * constructor.
 */
package com.vallalor.cloudmeeting.meet.event;

public class SessionEvent {
    public static final int STATE_IDLE = 0;
    public static final int STATE_ACTIVE = 1;

    /**
     * Any int is accepted, not only STATE_IDLE or STATE_ACTIVE; the field is private and is only
     * set here.
     */
    private int sessionType;
    public long previousUserId;
    public long userId;

    /**
     * No check is applied to either user id.
     */
    public SessionEvent(int type, long previousUserId, long userId){
        this.sessionType = type;
        this.previousUserId = previousUserId;
        this.userId = userId;
    }
}
