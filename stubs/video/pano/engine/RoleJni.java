// Stand-in for the native half of video.pano.meet.impl.PanoRoleImpl: one holder per role, kept by the engine.
package video.pano.engine;

import video.pano.meet.impl.PanoRoleCallback;

/** Stand-in for the native half of video.pano.meet.impl.PanoRoleImpl: one holder per role, kept by the engine. */
public final class RoleJni {
    public static int setCallback(long nativeHandle, PanoRoleCallback callback) { PanoEngine.get(nativeHandle).roleCallback = callback; return 0; }

    /** Action types: 0 acquire, 1 assign, 2 release, 3 grab, 4 revoke. */
    private static int act(long h, int action, String role, long uid) {
        PanoEngine e = PanoEngine.get(h);
        if (!e.isJoined()) return PanoEngine.INVALID_STATE;
        if (role == null || role.isEmpty() || (uid != e.localUserId && !e.users.containsKey(uid))) return PanoEngine.INVALID_ARGS;
        Long holder = e.roles.get(role);
        int result;
        if (action == 2 || action == 4) {
            result = holder != null && holder == uid ? 0 : PanoEngine.NOT_FOUND;
            if (result == 0) e.roles.remove(role);
        } else {
            result = holder == null || action != 0 ? 0 : PanoEngine.INVALID_STATE;
            if (result == 0) e.roles.put(role, uid);
        }
        PanoRoleCallback cb = e.roleCallback;
        if (cb != null) {
            PanoEngine.post(() -> cb.onRoleActionResult(action, role, result));
            if (result == 0 && (action == 2 || action == 4)) PanoEngine.post(() -> cb.onRoleRevoked(role, uid));
            else if (result == 0) PanoEngine.post(() -> cb.onRoleAssigned(role, uid));
        }
        return 0;
    }

    public static int acquire(long nativeHandle, String role, String extra) { return act(nativeHandle, 0, role, PanoEngine.get(nativeHandle).localUserId); }
    public static int assign(long nativeHandle, String role, String extra, long uid) { return act(nativeHandle, 1, role, uid); }
    public static int release(long nativeHandle, String role) { return act(nativeHandle, 2, role, PanoEngine.get(nativeHandle).localUserId); }
    public static int grab(long nativeHandle, String role, String extra, long uid) { return act(nativeHandle, 3, role, uid); }
    public static int revoke(long nativeHandle, String role, String extra, long uid) { return act(nativeHandle, 4, role, uid); }

    public static int subscribeStatusChange(long nativeHandle, String role) {
        PanoEngine e = PanoEngine.get(nativeHandle);
        PanoRoleCallback cb = e.roleCallback;
        Long holder = e.roles.get(role);
        if (cb != null) PanoEngine.post(() -> cb.onRoleSubscribeResult(role, 0));
        if (cb != null) PanoEngine.post(() -> cb.onRoleStatusChanged(role, holder == null ? 0 : 1, holder == null ? new long[0] : new long[]{holder}));
        return 0;
    }
}
