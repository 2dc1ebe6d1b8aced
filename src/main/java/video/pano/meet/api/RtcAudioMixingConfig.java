package video.pano.meet.api;

/**
 * The config of a audio mixing task.
 */
public class RtcAudioMixingConfig {
    /**
     * Whether publish audio streaming or not .
     */
    public boolean enablePublish = true;

    /**
     * The volume be published.
     */
    public int publishVolume = 100;

    /**
     * Whether need playback .
     */
    public boolean enableLoopback = true;

    /**
     * The volume be played.
     */
    public int loopbackVolume = 100;

    /**
     * The playback cycle of audio mixing task.
     */
    public int cycle = 1;

    /**
     * Whether replace microphone or not .
     */
    public boolean replaceMicrophone = false;
}
