/*
 * Wraps a native group handle so that each public group operation passes that handle and its
 * arguments to GroupJni and turns the returned int code into a QResult. The same object is
 * registered with native code through setCallback, and native code calls the public on... methods.
 * Those methods convert raw ints into State and QResult values before handing them to the stored
 * Callback. An event that arrives while no callback is stored is dropped. The handle is fixed at
 * construction and is passed unchanged to every native call.
 */
package video.pano.meet.impl;

import video.pano.engine.GroupJni;

import video.pano.meet.api.Constants.QResult;
import video.pano.meet.api.PanoGroup;

/**
 * Group main manager.
 */
public class PanoGroupImpl implements PanoGroup {
    /**
     * Opaque native handle, passed as the first argument of every GroupJni call.
     */
    private final long mNativeHandle;
    /**
     * Receives the translated events; stays null until setCallback is called.
     */
    private Callback mCallback;

    PanoGroupImpl(long nativeHandle) {
        this.mNativeHandle = nativeHandle;
    }

    @Override
    public QResult setCallback(Callback cb) {
        // The callback is stored before native registration, so an event that native code sends as
        // soon as it registers already finds cb. It stays stored even if registration returns an
        // error code.
        this.mCallback = cb;
        // The native side is given this object rather than cb, so native events land in the on...
        // methods below and are translated before cb sees them.
        return QResult.valueOf(setCallback(mNativeHandle, this));
    }

    @Override
    public QResult joinGroup(String uid, JoinParams params) {
        // Only params.userData reaches native code, and params must not be null or the dereference
        // throws NullPointerException.
        return QResult.valueOf(joinGroup(mNativeHandle, uid, params.userData));
    }

    @Override
    public QResult subscribeGroup(String uid) {
        return QResult.valueOf(subscribeGroup(mNativeHandle, uid));
    }

    @Override
    public QResult unsubscribeGroup(String uid) {
        return QResult.valueOf(unsubscribeGroup(mNativeHandle, uid));
    }

    @Override
    public QResult leaveGroup(String uid) {
        return QResult.valueOf(leaveGroup(mNativeHandle, uid));
    }

    @Override
    public QResult inviteGroupUsers(String uid, long[] users) {
        // The user id array is handed to native code as it is, with no copying or checking.
        return QResult.valueOf(inviteGroupUsers(mNativeHandle, uid, users));
    }

    @Override
    public QResult dismissGroup(String uid) {
        return QResult.valueOf(dismissGroup(mNativeHandle, uid));
    }

    @Override
    public QResult setDefaultGroup(String uid) {
        return QResult.valueOf(setDefaultGroup(mNativeHandle, uid));
    }

    @Override
    public QResult observeGroup(String uid) {
        return QResult.valueOf(observeGroup(mNativeHandle, uid));
    }

    @Override
    public QResult unobserveGroup(String uid) {
        return QResult.valueOf(unobserveGroup(mNativeHandle, uid));
    }

    @Override
    public QResult observeAllGroups() {
        return QResult.valueOf(observeAllGroups(mNativeHandle));
    }

    @Override
    public QResult unobserveAllGroups() {
        return QResult.valueOf(unobserveAllGroups(mNativeHandle));
    }

    /**
     * These public helpers return the raw native int code; the QResult overloads above wrap it.
     */
    public int setCallback(long nativeHandle, Object callback) { return GroupJni.setCallback(nativeHandle, callback); }
    public int joinGroup(long nativeHandle, String uid, String userData) { return GroupJni.joinGroup(nativeHandle, uid, userData); }
    public int subscribeGroup(long nativeHandle, String uid) { return GroupJni.subscribeGroup(nativeHandle, uid); }
    public int unsubscribeGroup(long nativeHandle, String uid) { return GroupJni.unsubscribeGroup(nativeHandle, uid); }
    public int leaveGroup(long nativeHandle, String uid) { return GroupJni.leaveGroup(nativeHandle, uid); }
    public int inviteGroupUsers(long nativeHandle, String uid, long[] users) { return GroupJni.inviteGroupUsers(nativeHandle, uid, users); }
    public int dismissGroup(long nativeHandle, String uid) { return GroupJni.dismissGroup(nativeHandle, uid); }
    public int setDefaultGroup(long nativeHandle, String uid) { return GroupJni.setDefaultGroup(nativeHandle, uid); }
    public int observeGroup(long nativeHandle, String uid) { return GroupJni.observeGroup(nativeHandle, uid); }
    public int unobserveGroup(long nativeHandle, String uid) { return GroupJni.unobserveGroup(nativeHandle, uid); }
    public int observeAllGroups(long nativeHandle) { return GroupJni.observeAllGroups(nativeHandle); }
    public int unobserveAllGroups(long nativeHandle) { return GroupJni.unobserveAllGroups(nativeHandle); }

    /**
     * The raw state is mapped through ToGroupState and the raw reason through QResult.valueOf
     * before the callback sees them.
     */
    public void onGroupStateChanged(String uid, int state, int reason) {
        if (mCallback != null) {
            mCallback.onGroupStateChanged(uid, ToGroupState(state), QResult.valueOf(reason));
        }
    }

    /**
     * The action array from native code is passed to the callback unchanged.
     */
    public void onGroupUserChanged(String uid, GroupUserAction[] action) {
        if (mCallback != null) {
            mCallback.onGroupUserChanged(uid, action);
        }
    }

    public void onGroupInviteIndication(String uid, long fromUid) {
        if (mCallback != null) {
            mCallback.onGroupInviteIndication(uid, fromUid);
        }
    }

    public void onGroupDismissConfirm(String uid, int result) {
        if (mCallback != null) {
            mCallback.onGroupDismissConfirm(uid, QResult.valueOf(result));
        }
    }

    public void onGroupDefaultChanged(String uid) {
        if (mCallback != null) {
            mCallback.onGroupDefaultChanged(uid);
        }
    }

    public void onGroupObserveConfirm(String uid, int result) {
        if (mCallback != null) {
            mCallback.onGroupObserveConfirm(uid, QResult.valueOf(result));
        }
    }

    /**
     * Scans State.values() in declaration order and takes the first constant whose getValue equals
     * state. A code that matches no constant yields State.Idle rather than an exception.
     */
    static State ToGroupState(int state) {
        State result = State.Idle;
        for (State g : State.values()) {
            if (g.getValue() == state) {
                result = g;
                break;
            }
        }

        return result;
    }
}
