/*
 * Bridges Android screen capture to a native capturer identified by nativeHandle. start builds a
 * ScreenCapturerAndroid on a fresh EGL context and SurfaceTextureHelper. Each frame is converted
 * to I420, and its three planes and strides are handed to native code. A volatile status (IDLE,
 * RUNNING, PAUSED) gates frame delivery: pause keeps the capturer alive but drops frames, while
 * stop tears it down. While running, a main-looper Handler asks native code to resend the last
 * frame whenever about a second passes without a new one. Capture size comes from the display's
 * real metrics bounded by setMaxCaptureSize, and is recomputed when rotation flips between
 * portrait and landscape.
 */
package video.pano.rtc.impl.screen;

import video.pano.engine.ScreenCapturerJni;

import android.content.Context;
import android.content.Intent;
import android.media.projection.MediaProjection;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import java.nio.ByteBuffer;

import video.pano.CapturerObserver;
import video.pano.EglBase;
import video.pano.ScreenCapturerAndroid;
import video.pano.SurfaceTextureHelper;
import video.pano.VideoCapturer;
import video.pano.VideoFrame;
import video.pano.rtc.impl.GlobalRef;

public class ScreenCapturer {

    /**
     * Frame description handed to native code with the plane buffers; stride holds the Y, U and V
     * row strides in that order, and rotation is left at its default 0.
     */
    public static class ImageFormat {
        int pxfmt = 0;
        int width = 0;
        int height = 0;
        int rotation;
        int[] stride;
    }

    /**
     * Milliseconds; used both as the resend delay and as the gap below which a new frame cancels
     * the pending resend.
     */
    private final static long RESNED_TIME_INTERVAL = 1000;

    /**
     * Static and shared by all instances; it must hold the screen-capture permission result before
     * start builds the capturer.
     */
    public static Intent screenCaptureIntent;

    private final long nativeHandle;
    private final Handler handler;
    private final Display display;
    private int maxWidth;
    private int maxHeight;
    private int captureWidth;
    private int captureHeight;
    private int captureFps;
    private int lastRotation;
    private long lastFrameCapturedTime;

    private enum Status {
        IDLE, RUNNING, PAUSED,
    }

    /**
     * Volatile because it is written by the public control methods but read inside capture
     * callbacks and the main-looper resend runnable.
     */
    private volatile Status status;
    private VideoCapturer capturer;
    private EglBase eglBase;
    private SurfaceTextureHelper surfaceTextureHelper;

    public ScreenCapturer(long nativeHandle) {
        super();
        this.status = Status.IDLE;
        this.handler = new Handler(Looper.getMainLooper());
        this.nativeHandle = nativeHandle;
        // GlobalRef.applicationContext must already be set, or the constructor fails here.
        this.display = ((WindowManager) GlobalRef.applicationContext.getSystemService(
                Context.WINDOW_SERVICE)).getDefaultDisplay();
    }

