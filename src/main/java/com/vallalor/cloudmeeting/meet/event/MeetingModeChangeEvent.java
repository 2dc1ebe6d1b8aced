/*
 * Event carrying the new meeting mode as an int in a public field.
 */
package com.vallalor.cloudmeeting.meet.event;

public class MeetingModeChangeEvent {
    public int meetingMode;
    public MeetingModeChangeEvent(int meetingMode){
        this.meetingMode = meetingMode;
    }
}
