/*
 * Frame hook that takes a texture id, size, rotation and RGBA buffer. Config defaults to no YUV
 * and a Texture2D texture.
 */
package com.vallalor.cloudmeeting.meet.sdk;

public interface RtcVideoProcessor {
    class Config{
        public boolean withYuv = false;
        public CtsiConstants.TextureType textureType = CtsiConstants.TextureType.Texture2D;
    }

    int onVideoFrame(final int texture, final int width, final int height, final int rotation, final byte[] frameRgbaBuffer);

    void releaseOnGlThread();
}