    /**
     * Returns -4 when already RUNNING. From PAUSED the paused capturer is stopped first; from IDLE
     * or PAUSED a new capturer is built. Expects setMaxCaptureSize to have been called first.
     */
    public int start() {
        if (status == Status.RUNNING) {
            return -4;
        }

        if (status == Status.PAUSED) {
            stop();
        }
        // Baseline for checkRotationChange, so the first frame is compared with the orientation at
        // start.
        lastRotation = display.getRotation();
        capturer = new ScreenCapturerAndroid(screenCaptureIntent, new MediaProjection.Callback() {
            @Override
            public void onStop() {
                // When the projection ends, the field is cleared, so a later stop takes its -9
                // path.
                capturer = null;
            }
        });
        // Each start creates its own EGL context and texture helper; stop releases them through
        // releaseCaptureResources.
        eglBase = EglBase.create();
        surfaceTextureHelper = SurfaceTextureHelper.create(
                "ScreenCaptureThread", eglBase.getEglBaseContext());
        capturer.initialize(surfaceTextureHelper, GlobalRef.applicationContext, new CapturerObserver() {
            @Override
            public void onCapturerStarted(boolean success) {
                nativeCapturerStarted(nativeHandle, success);
            }

            @Override
            public void onCapturerStopped() {
                nativeCapturerStopped(nativeHandle);
            }

            @Override
            public void onFrameCaptured(VideoFrame frame) {
                // Frames arriving while paused or idle are dropped without scheduling a resend.
                if (status != Status.RUNNING) return;
                if (System.currentTimeMillis() - lastFrameCapturedTime < RESNED_TIME_INTERVAL) {
                    handler.removeCallbacks(checkResendLastFrame);
                }
                checkRotationChange();
                VideoFrame.Buffer buffer = frame.getBuffer();
                // The I420 buffer is released right after the native call, so the plane
                // ByteBuffers are only valid during that call.
                VideoFrame.I420Buffer i420Buffer = buffer.toI420();
                ByteBuffer[] bufferArray = new ByteBuffer[3];
                bufferArray[0] = i420Buffer.getDataY();
                bufferArray[1] = i420Buffer.getDataU();
                bufferArray[2] = i420Buffer.getDataV();
                ImageFormat pxf = new ImageFormat();
                pxf.pxfmt = 8; // I420
                pxf.width = frame.getBuffer().getWidth();
                pxf.height = frame.getBuffer().getHeight();
                pxf.stride = new int[3];
                pxf.stride[0] = i420Buffer.getStrideY();
                pxf.stride[1] = i420Buffer.getStrideU();
                pxf.stride[2] = i420Buffer.getStrideV();
                // Timestamp is passed as 0.
                nativeOnFrameCaptured(nativeHandle, bufferArray, pxf, 0);
                i420Buffer.release();
                lastFrameCapturedTime = System.currentTimeMillis();
                // Rescheduling after every frame means the resend runnable only fires after a full
                // interval with no new frame.
                handler.postDelayed(checkResendLastFrame, RESNED_TIME_INTERVAL);
            }
        });

        // Uses the current maxWidth, maxHeight and captureFps; if setCaptureFps was never called,
        // capture starts with fps 0.
        getCaptureSize();
        capturer.startCapture(captureWidth, captureHeight, captureFps);
        status = Status.RUNNING;
        return 0;
    }

    /**
     * Runs on the main looper and reposts itself every interval while RUNNING. It stops itself
     * once status changes, and pause and stop also cancel it.
     */
    private final Runnable checkResendLastFrame = new Runnable() {

        @Override
        public void run() {
            if (status != Status.RUNNING) return;
            nativeResendLastFrame(nativeHandle);
            lastFrameCapturedTime = System.currentTimeMillis();
            handler.postDelayed(this, RESNED_TIME_INTERVAL);
        }

    };

    /**
     * Display rotations are 0 to 3; an odd sum means one value is 0/180 and the other 90/270, so
     * width and height swapped. For example 0 to 1 gives sum 1 and the format is updated, while 0
     * to 2 gives sum 2 and nothing changes.
     */
    private void checkRotationChange() {
        int rotation = display.getRotation();
        int sum = lastRotation + rotation;
        if (sum % 2 == 1) {
            getCaptureSize();
            capturer.changeCaptureFormat(captureWidth, captureHeight, captureFps);
        }
        lastRotation = rotation;
    }

