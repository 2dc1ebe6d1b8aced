/*
 * Carries one on/off flag for network state as an event object.
 */
package com.vallalor.cloudmeeting.base.event;

public class NetworkStateEvent {
    public boolean enabled;

    public NetworkStateEvent(boolean enabled) {
        this.enabled = enabled;
    }
}
