/*
 * Holds room data in a private final field, set once at construction and exposed only through the
 * getter.
 */
package com.vallalor.cloudmeeting.meet.event;

import com.vallalor.cloudmeeting.meet.bean.MeetingRoomDataWrap;

public class RoomStateEvent {
    private final MeetingRoomDataWrap roomData;

    public RoomStateEvent(MeetingRoomDataWrap roomData) {
        this.roomData = roomData;
    }

    public MeetingRoomDataWrap getRoomData(){
        return this.roomData;
    }
}
