/*
 * Runs a remote-control session. It requests, accepts, rejects and cancels control through
 * RemoteControlJni, and while controlling it turns touch gestures on the RtcView into mouse events
 * for the remote user. A request records the target user; a successful response from that user
 * installs the gesture handler as the view's touch listener and sets the controlling flag. A
 * cancel from either side clears the cursor caches, detaches the listener and resets the target to
 * -1. The cursor is tracked as fractions of the view port, moved by gesture deltas and sent with
 * each mouse event. Cursor images from native code are built per cursor type, scaled by density
 * and cached together with their hotspots.
 */
package video.pano.meet.impl;

import video.pano.engine.RemoteControlJni;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.util.SparseArray;
import android.util.SparseIntArray;

import java.nio.ByteBuffer;

import video.pano.meet.api.Constants.QResult;
import video.pano.meet.api.PanoRemoteController;
import video.pano.meet.api.RemoteControlView;
import video.pano.meet.api.RtcView;
import video.pano.rtc.impl.GlobalRef;
import video.pano.rtc.impl.PLogger;
import video.pano.rtc.remotecontrol.MouseCursor;
import video.pano.rtc.remotecontrol.RemoteControlGestureHandler;

class PanoRemoteControllerImpl implements
        PanoRemoteController, RemoteControlGestureHandler.Callback {
    private static final String TAG = "[pano]";

    /**
     * Native handle, passed unchanged to every RemoteControlJni call.
     */
    private final long mNativeHandle;
    private PanoRemoteController.Callback mCallback;
    private RtcView mRtcView;
    private RemoteControlView mRemoteControlView;

    /**
     * Cursor position stored as fractions of the view port width and height. calculateCoordinate
     * keeps both in 0..1, and both start at 0.
     */
    private float mCursorX;
    private float mCursorY;
    /**
     * Display density, read once in the constructor and used to scale cursor bitmaps and hotspots.
     */
    private final float mDensity;
    /**
     * A value of -1 means no target. requestControl sets it, cancelControl resets it, and every
     * mouse event is sent to this user.
     */
    private long mRemoteUserId = -1;
    /**
     * True from a successful control response until cancelControl. setRemoteScreenView checks it
     * to wire up a view that is assigned during a session.
     */
    private boolean mControlling = false;
    private final RemoteControlGestureHandler mGestureHandler;
    /**
     * These three arrays are keyed by cursor type and are always cleared together in
     * cancelControl.
     */
    private final SparseArray<Bitmap> mCursorBitmapArray = new SparseArray<>();
    private final SparseIntArray mCursorHotspotXArray = new SparseIntArray();
    private final SparseIntArray mCursorHotspotYArray = new SparseIntArray();
    /**
     * The last cursor type reported by native code, used to redraw the cursor when a new view is
     * set.
     */
    private int mCurrentCursorType;

    PanoRemoteControllerImpl(long nativeHandle) {
        this.mNativeHandle = nativeHandle;
        this.mGestureHandler = new RemoteControlGestureHandler(GlobalRef.applicationContext, this);

        this.mDensity = GlobalRef.applicationContext.getResources().getDisplayMetrics().density;
    }

    /**
     * The view must not be null, because getRtcView is called on it directly. When control is
     * already active, the new RtcView gets the gesture listener and the current cursor is redrawn.
     * If no bitmap is cached for the current type, the redraw receives a null bitmap and 0,0 as
     * the hotspot.
     */
    void setRemoteScreenView(RemoteControlView view) {
        this.mRemoteControlView = view;
        this.mRtcView = view.getRtcView();
        if (mControlling) {
            mRtcView.setRtcTouchListener(((v, event) -> mGestureHandler.handleEvent(event)));
            // The redraw is queued through post instead of being called inline.
            mRemoteControlView.post(() -> {
                final Bitmap bitmap = mCursorBitmapArray.get(mCurrentCursorType);
                final int x = mCursorHotspotXArray.get(mCurrentCursorType);
                final int y = mCursorHotspotYArray.get(mCurrentCursorType);
                mRemoteControlView.onCursorChanged(bitmap, x, y);
            });
        }
    }

    @Override
    public QResult setCallback(Callback cb) {
        this.mCallback = cb;
        return QResult.valueOf(setCallback(this.mNativeHandle, this));
    }

    @Override
    public QResult requestControl(long userId, boolean elevated) {
        PLogger.i(TAG, "requestControl, userId : " + userId + ", elevate=" + elevated);
        // The target is recorded before the native call so that onRemoteControlResponse can match
        // it. It stays set even if the call returns an error.
        this.mRemoteUserId = userId;
        return QResult.valueOf(requestControl(this.mNativeHandle, userId, elevated));
    }

    @Override
    public QResult acceptControl(long userId) {
        return QResult.valueOf(acceptControl(this.mNativeHandle, userId));
    }

    @Override
    public QResult rejectControl(long userId) {
        return QResult.valueOf(rejectControl(this.mNativeHandle, userId));
    }

    @Override
    public QResult setModifierFlags(long userId, int flags) {
        return QResult.valueOf(setModifierFlags(this.mNativeHandle, userId, flags));
    }

    @Override
    public QResult cancelControl(long userId) {
        // Local state is cleared first, so it is reset whatever the native cancel returns.
        cancelControl();
        return QResult.valueOf(cancelControl(this.mNativeHandle, userId));
    }

    @Override
    public QResult sendKeyboardEvent(long userId, int vkCode, int flags) {
        return QResult.valueOf(sendKeyboardEvent(this.mNativeHandle, userId, vkCode, flags));
    }

    /****************************** Callback for jni call ******************************/
    // From native
    public void onRemoteControlRequest(long userId, boolean elevate) {
        if (mCallback != null) {
            mCallback.onRemoteControlRequest(userId, elevate);
        }
    }

    // From native
    public void onRemoteControlResponse(long userId, int result) {
        PLogger.i(TAG, "onRemoteControlResponse, userId : " + userId + " result : " + result);
        // Only a successful response from the user last requested starts control. Any other
        // response is still forwarded to the callback below.
        if ((mRemoteUserId == userId) && (result == QResult.OK.getValue())) {
            mRemoteUserId = userId;
            // With no view yet, only the flag is set, and setRemoteScreenView installs the
            // listener later because mControlling is true.
            if (this.mRtcView != null) {
                this.mRtcView.setRtcTouchListener(((v, event) -> mGestureHandler.handleEvent(event)));
            }
            mControlling = true;
        }

        if (mCallback != null) {
            mCallback.onRemoteControlResponse(userId, QResult.valueOf(result));
        }
    }

    public void onRemoteControlCancelled(long userId, int reason) {
        PLogger.i(TAG, "onRemoteControlCancelled, userId : " + userId + " reason : " + reason);
        // Only a cancel for the current target clears local state; any cancel is forwarded.
        if (userId == mRemoteUserId) {
            cancelControl();
        }
        if (mCallback != null) {
            mCallback.onRemoteControlCancelled(userId, QResult.valueOf(reason));
        }
    }

    // From native
    public void onRemoteControlMouseCursor(long userId, MouseCursor info) {
        // update cursor index
        mCurrentCursorType = info.type;

        // A cached cursor is reused. The current type was already updated above, even on paths
        // where nothing gets drawn.
        final Bitmap cachedBitmap = mCursorBitmapArray.get(info.type);
        if (cachedBitmap != null) {
            // Without a view the cursor is not drawn now, but setRemoteScreenView draws the cached
            // one later while control is active.
            if (mRemoteControlView == null) {
                return;
            }
            final int hotX = mCursorHotspotXArray.get(info.type);
            final int hotY = mCursorHotspotYArray.get(info.type);
            mRemoteControlView.onCursorChanged(cachedBitmap, hotX, hotY);
        } else {
            final MouseCursor.IconData iconData = info.getIconData();
            // Missing or empty icon data leaves the cache untouched and draws nothing.
            if ((iconData != null) && (iconData.data != null) && (iconData.data.length != 0)) {
                try {
                    // The raw bytes are copied into an ARGB_8888 bitmap, which needs width *
                    // height * 4 bytes. copyPixelsFromBuffer throws if the buffer is shorter, and
                    // the catch below handles that.
                    Bitmap bitmap = Bitmap.createBitmap(iconData.width, iconData.height, Bitmap.Config.ARGB_8888);
                    bitmap.copyPixelsFromBuffer(ByteBuffer.wrap(iconData.data));

                    // For example, density 2, targetScale 1 and sizeScale 2 give a ratio of 1.0,
                    // so the bitmap is used unscaled. Density 3 with both scales at 1 gives a
                    // ratio of 3, so the bitmap is enlarged threefold.
                    final float ratio = mDensity * iconData.targetScale / iconData.sizeScale;
                    if (ratio != 1.0f) {
                        Matrix matrix = new Matrix();
                        matrix.postScale(ratio, ratio);
                        bitmap = Bitmap.createBitmap(
                                bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                    }
                    mCursorBitmapArray.put(info.type, bitmap);

                    // Hotspots are scaled by density * targetScale without dividing by sizeScale.
                    // For example, hotspotx 4 with density 2 and targetScale 1.5 gives hotX = 12.
                    final int hotX = Math.round(info.hotspotx * mDensity * iconData.targetScale);
                    final int hotY = Math.round(info.hotspoty * mDensity * iconData.targetScale);
                    mCursorHotspotXArray.put(info.type, hotX);
                    mCursorHotspotYArray.put(info.type, hotY);
                    mRemoteControlView.onCursorChanged(bitmap, hotX, hotY);

                } catch (Exception e) {
                    // Any failure while building or scaling the bitmap is logged, and no cursor
                    // change is shown.
                    PLogger.e(TAG, "Create cursor bitmap error : " + e.getMessage());
                }
            }
        }
    }

    @Override
    public void onClicked(float x, float y) {
        // Clicks ignore the touch x and y and are sent at the tracked cursor position.
        sendMouseEvent(1, 1);
    }

    @Override
    public void onRightClicked(float x, float y) {
        sendMouseEvent(1, 2);
    }

    @Override
    public void onDoubleClicked(float x, float y) {
        // Sent at the tracked position, like a single click, with different type and button codes.
        sendMouseEvent(2, 1);
    }

    @Override
    public void onBegin(float x, float y) {

    }

    @Override
    public void onMove(float x, float y, float dx, float dy, float velocityX, float velocityY) {
        // A zero delta sends nothing and leaves the cursor where it is.
        if (dx == 0 && dy == 0) {
            return;
        }
        calculateCoordinate(dx, dy);
        // The local cursor overlay is moved before the event goes to the remote side.
        mRemoteControlView.onMouseMove(mCursorX, mCursorY);
        sendMouseEvent(4, 0);
    }

    @Override
    public void onDrag(float x, float y, float dx, float dy, float velocityX, float velocityY) {
        // A drag moves the tracked cursor by the delta, like a move, and sends at the new position.
        calculateCoordinate(dx, dy);
        mRemoteControlView.onMouseMove(mCursorX, mCursorY);
        sendMouseEvent(7, 1);
    }

    @Override
    public void onScroll(float x, float y, float dx, float dy, float velocityX, float velocityY) {
        // Scrolling sends the raw deltas through the delta call and leaves the tracked cursor
        // unchanged.
        sendDeltaMouseEvent(this.mNativeHandle, this.mRemoteUserId, 5, 4, dx, dy);
    }

    @Override
    public void onScale(float ratio, float focusX, float focusY, float spanX, float spanY) {
        // After zooming, calculateCoordinate(0, 0) keeps the fractions as they are, since x * w /
        // w = x, and only clamps them. The overlay is then redrawn at that fraction of the
        // rescaled view port.
        mRtcView.setScalingRatioWithFocus(ratio, (int) focusX, (int) focusY);
        mRtcView.redrawFrame();

        calculateCoordinate(0, 0);
        mRemoteControlView.onMouseMove(mCursorX, mCursorY);
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onEnd(float x, float y) {
        // The end of a gesture sends one more event at the current cursor position.
        sendMouseEvent(15, 0);
    }

    /**
     * Resets only local state; the native cancel is a separate call. The cursor fractions are
     * kept.
     */
    private void cancelControl() {
        mControlling = false;
        mCursorBitmapArray.clear();
        mCursorHotspotXArray.clear();
        mCursorHotspotYArray.clear();

        if (mRtcView != null) {
            mRtcView.setRtcTouchListener(null);
            // The view reference is dropped together with its listener, so a later session needs
            // setRemoteScreenView again.
            mRtcView = null;
        }
        mRemoteUserId = -1;
    }

    // Moves the normalized cursor by the given pixel delta, clamped to the view port.
    private void calculateCoordinate(float deltaX, float deltaY) {
        // For example, with width 1000, mCursorX 0.5 and deltaX 600, x becomes 1100 and is clamped
        // to 1000, so mCursorX becomes 1.0. Any negative result is clamped to 0 in the same way.
        final int videoWidth = mRtcView.getViewPortWidth();
        final int videoHeight = mRtcView.getViewPortHeight();

        float x = mCursorX * videoWidth + deltaX;
        float y = mCursorY * videoHeight + deltaY;

        if (x < 0) {
            x = 0;
        } else if (x > videoWidth) {
            x = videoWidth;
        }

        if (y < 0) {
            y = 0;
        } else if (y > videoHeight) {
            y = videoHeight;
        }

        mCursorX = x / videoWidth;
        mCursorY = y / videoHeight;
    }

    private void sendMouseEvent(int type, int actionButton) {
        // Sends the normalized cursor fractions, not pixels, to the current target user.
        sendMouseEvent(this.mNativeHandle, this.mRemoteUserId, type, actionButton, mCursorX, mCursorY);
    }

    /******************** native jni call ******************/
    // To native
    private int setCallback(long nativeHandle, Object callback) { return RemoteControlJni.setCallback(nativeHandle, callback); }
    /**
     * These private wrappers return the raw native int code for the public methods to convert.
     */
    private int requestControl(long nativeHandle, long userId, boolean elevated) { return RemoteControlJni.requestControl(nativeHandle, userId, elevated); }
    private int acceptControl(long nativeHandle, long userId) { return RemoteControlJni.acceptControl(nativeHandle, userId); }
    private int rejectControl(long nativeHandle, long userId) { return RemoteControlJni.rejectControl(nativeHandle, userId); }
    private int setModifierFlags(long nativeHandle, long userId, int flags) { return RemoteControlJni.setModifierFlags(nativeHandle, userId, flags); }
    private int cancelControl(long nativeHandle, long userId) { return RemoteControlJni.cancelControl(nativeHandle, userId); }
    private int sendMouseEvent(long nativeHandle, long userId, int type, int actionButton, float x, float y) { return RemoteControlJni.sendMouseEvent(nativeHandle, userId, type, actionButton, x, y); }
    private int sendDeltaMouseEvent(long nativeHandle, long userId, int type, int actionButton, float deltaX, float deltaY) { return RemoteControlJni.sendDeltaMouseEvent(nativeHandle, userId, type, actionButton, deltaX, deltaY); }
    private int sendKeyboardEvent(long nativeHandle, long userId, int vkCode, int flags) { return RemoteControlJni.sendKeyboardEvent(nativeHandle, userId, vkCode, flags); }
}
