/*
 * Mutable holder that pairs a ByteBuffer with the pixel width and height it represents. The
 * no-argument constructor leaves the buffer null and both sizes zero until the setters are called.
 * The constructor stores the given ByteBuffer reference as it is.
 */
package com.bytedance.labcv.common.model;

import java.nio.ByteBuffer;

public class FrameBuffer {
    private int width;
    private int height;
    private ByteBuffer buffer;

    public FrameBuffer() {
    }

    public FrameBuffer(ByteBuffer buffer, int width, int height) {
        this.buffer = buffer;
        this.width = width;
        this.height = height;
    }

    public ByteBuffer getBuffer() {
        return buffer;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setBuffer(ByteBuffer buffer) {
        this.buffer = buffer;
    }

    public int getHeight() {
        return height;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getWidth() {
        return width;
    }
}
