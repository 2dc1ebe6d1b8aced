/*
 * Mutable holder for a raw image: its byte data, width, height, stride, rotation and an integer
 * pixel format code. Each value is stored exactly as set, and nothing checks that stride, size and
 * data length agree. A new instance has null data and rotation and zero numbers until the setters
 * are called.
 */
package com.bytedance.labcv.common.model;

import com.bytedance.labcv.effectsdk.BytedEffectConstants;

public class ImageFrame {
    private byte[] data;
    private int width;
    private int height;
    private int stride;
    /**
     * Unlike the other fields, rotation is public, so it can be read or set directly as well as
     * through setRotation.
     */
    public BytedEffectConstants.Rotation rotation;
    private int pixelFormat;

    public void setPixelFormat(int pixelFormat) {
        this.pixelFormat = pixelFormat;
    }

    public void setRotation(BytedEffectConstants.Rotation rotation) {
        this.rotation = rotation;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }

    public int getPixelFormat() {
        return pixelFormat;
    }

    public void setStride(int stride) {
        this.stride = stride;
    }

    public int getStride() {
        return stride;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public BytedEffectConstants.Rotation getRotation() {
        return rotation;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
