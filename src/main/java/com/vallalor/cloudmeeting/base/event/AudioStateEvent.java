/*
 * Carries one on/off flag for audio state as an event object.
 */
package com.vallalor.cloudmeeting.base.event;

public class AudioStateEvent {
    public boolean enabled;

    public AudioStateEvent(boolean enabled) {
        this.enabled = enabled;
    }
}
