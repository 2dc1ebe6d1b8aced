/*
 * Carries one on/off flag for video state as an event object.
 */
package com.vallalor.cloudmeeting.base.event;

public class VideoStateEvent {
    public boolean enabled;

    public VideoStateEvent(boolean enabled) {
        this.enabled = enabled;
    }
}
