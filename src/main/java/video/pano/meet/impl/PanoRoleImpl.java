/*
 * Wraps a native role object, reached through a handle, behind the PanoRole API. Each request
 * method passes its arguments and the handle to RoleJni and turns the returned int into a QResult.
 * Native events arrive through the PanoRoleCallback methods only after setCallback has registered
 * this object. Those methods convert int codes to enums and pass the events on to whichever
 * Callback is stored at that moment.
 */
package video.pano.meet.impl;

import video.pano.engine.RoleJni;

import video.pano.meet.api.Constants;
import video.pano.meet.api.PanoRole;

/**
 * Implementation of {@link PanoRole}
 *
 */
public class PanoRoleImpl implements PanoRole, PanoRoleCallback {
    /**
     * Handed unchanged to every RoleJni call and fixed for the life of the object.
     */
    private final long mNativeHandle;
    private Callback mCallback;

    PanoRoleImpl(long nativeHandle) {
        mNativeHandle = nativeHandle;
    }

    @Override
    public Constants.QResult setCallback(Callback callback) {
        // The native side gets this object rather than the caller's callback, so events can be
        // translated here first; a null callback unregisters natively. The stored callback is
        // replaced whatever status the native call returns.
        int result = setCallback(mNativeHandle, callback != null ? this : null);
        mCallback = callback;
        return Constants.QResult.valueOf(result);
    }

    @Override
    public Constants.QResult acquire(String role, String extra) {
        return Constants.QResult.valueOf(acquire(mNativeHandle, role, extra));
    }

    @Override
    public Constants.QResult assign(String role, String extra, long uid) {
        return Constants.QResult.valueOf(assign(mNativeHandle, role, extra, uid));
    }

    @Override
    public Constants.QResult release(String role) {
        return Constants.QResult.valueOf(release(mNativeHandle, role));
    }

    @Override
    public Constants.QResult grab(String role, String extra, long uid) {
        return Constants.QResult.valueOf(grab(mNativeHandle, role, extra, uid));
    }

    @Override
    public Constants.QResult revoke(String role, String extra, long uid) {
        return Constants.QResult.valueOf(revoke(mNativeHandle, role, extra, uid));
    }

    @Override
    public Constants.QResult subscribeStatusChange(String role) {
        return Constants.QResult.valueOf(subscribeStatusChange(mNativeHandle, role));
    }

    @Override
    public void onRoleActionResult(int action, String role, int result) {
        // The field is read once into a local, so a setCallback(null) from another thread between
        // the check and the call cannot cause a null dereference; the same pattern repeats in each
        // event method.
        Callback callback = mCallback;
        if (callback != null) {
            callback.onRoleActionResult(ToRoleAction(action), role, Constants.QResult.valueOf(result));
        }
    }

    @Override
    public void onRoleStatusChanged(String role, int state, long[] uids) {
        Callback callback = mCallback;
        if (callback != null) {
            callback.onRoleStatusChanged(role, state, uids);
        }
    }

    @Override
    public void onRoleSubscribeResult(String role, int result) {
        Callback callback = mCallback;
        if (callback != null) {
            callback.onRoleSubscribeResult(role, Constants.QResult.valueOf(result));
        }
    }

    @Override
    public void onRoleAssigned(String role, long operatorId) {
        Callback callback = mCallback;
        if (callback != null) {
            callback.onRoleAssigned(role, operatorId);
        }
    }

    @Override
    public void onRoleRevoked(String role, long operatorId) {
        Callback callback = mCallback;
        if (callback != null) {
            callback.onRoleRevoked(role, operatorId);
        }
    }

    /**
     * Does a linear search for the RoleAction whose value equals the native code; a code that
     * matches no constant is reported as Acquire.
     */
    static RoleAction ToRoleAction(int action) {
        RoleAction result = RoleAction.Acquire;
        for (RoleAction ra : RoleAction.values()) {
            if (ra.getValue() == action) {
                result =  ra;
                break;
            }
        }
        return result;
    }

    /**
     * Thin wrappers over the static RoleJni entry points; each returns the raw native status code,
     * which the public methods convert with QResult.valueOf.
     */
    private int setCallback(long nativeHandle, PanoRoleCallback callback) { return RoleJni.setCallback(nativeHandle, callback); }
    private int acquire(long nativeHandle, String role, String extra) { return RoleJni.acquire(nativeHandle, role, extra); }
    private int assign(long nativeHandle, String role, String extra, long uid) { return RoleJni.assign(nativeHandle, role, extra, uid); }
    private int release(long nativeHandle, String role) { return RoleJni.release(nativeHandle, role); }
    private int grab(long nativeHandle, String role, String extra, long uid) { return RoleJni.grab(nativeHandle, role, extra, uid); }
    private int revoke(long nativeHandle, String role, String extra, long uid) { return RoleJni.revoke(nativeHandle, role, extra, uid); }
    private int subscribeStatusChange(long nativeHandle, String role) { return RoleJni.subscribeStatusChange(nativeHandle, role); }
}
