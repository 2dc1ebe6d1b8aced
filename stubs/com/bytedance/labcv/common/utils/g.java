// Stand-in for the ByteDance effect SDK's view/frame coordinate mapper (com.bytedance.labcv.common.utils,
// obfuscated name g): keeps the view size and the frame size and how the frame is fitted, so touch points
// in the view map to frame coordinates.
package com.bytedance.labcv.common.utils;

public class g {
    private static final g INSTANCE = new g();
    private int viewWidth;
    private int viewHeight;
    private int frameWidth;
    private int frameHeight;
    private boolean centerInside;

    public static g a() {
        return INSTANCE;
    }

    public synchronized void a(int viewWidth, int viewHeight, int frameWidth, int frameHeight, boolean centerInside) {
        this.viewWidth = viewWidth;
        this.viewHeight = viewHeight;
        this.frameWidth = frameWidth;
        this.frameHeight = frameHeight;
        this.centerInside = centerInside;
    }

    /** Maps a view point to frame coordinates: {x, y}. */
    public synchronized float[] a(float x, float y) {
        if (viewWidth <= 0 || viewHeight <= 0 || frameWidth <= 0 || frameHeight <= 0) {
            return new float[]{x, y};
        }
        float sx = (float) viewWidth / frameWidth;
        float sy = (float) viewHeight / frameHeight;
        float scale = centerInside ? Math.min(sx, sy) : Math.max(sx, sy);
        float offX = (viewWidth - frameWidth * scale) / 2f;
        float offY = (viewHeight - frameHeight * scale) / 2f;
        return new float[]{(x - offX) / scale, (y - offY) / scale};
    }
}
