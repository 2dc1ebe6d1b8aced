// Stand-in.
package com.vallalor.cloudmeeting.pano_native;

import video.pano.engine.PanoEngine;

/**
 * Stand-in for the app's native screen-feed library (pano_native), which pushes screen frames the
 * app captures itself straight into the RTC engine's screen share.
 */
public class PanoJNI {
    private static final PanoJNI INSTANCE = new PanoJNI();

    public static PanoJNI getInstance() {
        return INSTANCE;
    }

    public String testJni() {
        return "pano_native stand-in";
    }

    /** Starts the engine's screen share fed by {@link #putScreenData}; it needs a joined meeting. */
    public int startScreen(long nativeHandle) {
        return PanoEngine.get(nativeHandle).startExternalScreen();
    }

    /** One screen frame of {@code size} bytes. */
    public int putScreenData(long nativeHandle, byte[] data, int size, int width, int height) {
        if (data == null || size <= 0 || data.length < size) return -3;
        return PanoEngine.get(nativeHandle).putExternalScreenFrame();
    }

    public int stopScreen(long nativeHandle) {
        return PanoEngine.get(nativeHandle).stopExternalScreen();
    }
}
