package video.pano.rtc.video;

import java.nio.ByteBuffer;

/**
 * Receives one video frame as NV21.
 */
public interface ISnapShot {
    void onSnapShot(ByteBuffer nv21, int width, int height, int rotation);
}
