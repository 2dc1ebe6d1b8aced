// Stand-in for the native half of video.pano.meet.impl.annotation.PanoAnnotationMgrImpl in the RTC engine library (libpanomeet).
package video.pano.engine;

import video.pano.rtc.impl.whiteboard.PanoAnnoMgrCallbackImpl;

/** Stand-in for the native half of video.pano.meet.impl.annotation.PanoAnnotationMgrImpl in the RTC engine library (libpanomeet). */
public final class AnnoMgrJni {
    static final java.util.Map<Long, PanoAnnoMgrCallbackImpl> CALLBACKS = new java.util.HashMap<>();

    public static int AnnoMgrSetCallback(long nativeHandle, PanoAnnoMgrCallbackImpl callback) { CALLBACKS.put(nativeHandle, callback); return 0; }

    /** A remote user starts annotating a video stream or a share. */
    public static void remoteAnnotationStart(long nativeHandle, long uid, int streamType, boolean share) {
        PanoAnnoMgrCallbackImpl cb = CALLBACKS.get(nativeHandle);
        if (cb != null) PanoEngine.post(() -> { if (share) cb.onShareAnnotationStart(uid); else cb.onVideoAnnotationStart(uid, streamType); });
    }
}
