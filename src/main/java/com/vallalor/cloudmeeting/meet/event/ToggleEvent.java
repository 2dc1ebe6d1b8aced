/*
 * Carries a single enabled flag, set by the constructor.
 */
package com.vallalor.cloudmeeting.meet.event;

public class ToggleEvent {
    public boolean enabled;

    public ToggleEvent(boolean enabled) {
        this.enabled = enabled;
    }
}
