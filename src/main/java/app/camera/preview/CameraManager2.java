/*
 * Wraps a camera driver and a PreviewSession behind one facade. The constructor picks a legacy or
 * Camera2 driver by device model, and callers then open the camera, configure and start preview on
 * the session's SurfaceTexture, and read sensor and preview values through pass-through getters.
 * Both open paths wrap the caller's callback so the driver is told the camera opened and the id is
 * recorded before the caller hears of it. closeCamera tears down driver, session and surface list
 * together, and tryOpenCamera runs that close first, retrying while the driver still reports open.
 */
package app.camera.preview;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.TotalCaptureResult;
import android.media.ImageReader;
import android.os.Build;
import android.view.Surface;
import android.view.SurfaceView;

import app.util.EffectLogger;
import app.effect.sdk.media.camera.PreviewSession;

import java.util.ArrayList;
import java.util.List;

public class CameraManager2 {


    private CameraDriver camera;

    private PreviewSession preview;

    /**
     * Collects the Surface of every SurfaceView passed to addSurfaceView; emptied by closeCamera.
     */
    private List<Surface> surfaces;

    private int previewWidth, previewHeight;

    private Context appContext;

    /**
     * Set only once a driver reports the camera opened, so it stays 0 until the first successful
     * open.
     */
    private int cameraId;

    private boolean enabled = true;




    public CameraManager2(Context context) {

        this.appContext = context;

        // Select camera
        String model = Build.MODEL;
        EffectLogger.logDebug("Build.MODEL.toLowerCase() ="+model.toLowerCase());
        // The model is lowercased before the lookup, so only lowercase entries in
        // LegacyCameraModels.models can match; matching devices get the legacy driver and every
        // other device gets the Camera2 driver.
        camera = LegacyCameraModels.models.contains(model.toLowerCase()) ? new LegacyCameraDriver() : new Camera2Driver();
        preview = new PreviewSession();

        // init runs on the chosen driver inside the constructor, before any other method can reach
        // it.
        camera.init(context);
        surfaces = new ArrayList<>();

    }

    // 关闭相机，仍未关闭时重试
    private void releaseWithRetry() {
        int retryCount = 2;
        // Counts down from 2 to 0, giving at most three close attempts, and stops as soon as
        // isStillOpen reports false.
        for (int i = retryCount; i >= 0; i--) {
            // Each attempt also releases the preview session and clears the surface list, not just
            // the driver.
            closeCamera();
            if (!isStillOpen()) {
                //  成功关闭后退出循环
                break;
            }
        }
    }

    public void releasePreview() {
        preview.release();
    }

    public void configurePreview(int cameraId, int orientation) {
        camera.configurePreview(preview.getSurfaceTexture(), cameraId, orientation);
    }

    public void openCamera(final int cameraId, CaptureCallback callback) {


            try {
                camera.openCamera(cameraId, new CaptureCallback() {
                    @Override
                    public void onOpened() {
                        // onCameraOpened and the cameraId update run before the caller's onOpened,
                        // so getCameraId and isFrontCamera are already current inside that
                        // callback.
                        camera.onCameraOpened();
                        CameraManager2.this.cameraId = cameraId;
                        callback.onOpened();
                    }

                    @Override
                    public void onCaptureCompleted(TotalCaptureResult result) {

                        callback.onCaptureCompleted(result);
                    }

                    @Override
                    public void onError() {
                        callback.onError();
                    }
                });


            } catch (Exception ex) {
                ((EffectLogger) null).logError("openCamera fail msg=" + ex.getMessage());
                // A synchronous failure while requesting the open reaches the caller through the
                // same onError as an asynchronous driver error.
                callback.onError();
            }



    }

    public void startPreview(SurfaceTexture.OnFrameAvailableListener listener) {
        EffectLogger.logDebug("startPreview");
        // The session is prepared with the frame listener before its SurfaceTexture is fetched and
        // handed to the driver; after closeCamera this call prepares the session again.
        preview.prepare(listener);
        camera.startPreview(preview.getSurfaceTexture());
    }

    public void setImageListener(ImageReader.OnImageAvailableListener listener) {
        camera.setImageListener(listener);
    }

    public void addSurfaceView(SurfaceView s) {
        camera.addSurfaceView(s);
        surfaces.add(s.getHolder().getSurface());
    }

    /**
     * Only the Camera2 driver supports detection; with the legacy driver this returns false and
     * the listener is never registered.
     */
    public boolean startDetection(int width, int height, ArrayList<Integer> outputs, ImageReader.OnImageAvailableListener listener) {
        if (camera instanceof Camera2Driver) {
            return ((Camera2Driver) camera).startDetection(width, height, outputs, listener);
        }
        return false;
    }

    public int getCameraId() {
        return this.cameraId;
    }




    /**
     * Returns true once the close-then-open request is issued without throwing; whether the camera
     * actually opened arrives later through callback. False means releasing or requesting threw.
     */
    public boolean tryOpenCamera(final int cameraId,
                                 final CaptureCallback callback) {
        try {
            // 先关闭相机再打开
            releaseWithRetry();
            camera.tryOpenCamera(cameraId, new CaptureCallback() {
                @Override
                public void onOpened() {
                    camera.onCameraOpened();
                    CameraManager2.this.cameraId = cameraId;
                    callback.onOpened();
                }

                @Override
                public void onCaptureCompleted(TotalCaptureResult result) {

                    callback.onCaptureCompleted(result);
                }

                @Override
                public void onError() {
                    callback.onError();
                }
            });
        } catch (Exception ex) {
            ((EffectLogger) null).logError("openCamera fail msg=" + ex.getMessage());
            return false;
        }
        return true;
    }

    public float[] getFocusDistances() {
        return camera.getFocusDistances();
    }

    public float[] getFpsRange() {
        return camera.getFpsRange();
    }

    public int getSensorOrientation() {
        return camera.getSensorOrientation();
    }

    /**
     * getPreviewSize is read as {width, height}: index 1 here, index 0 in getPreviewWidth.
     */
    public int getPreviewHeight() {
        return camera.getPreviewSize()[1];
    }

    public int getDisplayRotation() {
        return preview.getDisplayRotation();
    }

    public int getPreviewWidth() {
        return camera.getPreviewSize()[0];
    }

    public List<int[]> getSupportedSizes() {
        return camera.getSupportedSizes();
    }

    public long getFrameTimestamp() {
        // Without a texture there is no frame timestamp to read, so the current wall-clock time in
        // milliseconds is returned instead.
        if (preview.getSurfaceTexture() == null) {
            return System.currentTimeMillis();
        }

        return preview.getSurfaceTexture().getTimestamp();
    }

    public boolean isStillOpen() {
        return camera.isStillOpen();
    }

    public boolean isBusy() {
        return camera.isBusy();
    }

    public boolean isFrontCamera() {
        // Id 1 counts as front; any other id, including the 0 held before any open, counts as not
        // front.
        return cameraId ==1;
    }

    public void closeCamera() {
        camera.close();
        releasePreview();
        surfaces.clear();
    }

    /**
     * Unlike startPreview, this restarts streaming into the existing SurfaceTexture without
     * preparing the session again.
     */
    public void restartPreview() {

        camera.stopPreview();
        camera.startPreview(preview.getSurfaceTexture());
    }

    public void stopRecording() {

        preview.stopRecording();
    }



}
