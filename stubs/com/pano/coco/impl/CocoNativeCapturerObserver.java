// Stand-in for the engine's per-camera capture hook: which filter each camera's frames pass through.
package com.pano.coco.impl;

import java.util.HashMap;
import java.util.Map;

import video.pano.meet.video.CocoCaptureFrameObserver;

/* Stand-in for the engine's per-camera capture hook: which filter each camera's frames pass through. */
public class CocoNativeCapturerObserver {
    public static final Map<String, CocoCaptureFrameObserver> filters = new HashMap<>();

    public static void setFilter(CocoCaptureFrameObserver observer, String deviceId) {
        if (observer == null) filters.remove(deviceId); else filters.put(deviceId, observer);
    }
}
