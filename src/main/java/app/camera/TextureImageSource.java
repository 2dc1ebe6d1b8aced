package app.camera;

import android.graphics.SurfaceTexture;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.opengl.Matrix;
import android.widget.ImageView;

import com.bytedance.labcv.effectsdk.BytedEffectConstants;

/**
 * What the texture sources share: the texture, its size and transform, the SurfaceTexture that feeds an
 * OES texture, and the plain getters (upright, not mirrored, whole frame shown).
 */
public abstract class TextureImageSource<T> implements ImageSourceProvider<T> {
    protected final float[] transform = new float[16];
    protected SurfaceTexture surfaceTexture;
    protected int textureId;
    protected volatile int width;
    protected volatile int height;

    protected TextureImageSource() {
        Matrix.setIdentityM(transform, 0);
    }

    /** Makes a new texture name into textureId. */
    protected void genTexture() {
        int[] tex = new int[1];
        GLES20.glGenTextures(1, tex, 0);
        textureId = tex[0];
    }

    /** Makes an OES texture and a SurfaceTexture on it that tells listener of each new frame. */
    protected SurfaceTexture openSurfaceTexture(SurfaceTexture.OnFrameAvailableListener listener) {
        genTexture();
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureId);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        surfaceTexture = new SurfaceTexture(textureId);
        surfaceTexture.setOnFrameAvailableListener(listener);
        return surfaceTexture;
    }

    /** Releases the SurfaceTexture and the texture. */
    protected void releaseTexture() {
        if (surfaceTexture != null) {
            surfaceTexture.release();
            surfaceTexture = null;
        }
        if (textureId != 0) {
            GLES20.glDeleteTextures(1, new int[]{textureId}, 0);
            textureId = 0;
        }
    }

    @Override
    public void updateFrame() {
        if (surfaceTexture != null) {
            surfaceTexture.updateTexImage();
            surfaceTexture.getTransformMatrix(transform);
        }
    }

    @Override
    public int getTextureId() {
        return textureId;
    }

    @Override
    public BytedEffectConstants.TextureFormat getTextureFormat() {
        return BytedEffectConstants.TextureFormat.Texture_Oes;
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public int getRotation() {
        return 0;
    }

    @Override
    public boolean isFlipped() {
        return false;
    }

    @Override
    public float[] getTransformMatrix() {
        return transform;
    }

    @Override
    public ImageView.ScaleType getScaleType() {
        return ImageView.ScaleType.CENTER_INSIDE;
    }
}
