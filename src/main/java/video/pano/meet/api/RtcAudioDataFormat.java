package video.pano.meet.api;

/**
 * The config for the audio format.
 */
public class RtcAudioDataFormat {
    /**
     * The audio data sample bytes.
     */
    public int bytesPerSample;

    /**
     * The sample rate of the audio data.
     */
    public int sampleRate;

    /**
     * The channels of the audio data.
     */
    public int channels;

    /**
     * The type format of the audio data.
     */
    public int type;
}
