/*
 * Carries one generic on/off flag as an event object, set at construction.
 */
package com.vallalor.cloudmeeting.base.event;

public class BoolStateEvent {
    public boolean enabled;

    public BoolStateEvent(boolean enabled) {
        this.enabled = enabled;
    }
}
