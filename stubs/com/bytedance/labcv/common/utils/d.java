// Stand-in for the ByteDance effect SDK's frame-rate counter (com.bytedance.labcv.common.utils,
// obfuscated name d): d() starts, a() counts a drawn frame, e() stops.
package com.bytedance.labcv.common.utils;

import android.os.SystemClock;

public class d {
    private long startMs;
    private long frames;
    private boolean running;

    public void d() {
        startMs = SystemClock.elapsedRealtime();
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

    /** Frames per second since d(). */
    public float b() {
        long ms = SystemClock.elapsedRealtime() - startMs;
        return ms <= 0 ? 0f : frames * 1000f / ms;
    }
}
