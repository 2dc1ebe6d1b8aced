package video.pano.meet.api;

import java.nio.ByteBuffer;

/**
 * External audio processor is responsible for providing audio data processing.
 */
public interface RtcExternalAudioProcessor {
    /**
     * Audio external process.
     *
     * @param data
     * @param frames
     * @param tags
     * @param format
     * @return the processing result.
     */
    int onAudioFrame(ByteBuffer data, int frames, int tags, RtcAudioDataFormat format);
}
