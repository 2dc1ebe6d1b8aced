/*
 * Holds a single string constant, "meeting.detail", for shared use.
 */
package com.vallalor.cloudmeeting.base.network;

public class MeetingDetailPaths {
    public static final String MEETING_DETAIL = "meeting.detail";
}
