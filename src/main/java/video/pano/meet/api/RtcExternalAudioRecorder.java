package video.pano.meet.api;

import java.nio.ByteBuffer;

/**
 * External audio recorder is responsible for providing audio data to the SDK.
 * When external audio data source is enabled, it can provide audio data to
 * the SDK as a data source.
 */
public interface RtcExternalAudioRecorder {
    /**
     * Enable or disable the external audio data source.
     *
     * @param enable
     * @param sampleRate
     * @param channels
     *
     * @see #pushData(byte[], RtcAudioDataFormat)
     */
    Constants.QResult setEnableStatus(boolean enable, int sampleRate, int channels);

    /**
     * Push audio data from a byte array to library.
     *
     * @param data audio data.
     * @param format the audio data format.
     * @return the push result.
     * @see #setEnableStatus(boolean, int, int)
     */
    Constants.QResult pushData(byte[] data, RtcAudioDataFormat format);

    /**
     * Push realtime audio data from a buffer to library.
     *
     * @param data audio data.
     * @param format the audio data format.
     * @return the push result.
     */
    Constants.QResult pushData(ByteBuffer data, RtcAudioDataFormat format);
}
