/*
 * A meeting event giving a user id with online and video flags.
 */
package com.vallalor.cloudmeeting.meet.event;

public class UserStatusEvent implements MeetingEvent{
    public long userId;
    public boolean online;
    public boolean video;

    /**
     * The two-argument form leaves video false.
     */
    public UserStatusEvent(long userId, boolean online){
        this.userId = userId;
        this.online = online;
    }

    public UserStatusEvent(long userId, boolean online, boolean video){
        this.userId = userId;
        this.online = online;
        this.video = video;
    }
}
