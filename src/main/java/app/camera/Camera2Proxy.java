/*
 * Drives one Camera2 device as a YUV_420_888 frame source and reports every stage through a
 * CaptureCallback. start creates a handler thread and an ImageReader and requests the device;
 * onOpened in deviceStateCallback calls createCaptureSession, whose onConfigured marks capturing,
 * starts the stall watchdog and issues a repeating preview request into the reader. Frames
 * arriving 1 to 49 ms after the last kept one are dropped, and each kept frame goes to the
 * callback twice: as packed planes for rendering and as converted YUV bytes. Manual stops, device
 * errors, disconnects and watchdog stalls all end in stopPreview, which releases session, device,
 * reader and thread and resets the per-session flags so start can run again.
 */
package app.camera;

import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.media.Image;
import android.media.ImageReader;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Range;
import android.util.Size;

import com.vallalor.cloudmeeting.base.camera.CameraBitmapUtils;
import com.vallalor.cloudmeeting.base.camera.ScreenCastStateMonitor;
import com.vallalor.cloudmeeting.base.utils.AppLogger;
import com.jess.arms.integration.AppManager;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.concurrent.Executors;

import app.meeting.device.DeviceTools;

public class Camera2Proxy implements CaptureControl {
    private static final String TAG = "Camera2Proxy";
    private static final int MAX_DROP_COUNT = 20;
    /**
     * Frames whose gap from the last kept frame is 1 to 49 ms are discarded by shouldDropFrame.
     */
    private static final int MIN_FRAME_GAP_MS = 50;

    /**
     * Passed unchanged to onCaptureStarted each time a session configures; the owner sets it when
     * this start closely follows an exception stop.
     */
    private final boolean recoverOnStart;
    /**
     * May be null; every notify helper checks it before calling.
     */
    private final CaptureCallback callback;

    private String cameraId;
    private boolean capturing;
    private boolean needAutoRestart;
    /**
     * Set by the first delivered frame of a session so onFirstFrameReceived fires once; cleared in
     * stopPreview.
     */
    private boolean firstFrameReceived;

    /**
     * Looper of the per-open HandlerThread; session configuration callbacks and the repeating
     * request run on it.
     */
    private Handler cameraHandler;
    /**
     * Main-looper handler: device state callbacks and ImageReader frames are delivered on the main
     * thread.
     */
    private Handler mainHandler;
    // Capture session
    private ImageReader imageReader;
    private CameraCaptureSession captureSession;
    private CameraDevice cameraDevice;

    private CameraManager cameraManager;
    /**
     * AE target fps ranges read in openCamera; stays null if reading the characteristics fails.
     */
    private Range<Integer>[] fpsRanges;
    /**
     * frameCount counts kept frame callbacks since lastFpsTime and is logged and reset once at
     * least 1000 ms have passed.
     */
    private int frameCount;
    private long lastFpsTime;
    /**
     * Wall-clock time of the latest image callback, 0 when no frame has arrived since the last
     * open or stop; the watchdog ignores 0.
     */
    private long lastFrameReceivedTime;

    /**
     * Time of the last frame shouldDropFrame kept; starts at 0 so the very first frame is kept,
     * and stopPreview does not reset it.
     */
    private long lastDropCheckTime = 0;

    public Camera2Proxy(String cameraId, CaptureCallback callback, boolean recoverOnStart) {
        this.cameraId = cameraId;
        this.callback = callback;
        this.recoverOnStart = recoverOnStart;
    }

    /**
     * Target size for findBestSize and the reader size used when the characteristics can't be
     * read.
     */
    private final Size previewSize = new Size(1920, 1080);

