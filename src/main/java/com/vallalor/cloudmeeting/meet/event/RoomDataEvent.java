/*
 * Holds room data in a final private field, set once by the constructor and read only through the
 * getter, so the reference cannot be replaced.
 */
package com.vallalor.cloudmeeting.meet.event;

import com.vallalor.cloudmeeting.meet.bean.MeetingRoomDataWrap;

/**
 * 房间数据的事件
 */
public class RoomDataEvent {
    private final MeetingRoomDataWrap roomData;

    public RoomDataEvent(MeetingRoomDataWrap roomData) {
        this.roomData = roomData;
    }

    public MeetingRoomDataWrap getRoomData(){
        return this.roomData;
    }
}
