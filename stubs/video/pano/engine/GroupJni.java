// Stand-in for the native half of video.pano.meet.impl.PanoGroupImpl: the groups the local user is in and observes.
package video.pano.engine;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import video.pano.meet.impl.PanoGroupImpl;

/** Stand-in for the native half of video.pano.meet.impl.PanoGroupImpl: the groups the local user is in and observes. */
public final class GroupJni {
    private static final Map<Long, Set<String>> JOINED = new HashMap<>(), OBSERVED = new HashMap<>();

    private static Set<String> joined(long h) { return JOINED.computeIfAbsent(h, k -> new HashSet<>()); }
    private static Set<String> observed(long h) { return OBSERVED.computeIfAbsent(h, k -> new HashSet<>()); }
    private static PanoGroupImpl cb(long h) { return (PanoGroupImpl) PanoEngine.get(h).groupCallback; }

    public static int setCallback(long nativeHandle, Object callback) { PanoEngine.get(nativeHandle).groupCallback = callback; return 0; }

    /** Group states as the group service reports them: 2 joined, 0 left. */
    public static int joinGroup(long nativeHandle, String uid, String userData) {
        if (!PanoEngine.get(nativeHandle).isJoined()) return PanoEngine.INVALID_STATE;
        if (!joined(nativeHandle).add(uid)) return PanoEngine.INVALID_STATE;
        PanoGroupImpl cb = cb(nativeHandle);
        if (cb != null) PanoEngine.post(() -> cb.onGroupStateChanged(uid, 2, 0));
        return 0;
    }

    public static int subscribeGroup(long nativeHandle, String uid) { return joined(nativeHandle).contains(uid) ? 0 : PanoEngine.NOT_FOUND; }
    public static int unsubscribeGroup(long nativeHandle, String uid) { return subscribeGroup(nativeHandle, uid); }

    public static int leaveGroup(long nativeHandle, String uid) {
        if (!joined(nativeHandle).remove(uid)) return PanoEngine.NOT_FOUND;
        PanoGroupImpl cb = cb(nativeHandle);
        if (cb != null) PanoEngine.post(() -> cb.onGroupStateChanged(uid, 0, 0));
        return 0;
    }

    public static int inviteGroupUsers(long nativeHandle, String uid, long[] users) { return joined(nativeHandle).contains(uid) ? 0 : PanoEngine.NOT_FOUND; }

    public static int dismissGroup(long nativeHandle, String uid) {
        int r = joined(nativeHandle).remove(uid) ? 0 : PanoEngine.NOT_FOUND;
        PanoGroupImpl cb = cb(nativeHandle);
        if (cb != null) PanoEngine.post(() -> cb.onGroupDismissConfirm(uid, r));
        return r;
    }

    public static int setDefaultGroup(long nativeHandle, String uid) {
        PanoGroupImpl cb = cb(nativeHandle);
        if (cb != null) PanoEngine.post(() -> cb.onGroupDefaultChanged(uid));
        return 0;
    }

    public static int observeGroup(long nativeHandle, String uid) {
        observed(nativeHandle).add(uid);
        PanoGroupImpl cb = cb(nativeHandle);
        if (cb != null) PanoEngine.post(() -> cb.onGroupObserveConfirm(uid, 0));
        return 0;
    }

    public static int unobserveGroup(long nativeHandle, String uid) { return observed(nativeHandle).remove(uid) ? 0 : PanoEngine.NOT_FOUND; }
    public static int observeAllGroups(long nativeHandle) { observed(nativeHandle).add("*"); return 0; }
    public static int unobserveAllGroups(long nativeHandle) { observed(nativeHandle).clear(); return 0; }
}
