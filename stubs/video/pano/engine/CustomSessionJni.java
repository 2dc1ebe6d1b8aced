// Stand-in for the native half of video.pano.meet.impl.CustomSessionImpl: sessions the local user joins, with their properties.
package video.pano.engine;

import java.util.HashMap;
import java.util.Map;

import video.pano.meet.api.Constants;
import video.pano.meet.api.PanoCustomSession;
import video.pano.meet.impl.CustomSessionCallback;

/** Stand-in for the native half of video.pano.meet.impl.CustomSessionImpl: sessions the local user joins, with their properties. */
public final class CustomSessionJni {
    private static final Map<String, Map<String, byte[]>> SESSIONS = new HashMap<>();

    private static String k(long h, String id) { return h + "/" + id; }

    public static int setCallback(long handle, String id, CustomSessionCallback callback) { PanoEngine.get(handle).sessionCallbacks.put(id, callback); return 0; }

    /** Session states as the engine reports them: 2 open, 8 closed (the meeting's numbering). */
    public static int join(long handle, String id) {
        PanoEngine e = PanoEngine.get(handle);
        if (!e.isJoined()) return PanoEngine.INVALID_STATE;
        SESSIONS.put(k(handle, id), new HashMap<>());
        CustomSessionCallback cb = e.sessionCallbacks.get(id);
        if (cb != null) PanoEngine.post(() -> cb.onSessionStateChanged(2, 0));
        if (e.meetingCallback != null) PanoEngine.post(() -> e.meetingCallback.onCustomSessionCreated(id));
        return 0;
    }

    public static int leave(long handle, String id) { return close(handle, id); }

    public static int close(long handle, String id) {
        PanoEngine e = PanoEngine.get(handle);
        if (SESSIONS.remove(k(handle, id)) == null) return PanoEngine.INVALID_STATE;
        CustomSessionCallback cb = e.sessionCallbacks.get(id);
        if (cb != null) PanoEngine.post(() -> cb.onSessionStateChanged(8, 0));
        if (e.meetingCallback != null) PanoEngine.post(() -> e.meetingCallback.onCustomSessionClosed(id, 0));
        return 0;
    }

    public static int setProperty(long handle, String id, String key, byte[] val) {
        Map<String, byte[]> props = SESSIONS.get(k(handle, id));
        if (props == null) return PanoEngine.INVALID_STATE;
        props.put(key, val);
        CustomSessionCallback cb = PanoEngine.get(handle).sessionCallbacks.get(id);
        PanoCustomSession.PropertyAction a = new PanoCustomSession.PropertyAction();
        a.propName = key;
        a.propValue = val;
        a.actionType = Constants.ActionType.Update;
        if (cb != null) PanoEngine.post(() -> { cb.onSessionPropertyResult(key, 0); cb.onSessionPropertyChanged(new PanoCustomSession.PropertyAction[]{a}); });
        return 0;
    }

    public static int getUserCount(long handle, String id) { return SESSIONS.containsKey(k(handle, id)) ? 1 : 0; }
    public static long[] getUserList(long handle, String id) { return SESSIONS.containsKey(k(handle, id)) ? new long[]{PanoEngine.get(handle).localUserId} : new long[0]; }
}
