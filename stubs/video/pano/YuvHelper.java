// Stand-in for video.pano.YuvHelper, a WebRTC-derived class of the Pano RTC engine (libpanomeet).
package video.pano;

import java.nio.ByteBuffer;

/* Stand-in for the WebRTC-derived class of the same name in the Pano RTC engine (libpanomeet). */
public class YuvHelper {
    /** Copies the Y plane, then interleaves V and U (NV21 order) into dst. */
    public static void I420ToNV21(ByteBuffer srcY, int strideY, ByteBuffer srcU, int strideU, ByteBuffer srcV, int strideV,
                                  ByteBuffer dst, int width, int height) {
        for (int r = 0; r < height; r++)
            for (int c = 0; c < width; c++) dst.put(r * width + c, srcY.get(r * strideY + c));
        int cw = (width + 1) / 2, ch = (height + 1) / 2, base = width * height;
        for (int r = 0; r < ch; r++)
            for (int c = 0; c < cw; c++) {
                dst.put(base + (r * cw + c) * 2, srcV.get(r * strideV + c));
                dst.put(base + (r * cw + c) * 2 + 1, srcU.get(r * strideU + c));
            }
    }
}
