/*
 * Wraps one custom session, selected by a native handle plus a session id, as a PanoCustomSession
 * by sending each session operation to CustomSessionJni and turning its int result into a QResult.
 * The same object is registered as the native callback, and its on* methods read the user callback
 * once and pass each event on with int codes converted to QResult or State. A message service
 * bound to the same handle and id is built in the constructor and returned unchanged by
 * getMessageService.
 */
package video.pano.meet.impl;

import video.pano.engine.CustomSessionJni;

import video.pano.meet.api.Constants;
import video.pano.meet.api.PanoCustomSession;
import video.pano.meet.api.PanoMessage;

public class CustomSessionImpl implements PanoCustomSession, CustomSessionCallback {
    CustomSessionImpl(long handle, String id) {
        mNativeHandle = handle;
        mSessionId = id;
        mMessageService = new PanoMessageImpl(handle, id);
    }

    @Override
    public Constants.QResult setCallback(Callback callback) {
        // Registers this object, not the user callback, with the native side so events pass
        // through the conversion methods below; a null callback clears the native registration.
        int error = setCallback(this.mNativeHandle, this.mSessionId, callback != null ? this : null);
        // Stored even when the native call returned an error, so the user callback is kept
        // regardless of the result.
        mCallback = callback;
        return Constants.QResult.valueOf(error);
    }

    public Constants.QResult join() {
        int error = join(this.mNativeHandle, this.mSessionId);
        return Constants.QResult.valueOf(error);
    }

    public Constants.QResult leave() {
        int error = leave(this.mNativeHandle, this.mSessionId);
        return Constants.QResult.valueOf(error);
    }

    public Constants.QResult close() {
        int error = close(this.mNativeHandle, this.mSessionId);
        return Constants.QResult.valueOf(error);
    }

    public Constants.QResult setProperty(String key, byte[] val) {
        int error = setProperty(this.mNativeHandle, this.mSessionId, key, val);
        return Constants.QResult.valueOf(error);
    }

    /**
     * Returns the native count as is, with no QResult conversion.
     */
    public int getUserCount() {
        return getUserCount(this.mNativeHandle, this.mSessionId);
    }

    public long[] getUserList() {
        return getUserList(this.mNativeHandle, this.mSessionId);
    }

    public PanoMessage getMessageService() {
        return mMessageService;
    }

    // Native callbacks, forwarded to the user callback
    public void onSessionStateChanged(int state, int reason) {
        // Read into a local once, so a concurrent setCallback(null) cannot make the null check and
        // the call see different values.
        Callback callback = mCallback;
        if (callback != null) {
            callback.onSessionStateChanged(ToSessionState(state), Constants.QResult.valueOf(reason));
        }
    }

    public void onSessionPropertyChanged(PropertyAction[] actions) {
        Callback callback = mCallback;
        if (callback != null) {
            callback.onSessionPropertyChanged(actions);
        }
    }

    public void onSessionPropertyResult(String key, int error) {
        Callback callback = mCallback;
        if (callback != null) {
            callback.onSessionPropertyResult(key, Constants.QResult.valueOf(error));
        }
    }

    public void onSessionUserChanged(SessionUserAction[] actions) {
        Callback callback = mCallback;
        if (callback != null) {
            callback.onSessionUserChanged(actions);
        }
    }

    /**
     * Finds the State whose getValue equals the native code by linear search; a code that no State
     * carries falls back to Idle instead of throwing.
     */
    static State ToSessionState(int nativeValue) {
        State state = State.Idle;
        for (State item : State.values()) {
            if (item.getValue() == nativeValue) {
                state = item;
                break;
            }
        }
        return state;
    }

    /**
     * These private overloads relay to CustomSessionJni; the public methods call them with the
     * stored handle and id.
     */
    private int setCallback(long handle, String id, CustomSessionCallback callback) { return CustomSessionJni.setCallback(handle, id, callback); }

    private int join(long handle, String id) { return CustomSessionJni.join(handle, id); }
    private int leave(long handle, String id) { return CustomSessionJni.leave(handle, id); }
    private int close(long handle, String id) { return CustomSessionJni.close(handle, id); }

    private int setProperty(long handle, String id, String key, byte[] val) { return CustomSessionJni.setProperty(handle, id, key, val); }
    private int getUserCount(long handle, String id) { return CustomSessionJni.getUserCount(handle, id); }
    private long[] getUserList(long handle, String id) { return CustomSessionJni.getUserList(handle, id); }

    /**
     * Fixed at construction; each native call passes this handle together with mSessionId to
     * select the session.
     */
    private final long mNativeHandle;
    private final String mSessionId;
    private final PanoMessageImpl mMessageService;
    /**
     * Null until setCallback is given a callback, and null again after setCallback(null); events
     * are dropped while it is null.
     */
    private PanoCustomSession.Callback mCallback;
}
