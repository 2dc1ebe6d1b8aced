// Stand-in for video.pano.EglBase, a WebRTC-derived class of the Pano RTC engine (libpanomeet).
package video.pano;

/* Stand-in for the WebRTC-derived class of the same name in the Pano RTC engine (libpanomeet). */
public class EglBase {
    public static final int[] CONFIG_PLAIN = {};

    /** An EGL context handle; the stand-in renders nothing, so it carries only an id. */
    public interface Context {
        long getNativeEglContext();
    }

    private static long sNextId = 1;
    private final long id = sNextId++;

    public static EglBase create() { return new EglBase(); }

    public Context getEglBaseContext() { return () -> id; }

    public void release() {}
}
