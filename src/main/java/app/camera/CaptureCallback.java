/*
 * Events a capture backend reports to its owner, from camera open through frames and stops to
 * exception stops.
 */
package app.camera;

public interface CaptureCallback {
    void onCaptureStarted(boolean isExceptionRecover);
    void onCaptureStopped(boolean isDetectExceptionStop);
    void onFrame(byte[] bytes, int length, int width, int height);
    void onCameraOpened();

    void onCameraStartOpen();
    void onRenderRtcView(byte[] data, int width, int height);

    void onFirstFrameReceived();
    void onCaptureException();
}