    /**
     * The larger bound applies to the screen's longer side, then one dimension is shrunk to keep
     * the screen aspect ratio. Example: a portrait 1080x2340 screen with max 1280x720 first gives
     * 720x1280. Then 1080/720=1.5 is below 2340/1280≈1.83, so the width becomes
     * (int)(1280*1080/2340)=590, giving 590x1280.
     */
    private void getCaptureSize() {
        DisplayMetrics realSize = new DisplayMetrics();
        display.getRealMetrics(realSize);
        int screenWidth = realSize.widthPixels;
        int screenHeight = realSize.heightPixels;
        if (screenWidth >= screenHeight) {
            captureWidth = Math.min(maxWidth, screenWidth);
            captureHeight = Math.min(maxHeight, screenHeight);
        } else {
            captureWidth = Math.min(maxHeight, screenWidth);
            captureHeight = Math.min(maxWidth, screenHeight);
        }
        if (1.0f * screenWidth / captureWidth >= 1.0f * screenHeight / captureHeight) {
            captureHeight = (int) (1.0f * captureWidth * screenHeight / screenWidth);
        } else {
            captureWidth = (int) (1.0f * captureHeight * screenWidth / screenHeight);
        }
    }

    /**
     * The capturer keeps running; only delivery stops. Clearing lastFrameCapturedTime means the
     * first frame after resume never cancels anything.
     */
    public int pause() {
        status = Status.PAUSED;
        lastFrameCapturedTime = 0;
        handler.removeCallbacks(checkResendLastFrame);
        return 0;
    }

    /**
     * No resend is scheduled here; the first frame delivered after resuming restarts the resend
     * cycle.
     */
    public int resume() {
        status = Status.RUNNING;
        return 0;
    }

    /**
     * Returns -9 when there is no capturer, either never started or cleared by the projection, but
     * still frees EGL resources. An interrupted stopCapture returns -2 before dispose, leaving the
     * capturer field and resources in place.
     */
    public int stop() {
        status = Status.IDLE;
        lastFrameCapturedTime = 0;
        handler.removeCallbacks(checkResendLastFrame);
        if (capturer == null) {
            releaseCaptureResources();
            return -9;
        }
        // The projection's onStop may clear the field during stopCapture.
        VideoCapturer stopping = capturer;
        try {
            stopping.stopCapture();
        } catch (InterruptedException e) {
            return -2;
        }
        stopping.dispose();
        capturer = null;
        releaseCaptureResources();

        return 0;
    }

    /**
     * The texture helper is disposed before the EglBase whose context it was created on.
     */
    private void releaseCaptureResources() {
        if (surfaceTextureHelper != null) {
            surfaceTextureHelper.dispose();
            surfaceTextureHelper = null;
        }
        if (eglBase != null) {
            eglBase.release();
            eglBase = null;
        }
    }

    /**
     * Applies immediately to a live capturer, also recomputing the size in case the bounds or
     * orientation changed.
     */
    public int setCaptureFps(int fps) {
        this.captureFps = fps;
        getCaptureSize();
        if (capturer != null) {
            capturer.changeCaptureFormat(captureWidth, captureHeight, captureFps);
        }
        return 0;
    }

    /**
     * Only stores the bounds; they take effect at the next start, setCaptureFps call or
     * orientation change.
     */
    public int setMaxCaptureSize(int maxWidth, int maxHeight) {
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
        return 0;
    }

    /**
     * Each of these static wrappers forwards its arguments unchanged to the matching
     * ScreenCapturerJni method.
     */
    private static void nativeOnFrameCaptured(long nativeCapturer, ByteBuffer[] bufferArray, ImageFormat pxf, long ts) { ScreenCapturerJni.nativeOnFrameCaptured(nativeCapturer, bufferArray, pxf, ts); }

    private static void nativeCapturerStarted(long nativeCapturer, boolean success) { ScreenCapturerJni.nativeCapturerStarted(nativeCapturer, success); }

    private static void nativeCapturerStopped(long nativeCapturer) { ScreenCapturerJni.nativeCapturerStopped(nativeCapturer); }

    private static void nativeCapturerError(long nativeCapturer, int error) { ScreenCapturerJni.nativeCapturerError(nativeCapturer, error); }

    private static void nativeResendLastFrame(long nativeCapturer) { ScreenCapturerJni.nativeResendLastFrame(nativeCapturer); }

}
