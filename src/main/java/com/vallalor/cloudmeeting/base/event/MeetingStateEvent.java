/*
 * Carries one on/off flag for meeting state as an event object.
 */
package com.vallalor.cloudmeeting.base.event;

public class MeetingStateEvent {
    public boolean enabled;

    public MeetingStateEvent(boolean enabled) {
        this.enabled = enabled;
    }
}
