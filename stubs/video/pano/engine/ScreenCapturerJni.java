// Stand-in for the native half of video.pano.rtc.impl.screen.ScreenCapturer: the engine counts the screen frames it is handed.
package video.pano.engine;

import java.nio.ByteBuffer;

import video.pano.rtc.impl.screen.ScreenCapturer.ImageFormat;

/** Stand-in for the native half of video.pano.rtc.impl.screen.ScreenCapturer: the engine counts the screen frames it is handed. */
public final class ScreenCapturerJni {
    public static void nativeOnFrameCaptured(long nativeCapturer, ByteBuffer[] bufferArray, ImageFormat pxf, long ts) { PanoEngine.get(nativeCapturer).capturedFrames++; }
    public static void nativeCapturerStarted(long nativeCapturer, boolean success) { if (!success) PanoEngine.get(nativeCapturer).sharing = false; }
    public static void nativeCapturerStopped(long nativeCapturer) { PanoEngine.get(nativeCapturer).sharing = false; }
    public static void nativeCapturerError(long nativeCapturer, int error) { PanoEngine.get(nativeCapturer).sharing = false; }
    public static void nativeResendLastFrame(long nativeCapturer) { PanoEngine.get(nativeCapturer).capturedFrames++; }
}
