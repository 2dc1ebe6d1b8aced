package app.camera.preview;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.widget.ImageView;

import app.camera.TextureImageSource;
import app.util.EffectLogger;

import java.io.IOException;
import java.util.List;

/**
 * The camera as the preview source: frames go into an OES texture through a SurfaceTexture. start
 * (camera id 0 back or 1 front) and close run on the GL thread.
 */
@SuppressWarnings("deprecation")
public class CameraImageSource extends TextureImageSource<Integer> {
    private final Context context;
    private final SurfaceTexture.OnFrameAvailableListener frameListener;
    private Camera camera;
    private int requestWidth = 1280;
    private int requestHeight = 720;
    private int rotation;
    private boolean front;
    private volatile boolean ready;

    public CameraImageSource(Context context, SurfaceTexture.OnFrameAvailableListener frameListener) {
        this.context = context;
        this.frameListener = frameListener;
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
            camera.setPreviewTexture(openSurfaceTexture(listener != null ? listener : frameListener));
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
    public void close() {
        ready = false;
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
        releaseTexture();
    }

    @Override
    public boolean isReady() {
        return ready;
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
    public ImageView.ScaleType getScaleType() {
        return ImageView.ScaleType.CENTER_CROP;
    }
}
