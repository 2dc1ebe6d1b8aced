/*
 * Carries a single audio on/off flag, set by the constructor.
 */
package com.vallalor.cloudmeeting.meet.event;

public class AudioEvent {
    public boolean audioOn;

    public AudioEvent(boolean audioOn) {
        this.audioOn = audioOn;
    }
}
