package app.camera;

import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.widget.ImageView;

import com.bytedance.labcv.effectsdk.BytedEffectConstants;

/**
 * A source of preview frames as a GL texture (camera, video file or still image). start, updateFrame
 * and close run on the GL thread.
 */
public interface ImageSourceProvider<T> {
    /** Opens the source (camera id, file path...); new frames are announced to listener. */
    void start(T source, SurfaceTexture.OnFrameAvailableListener listener);

    /** Latches the newest frame into the texture. */
    void updateFrame();

    void close();

    boolean isReady();

    int getTextureId();

    BytedEffectConstants.TextureFormat getTextureFormat();

    int getWidth();

    int getHeight();

    /** Clockwise degrees that turn the texture upright. */
    int getRotation();

    /** True for mirrored sources (front camera). */
    boolean isFlipped();

    float[] getTransformMatrix();

    ImageView.ScaleType getScaleType();

    /** Only image sources take a bitmap; onReady (may be null) runs once it is in the texture. */
    default void setImage(Bitmap bitmap, Runnable onReady) {
    }
}
