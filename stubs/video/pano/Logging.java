// Stand-in for video.pano.Logging, a WebRTC-derived class of the Pano RTC engine (libpanomeet).
package video.pano;

/* Stand-in for the WebRTC-derived class of the same name in the Pano RTC engine (libpanomeet). */
public class Logging {
    public static void d(String tag, String message) { android.util.Log.d(tag, message); }
}
