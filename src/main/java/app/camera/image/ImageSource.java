package app.camera.image;

import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.opengl.GLES20;
import android.opengl.GLUtils;

import app.camera.TextureImageSource;

import com.bytedance.labcv.effectsdk.BytedEffectConstants;

/**
 * A still image as the preview source. setImage keeps the bitmap; updateFrame (GL thread) uploads it
 * into a 2D texture once.
 */
public class ImageSource extends TextureImageSource<String> {
    private Bitmap pending;
    private Runnable onReady;

    @Override
    public void start(String source, SurfaceTexture.OnFrameAvailableListener listener) {
    }

    @Override
    public synchronized void setImage(Bitmap bitmap, Runnable onReady) {
        pending = bitmap;
        this.onReady = onReady;
        width = bitmap.getWidth();
        height = bitmap.getHeight();
    }

    @Override
    public synchronized void updateFrame() {
        if (pending == null) {
            return;
        }
        if (textureId == 0) {
            genTexture();
        }
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, pending, 0);
        pending = null;
        if (onReady != null) {
            onReady.run();
            onReady = null;
        }
    }

    @Override
    public synchronized void close() {
        releaseTexture();
        pending = null;
    }

    @Override
    public boolean isReady() {
        return width > 0 && height > 0;
    }

    @Override
    public BytedEffectConstants.TextureFormat getTextureFormat() {
        return BytedEffectConstants.TextureFormat.Texure2D;
    }
}
