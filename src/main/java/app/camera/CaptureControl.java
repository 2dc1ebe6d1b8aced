/*
 * Start and stop contract CameraCaptureProxy uses to drive Camera2Proxy.
 */
package app.camera;

public interface CaptureControl {

    void start();
    void stop();

}
