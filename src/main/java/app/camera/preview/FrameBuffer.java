/*
 * Holds one camera frame as a w*h luma block and a following w*h/2 chroma block, reusing both
 * arrays while the pixel count stays the same, with a rotation value stored alongside.
 */
package app.camera.preview;

public class FrameBuffer {

    public byte[] yPlane = null;
    public byte[] uvPlane = null;

    private int width = 0;
    private int height = 0;

    private int rotation = 0;

    public int getRotation() {
        return rotation;
    }

    public void setRotation(int rotation) {
        this.rotation = rotation;
    }

    /**
     * src must hold at least w*h*3/2 bytes. Example: 640x480 gives len 307200, so yPlane receives
     * bytes 0..307199 and uvPlane the next 153600. Arrays are reallocated only when w*h changes,
     * so 480x640 after 640x480 reuses them.
     */
    public void setFrame(byte[] src, int w, int h) {
        int len = w * h;
        if (len != width * height
                || yPlane == null
                || uvPlane == null) {
            yPlane = new byte[len];
            uvPlane = new byte[len / 2];
        }
        width = w;
        height = h;
        System.arraycopy(src, 0, yPlane, 0, len);
        System.arraycopy(src, len, uvPlane, 0, len  * 1 / 2);
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
