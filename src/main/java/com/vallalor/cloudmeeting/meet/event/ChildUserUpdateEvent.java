package com.vallalor.cloudmeeting.meet.event;

/** A child screen of a meeting-room layout changed: which room, sequence, layout and user. */
public class ChildUserUpdateEvent {
    public String roomId;
    public int seq;
    public String layoutId;
    public String userId;

    public ChildUserUpdateEvent(String roomId, int seq, String layoutId, String userId) {
        this.roomId = roomId;
        this.seq = seq;
        this.layoutId = layoutId;
        this.userId = userId;
    }
}
