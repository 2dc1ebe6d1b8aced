/*
 * Binds one annotation, named by an id, to a native annotation engine and to an RtcWbView on
 * screen. startAnnotation attaches the view and registers a view callback that opens, resizes and
 * closes the native surface as the view changes. It also starts an RtcWbDrawer, whose gesture
 * handler is wired into the view's touch listener. stopAnnotation undoes this in order: drawer,
 * then view callback, then the native stop. Tool, colour, font and content calls go straight to
 * AnnoNative with the handle and id, and native events come back through the callback methods to
 * the stored Callback.
 */
package video.pano.meet.impl.annotation;

import android.view.View;

import video.pano.meet.api.Constants;
import video.pano.meet.api.PanoAnnotation;
import video.pano.meet.api.PanoLabelView;
import video.pano.meet.api.RtcWbView;
import video.pano.rtc.impl.GestureHandler;
import video.pano.rtc.impl.GlobalRef;
import video.pano.rtc.impl.PLogger;
import video.pano.rtc.impl.whiteboard.AnnoNative;
import video.pano.rtc.impl.whiteboard.PanoAnnoCallbackImpl;
import video.pano.rtc.impl.whiteboard.RtcWbDrawer;

/**
 * Implementation of {@link PanoAnnotation}
 *
 */
public class PanoAnnotationImpl implements PanoAnnotation, PanoAnnoCallbackImpl {
    private static final String TAG = "[pano]";
    /**
     * Marks external annotations; setAspectSize, setScalingMode and enableLocalRender return
     * NotSupported for an id without this prefix.
     */
    private static final String kAnnotationIdPrefix = "pano-annotation-ext-";
    private final String mAnnoId;
    private final RtcWbDrawer mWbDrawer;
    /**
     * Whether the drawer should run while a view is attached. It starts true, enableUIResponse
     * changes it, and startAnnotation and stopAnnotation check it.
     */
    private boolean mEnableDrawer;
    /**
     * Handle shared with the manager that created this object; destroy sets it to zero.
     */
    private long mNativeHandle;
    private Callback mAnnoCallback;
    private RtcWbView mWbView;
    private RtcWbView.Callback mViewCallback;
    private PanoLabelView mLabelView;

    PanoAnnotationImpl(long nativeHandle, String annoId) {
        mNativeHandle = nativeHandle;
        mAnnoId = annoId;
        // The drawer adds or removes a gesture handler. These callbacks route the view's touch
        // events into that handler's handleEvent, or clear the listener, but only while a view is
        // attached; the begin and end hooks do nothing.
        mWbDrawer = new RtcWbDrawer(nativeHandle, annoId, new RtcWbDrawer.Callback() {
            @Override
            public void onActionBegin() {

            }

            @Override
            public void onActionEnd() {

            }

            @Override
            public void onGestureHandlerAdd(GestureHandler gestureHandler) {
                if (mWbView != null) {
                    mWbView.setRtcTouchListener((v, event) -> gestureHandler.handleEvent(event));
                }
            }

            @Override
            public void onGestureHandlerRemove() {
                if (mWbView != null) {
                    mWbView.setRtcTouchListener(null);
                }
            }
        });
        mEnableDrawer = true;
        mLabelView = null;
    }

    /**
     * Called by the manager on teardown. It only drops the label view and zeroes the handle; it
     * does not stop the drawer or detach the view.
     */
    void destroy() {
        mLabelView = null;
        mNativeHandle = 0;
    }

    @Override
    public Constants.QResult setCallback(Callback callback) {
        mAnnoCallback = callback;
        // The callback is stored before registering. The native side always receives this object,
        // even when callback is null, and events then find a null callback and are dropped.
        return Constants.QResult.valueOf(AnnoNative.AnnoSetCallback(mNativeHandle, mAnnoId, this));
    }

    @Override
    public Constants.QResult setVisible(boolean visible) {
        RtcWbView wbView = mWbView;
        if (wbView != null) {
            // Hides with INVISIBLE rather than GONE. The method returns OK even when no view is
            // attached.
            wbView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        }
        return Constants.QResult.OK;
    }

    @Override
    public PanoLabelView getAttachedLabelView() {
        return mLabelView;
    }

    @Override
    public Constants.QResult setRoleType(Constants.WBRoleType role) {
        return Constants.QResult.valueOf(AnnoNative.AnnoSetRoleType(mNativeHandle, mAnnoId, role.getValue()));
    }