    /**
     * Returns the target when an exact match exists or the list is null. Otherwise the size with
     * the largest area that fits inside the target is returned, whatever the list order.
     * For example, [1280x720, 640x480, 3840x2160] gives 1280x720. If nothing fits, the target is
     * returned unchanged.
     */
    private Size findBestSize(final Size[] sizeList, Size targetSize) {
        if (sizeList != null) {
            for (Size size : sizeList) {
                int width = size.getWidth();
                int height = size.getHeight();
                if (width == targetSize.getWidth()) {
                    if (height == targetSize.getHeight()) {
                        return targetSize;
                    }
                }
            }
            Size bestSize = null;
            for (Size size : sizeList) {
                // The strict area comparison keeps the earlier listed size when two candidates
                // tie.
                if (size.getWidth() <= targetSize.getWidth() && size.getHeight() <= targetSize.getHeight()
                        && (bestSize == null || size.getWidth() * size.getHeight() > bestSize.getWidth() * bestSize.getHeight())) {
                    bestSize = new Size(size.getWidth(), size.getHeight());
                }
            }
            return bestSize != null ? bestSize : targetSize;
        } else {
            return targetSize;
        }
    }

    /**
     * Opening is asynchronous: this only begins openCamera, and capturing becomes true later in
     * onConfigured. needAutoRestart is cleared for a caller-driven start.
     */
    @Override
    public void start() {
        // Repeated starts are ignored until stopPreview clears capturing and releases the reader.
        if (capturing || imageReader != null) {
            AppLogger.info(TAG, "start: current during capture, return");
            return;
        }
        AppLogger.info(TAG, "startCapture");
        needAutoRestart = false;
        openCamera(cameraId);
    }

    /**
     * Passes false to stopPreview, so the owner treats this as a normal stop and notifies its
     * listeners at once.
     */
    @Override
    public void stop() {
        AppLogger.info(TAG, "stopCapture");
        needAutoRestart = false;
        stopPreview(false);
    }

    /**
     * Set true in onConfigured and false in stopPreview; the watchdog does nothing while it is
     * false.
     */
    private boolean monitoring = false;
    /**
     * The no-argument Handler binds to the constructing thread's looper, so this object must be
     * created on a thread that has one.
     */
    private final Handler monitorHandler = new Handler();
    /**
     * Stall watchdog. Example: last frame at 10,000 ms and a check at 12,100 ms give elapse 2,100
     * > 2,000, so the session is torn down as an exception stop; at 12,000 ms elapse is 2,000 and
     * nothing happens.
     */
    private final Runnable captureMonitor = new Runnable() {
        @Override
        public void run() {
            // A session that has not yet delivered any frame is never flagged, since the check
            // waits for a nonzero timestamp.
            if (monitoring && lastFrameReceivedTime != 0) {
                long currentTime = System.currentTimeMillis();
                long elapse = (currentTime - lastFrameReceivedTime);
                AppLogger.info(TAG, " monitor last frame to current elapse:" + elapse + " mLastFrameReceivedTime=" + lastFrameReceivedTime + " currentTime=" + currentTime);
                if (elapse > 2_000) {
                    AppLogger.info(TAG, "HDMI摄像头采集异常");
                    needAutoRestart = true;
                    processCameraCaptureException();
                }
            }
            monitorHandler.postDelayed(this, 100);
        }
    };

    private void autoRestartCapture() {
        if (needAutoRestart) {
            AppLogger.info(TAG, "autoRestartCapture:");
            start();
        }
    }

