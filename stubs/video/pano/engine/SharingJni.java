// Stand-in for the native half of video.pano.meet.impl.sharing.PanoSharingImpl in the RTC engine library (libpanomeet).
package video.pano.engine;

import video.pano.meet.api.Constants;
import video.pano.meet.api.IVideoRender;
import video.pano.meet.api.PanoSharing;
import video.pano.meet.impl.sharing.PanoSharingCallback;
import video.pano.rtc.impl.screen.ScreenCapturer;

/** Stand-in for the native half of video.pano.meet.impl.sharing.PanoSharingImpl in the RTC engine library (libpanomeet). */
public final class SharingJni {
    static void fireUserSharingState(PanoEngine e, long userId, Constants.MediaState s) {
        PanoSharing.UserSharingState st = new PanoSharing.UserSharingState();
        st.userId = userId;
        st.state = s;
        PanoSharingCallback cb = e.sharingCallback;
        if (cb != null) PanoEngine.post(() -> cb.onUserSharingStateChanged(new PanoSharing.UserSharingState[]{st}));
    }

    public static int setCallback(long nativeHandle, PanoSharingCallback cb) { PanoEngine.get(nativeHandle).sharingCallback = cb; return 0; }

    public static int subscribe(long nativeHandle, long userId, IVideoRender render) {
        PanoEngine e = PanoEngine.get(nativeHandle);
        if (!e.isJoined()) return PanoEngine.INVALID_STATE;
        boolean sharing = e.users.containsKey(userId) && e.users.get(userId).sharingState != Constants.MediaState.Stop;
        int result = sharing ? 0 : PanoEngine.NOT_FOUND;
        PanoSharingCallback cb = e.sharingCallback;
        if (sharing) {
            e.sharingSubscriptions.put(userId, render);
            if (render != null) VideoStreamJni.deliverFrame(render, 3);
            if (cb != null) PanoEngine.post(() -> cb.onFirstSharingDataReceived(userId));
        }
        if (cb != null) PanoEngine.post(() -> cb.onSharingSubscribeResult(userId, result));
        return result;
    }

    public static int unsubscribe(long nativeHandle, long userId) { return PanoEngine.get(nativeHandle).sharingSubscriptions.remove(userId) == null ? PanoEngine.NOT_FOUND : 0; }
    public static int setOptimization(long nativeHandle, boolean disableContentSharing) { PanoEngine.get(nativeHandle).sharingOptimized = disableContentSharing; return 0; }

    /** Sharing starts the screen capturer on the permission the assistant activity obtained. */
    public static int start(long nativeHandle) {
        PanoEngine e = PanoEngine.get(nativeHandle);
        int result = !e.isJoined() ? PanoEngine.INVALID_STATE : ScreenCapturer.screenCaptureIntent == null ? Constants.QResult.AuthFailed.getValue() : 0;
        if (result == 0) {
            e.capturer = new ScreenCapturer(nativeHandle);
            e.capturer.setMaxCaptureSize(1920, 1080);
            e.capturer.setCaptureFps(5);
            result = e.capturer.start();
        }
        if (result == 0) {
            e.sharing = true;
            e.users.get(e.localUserId).sharingState = Constants.MediaState.Start;
        }
        int r = result;
        PanoSharingCallback cb = e.sharingCallback;
        if (cb != null) PanoEngine.post(() -> cb.onSharingStartResult(r));
        return result;
    }

    public static int stop(long nativeHandle) {
        PanoEngine e = PanoEngine.get(nativeHandle);
        if (!e.sharing) return PanoEngine.INVALID_STATE;
        e.sharing = false;
        if (e.capturer != null) e.capturer.stop();
        e.capturer = null;
        if (e.users.containsKey(e.localUserId)) e.users.get(e.localUserId).sharingState = Constants.MediaState.Stop;
        return 0;
    }
}
