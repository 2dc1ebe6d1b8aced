// Stand-in for video.pano.CustomizedOrientation, a WebRTC-derived class of the Pano RTC engine (libpanomeet).
package video.pano;

import java.util.HashMap;
import java.util.Map;

/* Stand-in for the WebRTC-derived class of the same name in the Pano RTC engine (libpanomeet). */
public class CustomizedOrientation {
    public static final Map<Integer, Integer> deviceOrientations = new HashMap<>();
    public static boolean mirrorCorrection;

    public static void setDeviceOrientation(int deviceId, Integer angle) {
        if (angle == null) deviceOrientations.remove(deviceId); else deviceOrientations.put(deviceId, angle);
    }

    public static void setMirrorCorrection(boolean flip) { mirrorCorrection = flip; }
}
