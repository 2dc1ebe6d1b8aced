/*
 * Holds up to three meeting entries in public fields, any of which may be null.
 */
package com.vallalor.cloudmeeting.base.api.webentity.response.body;

public class MeetingInfoGroup {
    public ItemMeetingInfo first;
    public ItemMeetingInfo second;
    public ItemMeetingInfo third;
}
