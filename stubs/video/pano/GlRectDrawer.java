// Stand-in for video.pano.GlRectDrawer, a WebRTC-derived class of the Pano RTC engine (libpanomeet).
package video.pano;

/* Stand-in for the WebRTC-derived class of the same name in the Pano RTC engine (libpanomeet). */
public class GlRectDrawer {
    public void release() {}
}
