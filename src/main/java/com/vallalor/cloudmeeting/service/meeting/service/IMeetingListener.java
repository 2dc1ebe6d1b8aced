/*
 * Meeting lifecycle listener whose three hooks default to no-ops, so implementers override only
 * the ones they need.
 */
package com.vallalor.cloudmeeting.service.meeting.service;

public interface IMeetingListener {
    default void onEnterMeeting(){
    }

    default void onExitMeeting(){
    }

    default void releaseMeeting(MeetingCallback.LeaveMeetStateCallback leaveMeetStateCallback){
    }

}