    @Override
    public Constants.QResult startAnnotation(RtcWbView view) {
        // The callback is kept in mViewCallback so stopAnnotation can remove it. Its methods read
        // getNativeHandle() when they fire, so after destroy they pass zero.
        view.addCallback(mViewCallback = new RtcWbView.Callback() {
            @Override
            public void onViewReady(int width, int height) {
                AnnoNative.AnnoOpen(getNativeHandle(), mAnnoId, view.getHolder().getSurface());
            }

            @Override
            public void onViewSizeChanged(int width, int height) {
                AnnoNative.AnnoUpdateViewSize(getNativeHandle(), mAnnoId, width, height);
            }

            @Override
            public void onViewDestroyed() {
                AnnoNative.AnnoClose(getNativeHandle(), mAnnoId);
            }
        });
        mWbView = view;
        view.setTransparent(true);
        if (mEnableDrawer) {
            mWbDrawer.start(GlobalRef.applicationContext, view);
        }
        // If the surface already exists, it is opened now and the native result is returned;
        // otherwise opening waits for onViewReady and OK is returned.
        if (view.isViewReady()) {
            return Constants.QResult.valueOf(AnnoNative.AnnoOpen(mNativeHandle, mAnnoId, view.getHolder().getSurface()));
        }
        return Constants.QResult.OK;
    }

    @Override
    public Constants.QResult stopAnnotation() {
        // stop drawer first
        if (mEnableDrawer) {
            mWbDrawer.stop();
        }
        // stop view
        RtcWbView wbView = mWbView;
        if (wbView != null) {
            wbView.removeCallback(mViewCallback);
            mViewCallback = null;
            mWbView = null;
        }
        // A zero handle means destroy has run, so the native stop is skipped and OK is returned.
        long nativeHandle = mNativeHandle;
        if (nativeHandle != 0) {
            return Constants.QResult.valueOf(AnnoNative.AnnoStop(nativeHandle, mAnnoId));
        }
        return Constants.QResult.OK;
    }

    @Override
    public Constants.QResult setToolType(Constants.WBToolType toolType) {
        RtcWbView wbView = mWbView;
        if (wbView != null) {
            // The view is set to pass-through exactly when the tool is None; the tool type is sent
            // natively either way.
            wbView.setPassThrough(toolType == Constants.WBToolType.None);
        }
        return Constants.QResult.valueOf(AnnoNative.AnnoSetToolType(mNativeHandle, mAnnoId, toolType.getValue()));
    }

    @Override
    public Constants.QResult setLineWidth(int width) {
        return Constants.QResult.valueOf(AnnoNative.AnnoSetLineWidth(mNativeHandle, mAnnoId, width));
    }

    @Override
    public Constants.QResult setColor(int color) {
        // Unpacks an ARGB int into channels from 0 to 1. For example, 0x80FF0000 gives r=1.0, g=0,
        // b=0 and a=128/255≈0.502. Alpha uses the unsigned shift >>> because a signed shift would
        // turn 0x80 into -128.
        return setColor(((color & 0x00ff0000) >> 16) / 255.0f
                , ((color & 0x0000ff00) >> 8) / 255.0f
                , ((color & 0x000000ff)) / 255.0f
                , (color >>> 24) / 255.0f);
    }

    @Override
    public Constants.QResult setColor(float r, float g, float b, float a) {
        return Constants.QResult.valueOf(AnnoNative.AnnoSetColor(mNativeHandle, mAnnoId, r, g, b, a));
    }

    @Override
    public Constants.QResult setFillType(Constants.WBFillType fillType) {
        return Constants.QResult.valueOf(AnnoNative.AnnoSetFillType(mNativeHandle, mAnnoId, fillType.getValue()));
    }

    @Override
    public Constants.QResult setFillColor(int color) {
        // Uses the same ARGB unpacking as setColor(int), but sends the result as the fill colour.
        return Constants.QResult.valueOf(AnnoNative.AnnoSetFillColor(mNativeHandle, mAnnoId, ((color & 0x00ff0000) >> 16) / 255.0f
                , ((color & 0x0000ff00) >> 8) / 255.0f
                , ((color & 0x000000ff)) / 255.0f
                , (color >>> 24) / 255.0f));
    }

    @Override
    public Constants.QResult setFontStyle(Constants.WBFontStyle fontStyle) {
        return Constants.QResult.valueOf(AnnoNative.AnnoSetFontStyle(mNativeHandle, mAnnoId, fontStyle.getValue()));
    }

    @Override
    public Constants.QResult setFontSize(int size) {
        return Constants.QResult.valueOf(AnnoNative.AnnoSetFontSize(mNativeHandle, mAnnoId, size));
    }

    @Override
    public Constants.QResult clearContents() {
        return Constants.QResult.valueOf(AnnoNative.AnnoClearContents(mNativeHandle, mAnnoId));
    }

    @Override
    public Constants.QResult clearUserContents(long uid) {
        return Constants.QResult.valueOf(AnnoNative.AnnoClearUserContents(mNativeHandle, mAnnoId, uid));
    }

