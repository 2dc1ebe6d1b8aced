/*
 * Reports the SDK initialization outcome as a success flag plus a message string.
 */
package com.vallalor.cloudmeeting.service.meeting.service;

public interface MeetingInitCallBack {
    public void result(boolean success, String msg);
}
