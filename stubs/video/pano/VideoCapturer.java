// Stand-in for video.pano.VideoCapturer, a WebRTC-derived class of the Pano RTC engine (libpanomeet).
package video.pano;

/* Stand-in for the WebRTC-derived class of the same name in the Pano RTC engine (libpanomeet). */
public interface VideoCapturer {
    void initialize(SurfaceTextureHelper surfaceTextureHelper, android.content.Context context, CapturerObserver observer);
    void startCapture(int width, int height, int framerate);
    void changeCaptureFormat(int width, int height, int framerate);
    void stopCapture() throws InterruptedException;
    void dispose();
}
