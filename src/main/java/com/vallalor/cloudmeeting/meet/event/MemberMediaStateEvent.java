package com.vallalor.cloudmeeting.meet.event;

import com.vallalor.cloudmeeting.meet.sdk.MediaType;

/** A member's device state changed (which device, to what, for which member). */
public class MemberMediaStateEvent {
    public MediaType.DeviceType deviceType;
    public MediaType.DeviceStatusType state;
    public long userId;
    public String name;

    public MemberMediaStateEvent(MediaType.DeviceType deviceType, MediaType.DeviceStatusType state, long userId, String name) {
        this.deviceType = deviceType;
        this.state = state;
        this.userId = userId;
        this.name = name;
    }
}
