/*
 * Lists the events the audio engine reports back through the object registered with
 * AudioJni.setCallback; result, device-type and device-state arguments arrive as raw ints, which
 * the implementer converts to enums or QResult values.
 */
package video.pano.meet.impl.audio;

import video.pano.meet.api.PanoAudio;

public interface PanoAudioCallback {

    void onAudioStartResult(int result);
    void  onAudioSubscribeResult(long uid, int result);
    void onUserAudioStateChanged(PanoAudio.UserAudioState[] audioState);
    void onAudioMuteRequest(long requester);
    void onAudioUnmuteRequest(long requester, boolean enableNotify);
    void onFirstAudioDataReceived(long uid);
    void onAudioDefaultDeviceChanged(String device, int defaultDeviceType);
    void onAudioDeviceStateChanged(String device, int deviceType, int deviceState);
    void onUserAudioCallTypeChanged(PanoAudio.UserAudioCallType[] callTypes);
    void onCalloutResult(String phoneNumber, int result);
}
