/*
 * Event holding an array of RTC audio levels; the array reference is stored as passed and is not
 * copied.
 */
package com.vallalor.cloudmeeting.meet.event;

import com.vallalor.cloudmeeting.meet.sdk.MediaType;

public class AudioLevelsEvent {
    public AudioLevelsEvent(MediaType.RtcAudioLevel[] audioLevels){
        this.audioLevels = audioLevels;
    }

    public  MediaType.RtcAudioLevel[] audioLevels;
}
