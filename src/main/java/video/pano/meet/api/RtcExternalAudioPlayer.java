package video.pano.meet.api;

import java.nio.ByteBuffer;

/**
 * External Audio Player
 *
 * External audio player is responsible for providing audio data to the SDK
 * when the external audio data source is enabled.
 */
public interface RtcExternalAudioPlayer {
    /**
     * Enables or disable the external audio player data source.
     *
     * @param enable
     * @param sampleRate
     * @param channels
     */
    Constants.QResult setEnableStatus(boolean enable, int sampleRate, int channels);

    /**
     * Pull realtime data into a byte array.
     *
     * @param data audio data with limited length
     * @param assumedFormat assumedFormat should be returned with the actual audio data format.
     */
    Constants.QResult pullData(byte[] data, RtcAudioDataFormat assumedFormat);

    /**
     * Pull realtime data into a buffer.
     *
     * @param data audio data with limited length
     * @param assumedFormat assumedFormat should be returned with the actual audio data format.
     */
    Constants.QResult pullData(ByteBuffer data, RtcAudioDataFormat assumedFormat);
}
