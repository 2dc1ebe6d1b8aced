// Stand-in for video.pano.SurfaceTextureHelper, a WebRTC-derived class of the Pano RTC engine (libpanomeet).
package video.pano;

/* Stand-in for the WebRTC-derived class of the same name in the Pano RTC engine (libpanomeet). */
public class SurfaceTextureHelper {
    public final String threadName;
    public final EglBase.Context sharedContext;

    private SurfaceTextureHelper(String threadName, EglBase.Context sharedContext) {
        this.threadName = threadName;
        this.sharedContext = sharedContext;
    }

    public static SurfaceTextureHelper create(String threadName, EglBase.Context sharedContext) {
        return new SurfaceTextureHelper(threadName, sharedContext);
    }

    public void dispose() {}
}