    /**
     * All three callbacks arrive on mainHandler, as passed to openCamera.
     */
    private final CameraDevice.StateCallback deviceStateCallback = new CameraDevice.StateCallback() {
        @Override
        public void onDisconnected(CameraDevice cameraDevice) {
            AppLogger.info(TAG, "CameraDevice.StateCallback onDisconnected:" + cameraDevice.getId());
            // notifyCameraOpened also runs on failure paths, so the owner clears its
            // camera-opening flag even when the device never opened.
            notifyCameraOpened();

            long currentTime = System.currentTimeMillis();
            long lastOpenLocalCameraTime = ScreenCastStateMonitor.getInstance().getLastOpenLocalCameraTime();
            long elapse = currentTime - lastOpenLocalCameraTime;
            AppLogger.info(TAG, "onDisconnected  monitor: elapse=" + elapse + " currentTime=" + currentTime + " lastOpenLocalCameraTime=" + lastOpenLocalCameraTime);
            boolean isDetectExceptionStop = false;
            // A disconnect within 500 ms of the last local camera open, e.g. 300 ms, is treated as
            // an exception stop and its time recorded, so the owner delays the stopped
            // notification and a quick restart counts as recovery.
            if (elapse <= 500) {
                isDetectExceptionStop = true;
                AppLogger.info(TAG, "elapse <= 500, stopPreview, isDetectExceptionStop=" + isDetectExceptionStop);
                ScreenCastStateMonitor.getInstance().setLastExceptionStopCaptureTime(currentTime);
            }
            stopPreview(isDetectExceptionStop);
        }

        @Override
        public void onError(CameraDevice cameraDevice, int error) {
            AppLogger.info(TAG, "onError:" + cameraDevice.getId() + " error:" + error);
            // Errors are always reported as normal stops.
            notifyCameraOpened();
            boolean isDetectExceptionStop = false;
            stopPreview(isDetectExceptionStop);
        }

        @Override
        public void onOpened(CameraDevice cameraDevice) {
            AppLogger.info(TAG, "CameraDevice.StateCallback onOpened:" + cameraDevice.getId());
            // Stored before createCaptureSession, which reads the field.
            Camera2Proxy.this.cameraDevice = cameraDevice;
            notifyCameraOpened();

            createCaptureSession();
        }
    };

