// Stand-in for the ByteDance effect SDK's pixel buffer model (com.bytedance.labcv.common.model,
// obfuscated name b_2): an RGBA buffer with its width and height.
package com.bytedance.labcv.common.model;

import java.nio.ByteBuffer;

public class b_2 {
    private final ByteBuffer buffer;
    private final int width;
    private final int height;

    public b_2(ByteBuffer buffer, int width, int height) {
        this.buffer = buffer;
        this.width = width;
        this.height = height;
    }

    /** Pixels. */
    public ByteBuffer a() {
        return buffer;
    }

    /** Height. */
    public int b() {
        return height;
    }

    /** Width. */
    public int c() {
        return width;
    }
}
