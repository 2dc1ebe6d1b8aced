// Stand-in for the ByteDance effect SDK's frame-rate counter (com.bytedance.labcv.common.utils,
// obfuscated name d): d() starts, a() counts a drawn frame, e() stops.
package com.bytedance.labcv.common.utils;

public class d {
    private long frames;
    private boolean running;

    public void d() {
        frames = 0;
        running = true;
    }

    public void a() {
        if (running) {
            frames++;
        }
    }

    public void e() {
        running = false;
    }
}