    /**
     * Each open gets a new HandlerThread and main handler and rebuilds the ImageReader at the
     * largest supported size no bigger than 1920x1080.
     */
    private void openCamera(String cameraId) {
        // Quits the looper left from an earlier open before replacing it.
        if (cameraHandler != null) {
            cameraHandler.getLooper().quitSafely();
        }
        HandlerThread handlerThread = new HandlerThread("Camera2");
        handlerThread.start();
        cameraHandler = new Handler(handlerThread.getLooper());
        mainHandler = new Handler(Looper.getMainLooper());
        cameraManager = (CameraManager) AppManager.getAppManager().getApplication().getSystemService(Context.CAMERA_SERVICE);

        this.cameraId = cameraId;
        // Stays 1920x1080 when the characteristics, the stream map or its sizes can't be read,
        // since any exception there is caught and logged.
        Size bestMatchCameraPreviewSize = previewSize;
        try {
            CameraCharacteristics cameraCharacteristics = cameraManager.getCameraCharacteristics(cameraId);
            StreamConfigurationMap map = cameraCharacteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
            Size[] outputSizes = map.getOutputSizes(ImageFormat.YUV_420_888);
            AppLogger.info(TAG, " size:" + Arrays.asList(outputSizes));
            bestMatchCameraPreviewSize = findBestSize(outputSizes, previewSize);
            AppLogger.info(TAG, "bestMatchCameraPreviewSize: " + bestMatchCameraPreviewSize);
            fpsRanges = cameraCharacteristics.get(CameraCharacteristics.CONTROL_AE_AVAILABLE_TARGET_FPS_RANGES);
            AppLogger.info(TAG, "fpsRanges: " + Arrays.toString(fpsRanges));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // An empty id stops here, before a reader is created or openCamera is called.
        if (TextUtils.isEmpty(this.cameraId)) {
            AppLogger.info(TAG, " HDMI Camera not exist, return");
            return;
        }

        // Two buffers let acquireLatestImage drop an older queued image and return the newest.
        imageReader = ImageReader.newInstance(bestMatchCameraPreviewSize.getWidth(), bestMatchCameraPreviewSize.getHeight(), ImageFormat.YUV_420_888, 2);
        imageReader.setOnImageAvailableListener(new ImageReader.OnImageAvailableListener() {
            @Override
            public void onImageAvailable(ImageReader reader) {
                // Stamped before the drop check, so dropped frames still count as alive for the
                // watchdog.
                lastFrameReceivedTime = System.currentTimeMillis();
                AppLogger.info(TAG, " onImageAvailable:" + lastFrameReceivedTime);
                boolean needDropFrame = shouldDropFrame();
                // The image is acquired even when the frame is dropped so the reader's two buffers
                // keep being freed.
                Image image = reader.acquireLatestImage();
                // Frames arriving within MIN_FRAME_GAP_MS of the last kept frame are dropped
                if (!needDropFrame) {
                    if (image != null) {
                        // Both consumers read the image before close, which invalidates its plane
                        // buffers.
                        dispatchImage(image);
                        byte[] data = CameraBitmapUtils.convertImageToYuv(image, 1);
                        sendFrame(data, image.getWidth(), image.getHeight());
                        handleFirstFrame();
                        image.close();
                    }
                    // Counted even when the acquired image was null.
                    frameCount++;
                    long currentTime = System.currentTimeMillis();
                    if (currentTime - lastFpsTime >= 1000) {
                        AppLogger.info(TAG, " onImageAvailable:fps:" + frameCount);
                        frameCount = 0;
                        lastFpsTime = currentTime;
                    }
                } else {
                    // Dropped images are closed at once to return their buffer to the reader.
                    if (image != null) {
                        image.close();
                    }
                }
            }
        }, mainHandler);
        try {
            AppLogger.info(TAG, " openCamera:mCameraID=" + this.cameraId);
            // The owner marks the camera as opening before the asynchronous open; onCameraOpened
            // clears it on success or failure.
            notifyCameraStartOpen();
            cameraManager.openCamera(this.cameraId, deviceStateCallback, mainHandler);
        } catch (CameraAccessException e) {
            e.printStackTrace();
            // On an immediate access failure the owner's opening flag is cleared and everything
            // built so far is torn down.
            notifyCameraOpened();
            stopPreview(false);
        }
        // Reset after the open request, so the watchdog waits for a frame from this session.
        lastFrameReceivedTime = 0;
    }

    private void notifyCaptureStarted(boolean isExceptionRecover) {
        if (callback != null) {
            callback.onCaptureStarted(isExceptionRecover);
        }
    }

    /**
     * Frames are sent with the whole array as their length.
     */
    private void sendFrame(byte[] data, int width, int height) {
        deliverFrame(data, data.length, width, height);
    }

    private void deliverFrame(byte[] buffer, int length, int width, int height) {
        if (callback != null) {
            callback.onFrame(buffer, length, width, height);
        }
    }

    // Y plane, then the V plane, with the last byte taken from the end of the U plane
    private static byte[] packPlanesToYuv(int width, int height, ByteBuffer y, ByteBuffer u, ByteBuffer v) {
        // Sized for 4:2:0; for 1920x1080 that is 2,073,600 + 1,036,800 = 3,110,400 bytes.
        byte[] out = new byte[width * height * 3 / 2];
        int yCap = y.capacity();
        y.get(out, 0, yCap);
        v.get(out, yCap, v.capacity());
        out[out.length - 1] = u.get(u.capacity() - 1);
        return out;
    }

    /**
     * Reports onFirstFrameReceived once per session; stopPreview clears the flag so the next
     * session reports again.
     */
    private void handleFirstFrame() {
        if (!firstFrameReceived) {
            firstFrameReceived = true;
            AppLogger.info(TAG, " onFirstFrameReceived");
            notifyFirstFrameReceived();
        }
    }

    private void notifyCaptureStopped(boolean isDetectExceptionStop) {
        if (callback != null) {
            callback.onCaptureStopped(isDetectExceptionStop);
        }
    }

    private void renderRtcView(byte[] buffer, int width, int height) {
        if (callback != null) {
            callback.onRenderRtcView(buffer, width, height);
        }
    }

    private boolean isScreenShareCamera(String cameraId) {
        if (TextUtils.isEmpty(cameraId)) {
            return false;
        }
        CameraManager service = (CameraManager) AppManager.getAppManager().getApplication().getSystemService(Context.CAMERA_SERVICE);
        CameraCharacteristics cameraCharacteristics = null;
        try {
            cameraCharacteristics = service.getCameraCharacteristics(cameraId);
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }
        if (cameraCharacteristics != null) {
            for (CameraCharacteristics.Key<?> key : cameraCharacteristics.getKeys()) {
                if (!TextUtils.isEmpty(key.getName()) && key.getName().equals("android.camera.type")) {
                    Object value = cameraCharacteristics.get(key);
                    if (value instanceof String) {
                        return value.equals("screen_share_internal");
                    }
                }
            }
        }
        return false;
    }

    /**
     * Closes session, then device, then reader, and quits the session thread. Runs for manual
     * stops, errors, disconnects and watchdog stalls alike.
     */
    private void stopPreview(boolean isDetectExceptionStop) {
        AppLogger.info(TAG, "stopPreview, isDetectExceptionStop=" + isDetectExceptionStop);
        if (null != captureSession) {
            AppLogger.info(TAG, "mCameraCaptureSession.close()");
            captureSession.close();
            captureSession = null;
        }

        // When DeviceTools.isT632P() is true and the stop is not an exception stop, the device is
        // closed on a newly created background thread and this method continues without waiting;
        // otherwise it closes inline.
        if (DeviceTools.isT632P() && !isDetectExceptionStop) {
            Executors.newSingleThreadExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    if (null != cameraDevice) {
                        AppLogger.info(TAG, "executor mCameraDevice.close()");
                        cameraDevice.close();
                        cameraDevice = null;
                    }
                }
            });
        } else {
            if (null != cameraDevice) {
                AppLogger.info(TAG, "normal mCameraDevice.close()");
                cameraDevice.close();
                cameraDevice = null;
            }
        }
        if (null != imageReader) {
            AppLogger.info(TAG, "mImageReader.close()");
            imageReader.close();
            imageReader = null;
        }
        // Quits the session thread after the session and device close calls.
        if (cameraHandler != null) {
            cameraHandler.getLooper().quitSafely();
            cameraHandler = null;
        }
        // The owner hears of the stop before the watchdog state is reset; CameraCaptureProxy uses
        // the flag to pick an immediate or delayed stopped notification.
        capturing = false;
        notifyCaptureStopped(isDetectExceptionStop);

        monitoring = false;
        lastFrameReceivedTime = 0;
        firstFrameReceived = false;
        stopCaptureMonitor();
        AppLogger.info(TAG, "stopPreview end");
    }

    /**
     * Returns true for gaps of 1 to 49 ms since the last kept frame, without moving the reference
     * time. Example: kept at 1,000, a frame at 1,030 gives 30 and is dropped; a frame at 1,060
     * gives 60, is kept and becomes the new reference. A gap of 0 ms is kept.
     */
    private boolean shouldDropFrame() {
        long currentTime = System.currentTimeMillis();
        long durationMs = currentTime - lastDropCheckTime;
        if (durationMs < MIN_FRAME_GAP_MS && durationMs > 0) {
            AppLogger.info(TAG, "checkNeedDropFrame: true, timeDiff =" + durationMs + " currentTime=" + currentTime + " lastTime=" + lastDropCheckTime);
            return true;
        } else {
            AppLogger.info(TAG, "checkNeedDropFrame: false, timeDiff =" + durationMs + " currentTime=" + currentTime + " lastTime=" + lastDropCheckTime);
            lastDropCheckTime = System.currentTimeMillis();
            return false;
        }
    }

    private void notifyCaptureException() {
        if (callback != null) {
            callback.onCaptureException();
        }
    }

    private void notifyCameraOpened() {
        if (callback != null) {
            callback.onCameraOpened();
        }
    }

    private void notifyCameraStartOpen() {
        if (callback != null) {
            callback.onCameraStartOpen();
        }
    }

    private void notifyFirstFrameReceived() {
        if (callback != null) {
            callback.onFirstFrameReceived();
        }
    }

    /**
     * Records the stop time first so a restart within the owner's 1,500 ms window counts as
     * recovery, then tears down with the exception flag so the owner takes the delayed stopped
     * path, and only then reports the exception.
     */
    private void processCameraCaptureException() {
        AppLogger.info(TAG, "processCameraCaptureException");
        long currentTime = System.currentTimeMillis();
        AppLogger.info(TAG, "setLastExceptionStopCaptureTime:" + currentTime);
        ScreenCastStateMonitor.getInstance().setLastExceptionStopCaptureTime(currentTime);
        stopPreview(true);
        notifyCaptureException();
    }

    private void startCaptureMonitor() {
        AppLogger.info(TAG, " startCaptureMonitor");
        // Removing first keeps a second start from running two watchdog chains.
        monitorHandler.removeCallbacks(captureMonitor);
        monitorHandler.post(captureMonitor);
    }

    private void stopCaptureMonitor() {
        AppLogger.info(TAG, " stopCaptureMonitor");
        monitorHandler.removeCallbacks(captureMonitor);
        // Also clears any other callbacks or messages queued on monitorHandler.
        monitorHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Needs cameraDevice and imageReader set by openCamera; the request and the session both
     * target only the reader's surface.
     */
    private void createCaptureSession() {

        try {
            CaptureRequest.Builder builder = cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
            builder.set(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_ON_AUTO_FLASH_REDEYE);
            // Uses the last advertised AE fps range, when at least one entry was read.
            if (fpsRanges != null && fpsRanges.length > 0) {
                builder.set(CaptureRequest.CONTROL_AE_TARGET_FPS_RANGE, fpsRanges[fpsRanges.length - 1]);
            }
            builder.addTarget(imageReader.getSurface());

            cameraDevice.createCaptureSession(Arrays.asList(imageReader.getSurface()), new CameraCaptureSession.StateCallback() {
                @Override
                public void onConfigured(CameraCaptureSession cameraCaptureSession) {
                    // A stop that ran between open and configuration has nulled the device, so the
                    // late session is ignored.
                    if (cameraDevice == null) {
                        return;
                    }
                    captureSession = cameraCaptureSession;
                    try {
                        AppLogger.info(TAG, "onCaptureStarted");
                        capturing = true;
                        // capturing becomes true here, not in start, and the owner learns of the
                        // start before the first frame arrives.
                        notifyCaptureStarted(recoverOnStart);
                        startCaptureMonitor();
                        monitoring = true;

                        builder.set(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_ON_AUTO_FLASH_REDEYE);
                        CaptureRequest previewRequest = builder.build();

                        // Repeating requests run on cameraHandler with no per-capture callback;
                        // frames are observed only through the reader.
                        captureSession.setRepeatingRequest(previewRequest, null, cameraHandler);
                    } catch (CameraAccessException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onConfigureFailed(CameraCaptureSession cameraCaptureSession) {
                    AppLogger.info(TAG, "createCaptureSession onConfigureFailed");
                }
            }, cameraHandler);
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the crop rectangle for dimensions; planes 0, 1 and 2 are Y, U and V for YUV_420_888.
     */
    private void dispatchImage(Image image) {
        Rect rect = image.getCropRect();
        int width = rect.width();
        int height = rect.height();
        Image.Plane[] planes = image.getPlanes();
        ByteBuffer yPlane = planes[0].getBuffer();
        ByteBuffer uPlane = planes[1].getBuffer();
        ByteBuffer vPlane = planes[2].getBuffer();

        byte[] i420 = packPlanesToYuv(width, height, yPlane, uPlane, vPlane);
        renderRtcView(i420, width, height);
    }
}
