/*
 * Audio settings holder whose defaults are a 48 kHz sample rate, a mono channel and an encode
 * bitrate of 64000.
 */
package video.pano.meet.api.model;

import video.pano.meet.api.Constants;

public class RtcAudioProfile {
    public Constants.PanoAudioSampleRate sampleRate = Constants.PanoAudioSampleRate.AudioSampleRate48KHz;
    public Constants.PanoAudioChannel channel = Constants.PanoAudioChannel.Mono;
    public int encodeBitrate = 64000;
}
