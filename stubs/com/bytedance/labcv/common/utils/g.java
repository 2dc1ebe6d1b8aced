// Stand-in for the ByteDance effect SDK's view/frame coordinate mapper (com.bytedance.labcv.common.utils,
// obfuscated name g): the shared record of the preview view's size, the frame's size and how the frame
// is fitted (the SDK maps touch points with it; the app only sets it each frame).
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
}
