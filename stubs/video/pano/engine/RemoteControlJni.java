// Stand-in for the native half of video.pano.meet.impl.PanoRemoteControllerImpl: the controlled user and the input events sent to it.
package video.pano.engine;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;


/** Stand-in for the native half of video.pano.meet.impl.PanoRemoteControllerImpl: the controlled user and the input events sent to it. */
public final class RemoteControlJni {
    private static final Map<Long, Long> CONTROLLING = new HashMap<>();
    public static final List<String> events = new ArrayList<>();

    /** Calls the controller's callback method by name, as the engine's JNI side does. */
    private static void call(long h, String method, long userId, int value) {
        Object cb = PanoEngine.get(h).remoteControlCallback;
        if (cb == null) return;
        PanoEngine.post(() -> {
            try {
                java.lang.reflect.Method m = cb.getClass().getMethod(method, long.class, int.class);
                m.setAccessible(true);
                m.invoke(cb, userId, value);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
    }

    public static int setCallback(long nativeHandle, Object callback) { PanoEngine.get(nativeHandle).remoteControlCallback = callback; return 0; }

    /** The request is granted when the user is in the meeting. */
    public static int requestControl(long nativeHandle, long userId, boolean elevated) {
        PanoEngine e = PanoEngine.get(nativeHandle);
        if (!e.isJoined()) return PanoEngine.INVALID_STATE;
        int r = e.users.containsKey(userId) ? 0 : PanoEngine.NOT_FOUND;
        if (r == 0) CONTROLLING.put(nativeHandle, userId);
        call(nativeHandle, "onRemoteControlResponse", userId, r);
        return 0;
    }

    public static int acceptControl(long nativeHandle, long userId) { return PanoEngine.get(nativeHandle).users.containsKey(userId) ? 0 : PanoEngine.NOT_FOUND; }
    public static int rejectControl(long nativeHandle, long userId) { return acceptControl(nativeHandle, userId); }
    public static int setModifierFlags(long nativeHandle, long userId, int flags) { return controlled(nativeHandle, userId) ? 0 : PanoEngine.INVALID_STATE; }

    public static int cancelControl(long nativeHandle, long userId) {
        if (!controlled(nativeHandle, userId)) return PanoEngine.INVALID_STATE;
        CONTROLLING.remove(nativeHandle);
        return 0;
    }

    private static boolean controlled(long h, long userId) { Long c = CONTROLLING.get(h); return c != null && c == userId; }

    private static int event(long h, long userId, String what) {
        if (!controlled(h, userId)) return PanoEngine.INVALID_STATE;
        events.add(what);
        return 0;
    }

    public static int sendMouseEvent(long nativeHandle, long userId, int type, int actionButton, float x, float y) { return event(nativeHandle, userId, "mouse " + type + " " + actionButton + " " + x + "," + y); }
    public static int sendDeltaMouseEvent(long nativeHandle, long userId, int type, int actionButton, float deltaX, float deltaY) { return event(nativeHandle, userId, "delta " + type + " " + actionButton + " " + deltaX + "," + deltaY); }
    public static int sendKeyboardEvent(long nativeHandle, long userId, int vkCode, int flags) { return event(nativeHandle, userId, "key " + vkCode + " " + flags); }
}
