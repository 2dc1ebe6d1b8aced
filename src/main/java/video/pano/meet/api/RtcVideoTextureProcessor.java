package video.pano.meet.api;

/**
 * The video external texture processor APIs, such as for beautification.
 *
 * Note: the callback of processor is on the sdk's thread.
 */
public interface RtcVideoTextureProcessor {
    /**
     * The description of RtcVideoTextureProcessor config
     */
    class Config {
        /**
         * in : The texture types
         */
        public Constants.TextureType textureType = Constants.TextureType.TextureOES;

        /**
         * Whether yuv data is passed out together with the texture.
         */
        public boolean withYuv = false;
    }

    /**
     * Video external process.
     * The callback is on the sdk's thread.
     * This method must be returned quickly. Or it will block the sdk thread.
     *
     * @param textureId
     * @param width
     * @param height
     * @param rotation
     * @param yuv null if configured texture only. Otherwise, yuv data will pass out.
     * @return out rendered textureId
     */
    int onVideoFrame(int textureId, int width, int height, int rotation, byte[] yuv);

    /**
     * Need to release resources. The present method must be returned quickly.
     */
    void releaseOnGlThread();
}
