/*
 * A single callback that receives an array of RtcAudioLevel entries.
 */
package com.vallalor.cloudmeeting.meet.sdk;

public interface RtcAudioIndicator {
    void onUserAudioLevel(final MediaType.RtcAudioLevel[] levelList);
}
