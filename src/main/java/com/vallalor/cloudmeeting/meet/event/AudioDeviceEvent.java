/*
 * Event wrapping one CtsiConstants audio device value in a public field, set by the constructor.
 */
package com.vallalor.cloudmeeting.meet.event;

import com.vallalor.cloudmeeting.meet.sdk.CtsiConstants;

public class AudioDeviceEvent {

    public AudioDeviceEvent(CtsiConstants.AudioDevice audioDevice) {
        this.audioDevice = audioDevice;
    }

    public CtsiConstants.AudioDevice audioDevice;

}
