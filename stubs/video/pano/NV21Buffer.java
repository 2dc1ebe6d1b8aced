// Stand-in for video.pano.NV21Buffer, a WebRTC-derived class of the Pano RTC engine (libpanomeet).
package video.pano;

/* Stand-in for the WebRTC-derived class of the same name in the Pano RTC engine (libpanomeet). */
public class NV21Buffer implements VideoFrame.Buffer {
    private final byte[] data;
    private final int width, height;
    private final Runnable releaseCallback;

    public NV21Buffer(byte[] data, int width, int height, Runnable releaseCallback) {
        this.data = data; this.width = width; this.height = height; this.releaseCallback = releaseCallback;
    }

    @Override public int getWidth() { return width; }
    @Override public int getHeight() { return height; }

    @Override
    public void release() {
        if (releaseCallback != null) releaseCallback.run();
    }

    /** Splits the interleaved VU plane of NV21 into the U and V planes of I420. */
    @Override
    public VideoFrame.I420Buffer toI420() {
        JavaI420Buffer out = JavaI420Buffer.allocate(width, height);
        out.getDataY().put(data, 0, width * height);
        java.nio.ByteBuffer u = out.getDataU(), v = out.getDataV();
        int chroma = u.capacity();
        for (int i = 0; i < chroma; i++) {
            v.put(data[width * height + 2 * i]);
            u.put(data[width * height + 2 * i + 1]);
        }
        return out;
    }
}
