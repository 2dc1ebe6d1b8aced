// Stand-in for the engine's process-wide shared EGL context.
package video.pano.rtc.impl;

import video.pano.EglBase;

/* Stand-in for the engine's process-wide shared EGL context. */
public class EglSharedContextHelper {
    private static EglBase sEglBase;

    public static synchronized EglBase.Context getEglSharedContext() {
        if (sEglBase == null) sEglBase = EglBase.create();
        return sEglBase.getEglBaseContext();
    }
}
