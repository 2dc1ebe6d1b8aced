// Stand-in for the engine's screen capturer.
package video.pano;

import android.content.Intent;
import android.media.projection.MediaProjection;

/* Stand-in for the engine's screen capturer. It holds the permission result it was given; capture
 * reports a start and one blank frame of the capture size (there is no real screen to read here). */
public class ScreenCapturerAndroid implements VideoCapturer {
    private final Intent permissionResult;
    private final MediaProjection.Callback projectionCallback;
    private CapturerObserver observer;
    private boolean capturing;
    public int width, height, framerate;

    public ScreenCapturerAndroid(Intent permissionResult, MediaProjection.Callback projectionCallback) {
        this.permissionResult = permissionResult;
        this.projectionCallback = projectionCallback;
    }

    @Override
    public void initialize(SurfaceTextureHelper helper, android.content.Context context, CapturerObserver observer) {
        this.observer = observer;
    }

    @Override
    public void startCapture(int width, int height, int framerate) {
        this.width = width; this.height = height; this.framerate = framerate;
        capturing = permissionResult != null && width > 0 && height > 0;
        observer.onCapturerStarted(capturing);
        // frames arrive later on the capture thread; here the main thread
        if (capturing) new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> {
            if (capturing) observer.onFrameCaptured(new VideoFrame(JavaI420Buffer.allocate(this.width, this.height), 0, System.nanoTime()));
        });
    }

    @Override
    public void changeCaptureFormat(int width, int height, int framerate) {
        this.width = width; this.height = height; this.framerate = framerate;
    }

    @Override
    public void stopCapture() {
        if (!capturing) return;
        capturing = false;
        observer.onCapturerStopped();
        projectionCallback.onStop();
    }

    @Override
    public void dispose() {
        stopCapture();
    }
}
