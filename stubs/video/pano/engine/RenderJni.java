// Stand-in for the native half of video.pano.meet.impl.video.ProxyVideoRender: the engine keeps each stream's scaling and mirror.
package video.pano.engine;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the native half of video.pano.meet.impl.video.ProxyVideoRender: the engine keeps each stream's scaling and mirror. */
public final class RenderJni {
    public static final Map<String, Integer> scaling = new HashMap<>();
    public static final Map<String, Boolean> mirror = new HashMap<>();

    public static void setScalingType(long render, long userId, int streamType, int scalingType) { scaling.put(render + "/" + userId + "/" + streamType, scalingType); }
    public static void setMirror(long render, long userId, int streamType, boolean mirror) { RenderJni.mirror.put(render + "/" + userId + "/" + streamType, mirror); }
}