    @Override
    public Constants.QResult undo() {
        return Constants.QResult.valueOf(AnnoNative.AnnoUndo(mNativeHandle, mAnnoId));
    }

    @Override
    public Constants.QResult redo() {
        return Constants.QResult.valueOf(AnnoNative.AnnoRedo(mNativeHandle, mAnnoId));
    }

    @Override
    public Constants.QResult snapshot(String filePath) {
        return Constants.QResult.valueOf(AnnoNative.AnnoSnapshot(mNativeHandle, mAnnoId, filePath));
    }

    @Override
    public Constants.WBToolType getToolType() {
        // Converts the native tool code through WBToolType.valueOf.
        return Constants.WBToolType.valueOf(AnnoNative.AnnoGetToolType(mNativeHandle, mAnnoId));
    }

    @Override
    public Constants.QResult setAspectSize(int width, int height) {
        if (!mAnnoId.startsWith(kAnnotationIdPrefix)) return Constants.QResult.NotSupported;
        return Constants.QResult.valueOf(AnnoNative.AnnoSetAspectSize(mNativeHandle, mAnnoId, width, height));
    }

    @Override
    public Constants.QResult setScalingMode(AnnoScalingMode scaleMode) {
        if (!mAnnoId.startsWith(kAnnotationIdPrefix)) return Constants.QResult.NotSupported;
        return Constants.QResult.valueOf(AnnoNative.AnnoSetScalingMode(mNativeHandle, mAnnoId, scaleMode.getValue()));
    }

    @Override
    public Constants.QResult enableLocalRender(boolean enable) {
        if (!mAnnoId.startsWith(kAnnotationIdPrefix)) return Constants.QResult.NotSupported;
        return Constants.QResult.valueOf(AnnoNative.AnnoEnableLocalRender(mNativeHandle, mAnnoId, enable));
    }

    @Override
    public Constants.QResult enableShowDraws(boolean enable) {
        return Constants.QResult.valueOf(AnnoNative.AnnoEnableShowDraws(mNativeHandle, mAnnoId, enable));
    }

    @Override
    public Constants.QResult enableUIResponse(boolean enable) {
        // The drawer is started or stopped only when the setting changes and a view is attached.
        // The flag is updated in every case, so if enabling happens with no view, the next
        // startAnnotation starts the drawer.
        if (enable && !mEnableDrawer) {
            RtcWbView wbView = mWbView;
            if (wbView != null) {
                mWbDrawer.start(GlobalRef.applicationContext, wbView);
            }
        } else if (!enable && mEnableDrawer) {
            if (mWbView != null) {
                mWbDrawer.stop();
            }
        }
        mEnableDrawer = enable;
        return Constants.QResult.OK;
    }

    @Override
    public Constants.QResult enableCursorPosSync(boolean enable) {
        return Constants.QResult.valueOf(AnnoNative.AnnoEnableCursorPosSync(mNativeHandle, mAnnoId, enable));
    }

    @Override
    public Constants.QResult enableShowRemoteCursor(boolean enable, PanoLabelView labelView) {
        PLogger.i(TAG, "PanoAnnotationImpl.enableShowRemoteCursor " + enable + ", " + labelView + ", " + mAnnoId);
        // Kept for getAttachedLabelView even when showing the remote cursor is disabled; destroy
        // clears it.
        mLabelView = labelView;
        return Constants.QResult.valueOf(AnnoNative.AnnoEnableShowRemoteCursor(mNativeHandle, mAnnoId, enable));
    }

    @Override
    public Constants.QResult setExtAnnoMode(ExternalAnnoMode annoMode) {
        return Constants.QResult.valueOf(AnnoNative.AnnoSetExtMode(mNativeHandle, mAnnoId, annoMode.getValue()));
    }

    @Override
    public void onAnnoRoleChanged(int roleType) {
        Callback annoCallback = mAnnoCallback;
        if (annoCallback != null) {
            annoCallback.onAnnoRoleChanged(ToWBRoleType(roleType));
        }
    }

    @Override
    public void onSnapshotComplete(int result, String savePath) {
        Callback annoCallback = mAnnoCallback;
        if (annoCallback != null) {
            annoCallback.onSnapshotComplete(Constants.QResult.valueOf(result), savePath);
        }
    }

    long getNativeHandle() {
        return mNativeHandle;
    }

    /**
     * Does a linear search over WBRoleType values; a code that matches no constant is reported as
     * Attendee.
     */
    private Constants.WBRoleType ToWBRoleType(int roleType) {
        Constants.WBRoleType result = Constants.WBRoleType.Attendee;
        for (Constants.WBRoleType roleEnum : Constants.WBRoleType.values()) {
            if (roleEnum.getValue() == roleType) {
                result = roleEnum;
                break;
            }
        }
        return result;
    }
}
