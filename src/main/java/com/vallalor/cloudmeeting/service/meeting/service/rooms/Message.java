package com.vallalor.cloudmeeting.service.meeting.service.rooms;

/**
 * Outcome detail a rooms layout switch reports with its result.
 */
public class Message {
    public int code;
    public String message;
}
