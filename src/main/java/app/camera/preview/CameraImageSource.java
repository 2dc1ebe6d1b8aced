package app.camera.preview;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.opengl.Matrix;
import android.widget.ImageView;

import app.camera.ImageSourceProvider;
import app.util.EffectLogger;

import com.bytedance.labcv.effectsdk.BytedEffectConstants;

import java.io.IOException;
import java.util.List;

/**
 * The camera as the preview source: frames go into an OES texture through a SurfaceTexture. start
 * (camera id 0 back or 1 front) and close run on the GL thread.
 */
@SuppressWarnings("deprecation")
public class CameraImageSource implements ImageSourceProvider<Integer> {
    private final Context context;
    private final SurfaceTexture.OnFrameAvailableListener frameListener;
    private final float[] transform = new float[16];
    private Camera camera;
    private SurfaceTexture surfaceTexture;
    private int textureId;
    private int requestWidth = 1280;
    private int requestHeight = 720;
    private int width;
    private int height;
    private int rotation;
    private boolean front;
    private volatile boolean ready;

    public CameraImageSource(Context context, SurfaceTexture.OnFrameAvailableListener frameListener) {
        this.context = context;
        this.frameListener = frameListener;
        Matrix.setIdentityM(transform, 0);
    }

    /** The wanted preview size; the camera's closest size is used. */
    public void setPreviewSize(int width, int height) {
        requestWidth = Math.max(width, height);
        requestHeight = Math.min(width, height);
    }

    @Override
    public void start(Integer cameraId, SurfaceTexture.OnFrameAvailableListener listener) {
        close();
        int count = Camera.getNumberOfCameras();
        if (count == 0) {
            EffectLogger.logError("no camera");
            return;
        }
        int id = cameraId == null || cameraId >= count ? 0 : cameraId;
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(id, info);
        front = info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT;
        rotation = info.orientation;
        try {
            camera = Camera.open(id);
            Camera.Parameters params = camera.getParameters();
            Camera.Size size = closestSize(params.getSupportedPreviewSizes());
            if (size != null) {
                params.setPreviewSize(size.width, size.height);
                camera.setParameters(params);
                width = size.width;
                height = size.height;
            } else {
                width = requestWidth;
                height = requestHeight;
            }
            int[] tex = new int[1];
            GLES20.glGenTextures(1, tex, 0);
            textureId = tex[0];
            GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureId);
            GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
            surfaceTexture = new SurfaceTexture(textureId);
            surfaceTexture.setOnFrameAvailableListener(listener != null ? listener : frameListener);
            camera.setPreviewTexture(surfaceTexture);
            camera.startPreview();
            ready = true;
        } catch (IOException | RuntimeException e) {
            EffectLogger.logError("open camera " + id + " failed: " + e.getMessage());
            close();
        }
    }

    private Camera.Size closestSize(List<Camera.Size> sizes) {
        if (sizes == null || sizes.isEmpty()) {
            return null;
        }
        Camera.Size best = null;
        long bestDiff = Long.MAX_VALUE;
        for (Camera.Size s : sizes) {
            long diff = Math.abs((long) s.width * s.height - (long) requestWidth * requestHeight)
                    + Math.abs(s.width - requestWidth);
            if (diff < bestDiff) {
                bestDiff = diff;
                best = s;
            }
        }
        return best;
    }

    @Override
    public void updateFrame() {
        if (surfaceTexture != null) {
            surfaceTexture.updateTexImage();
            surfaceTexture.getTransformMatrix(transform);
        }
    }

    @Override
    public void close() {
        ready = false;
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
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
    public boolean isReady() {
        return ready;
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
        return rotation;
    }

    @Override
    public boolean isFlipped() {
        return front;
    }

    @Override
    public float[] getTransformMatrix() {
        return transform;
    }

    @Override
    public ImageView.ScaleType getScaleType() {
        return ImageView.ScaleType.CENTER_CROP;
    }
}
