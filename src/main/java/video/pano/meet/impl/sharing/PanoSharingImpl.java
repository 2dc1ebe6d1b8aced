/*
 * Connects the screen-sharing API to the native engine through SharingJni, using the native handle
 * given at construction. Each remote user's screen is shown through a ProxyVideoRender held in
 * mRemoteScreenRenders. Either setRemoteScreenRender or subscribe creates that proxy, whichever
 * runs first, and the real view can be attached to it later. Touch gestures (double tap, drag,
 * pinch) are bound to an RtcView target at subscribe time, or later when the view arrives if none
 * was attached yet. start only launches a permission activity; its answer returns through
 * onScreenPermissionRequest, which then calls native start, and native int codes are turned into
 * QResult before reaching the app callback.
 */
package video.pano.meet.impl.sharing;

import video.pano.engine.SharingJni;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.util.LongSparseArray;
import android.view.ViewParent;

import video.pano.VideoSink;
import video.pano.meet.api.Constants.QResult;
import video.pano.meet.api.IVideoRender;
import video.pano.meet.api.PanoSharing;
import video.pano.meet.api.RemoteControlView;
import video.pano.meet.api.RtcView;
import video.pano.meet.impl.PanoMeetingImpl;
import video.pano.meet.impl.video.ProxyVideoRender;
import video.pano.meet.impl.video.VideoStreamMgrImpl;
import video.pano.rtc.base.thread.ThreadUtils;
import video.pano.rtc.impl.GestureHandler;
import video.pano.rtc.impl.GlobalRef;
import video.pano.rtc.impl.PLogger;
import video.pano.rtc.impl.screen.PanoScreenCaptureAssistantActivity;
import video.pano.rtc.impl.screen.ScreenPermissionCallback;

public class PanoSharingImpl implements PanoSharing, PanoSharingCallback,
                                        ScreenPermissionCallback {

    private static final String TAG = "[pano]";
    private final long mNativeHandle;
    /**
     * Stays null until setCallback runs; while it is null, every forwarded event is dropped.
     */
    private PanoSharing.Callback mCallback;
    private PanoMeetingImpl mMeetingImpl;
    /**
     * Maps a user id to its proxy render. The proxy is the sink handed to native subscribe, so
     * setRemoteScreenRender swaps views by changing the proxy target, without a native call.
     */
    private final LongSparseArray<ProxyVideoRender> mRemoteScreenRenders = new LongSparseArray<ProxyVideoRender>();
    /**
     * Scaling mode toggled by double tap. It is one field shared by every bound view, so a double
     * tap on one screen flips the state that the next double tap on any screen starts from.
     */
    private IVideoRender.ScalingRatio mPredefinedRatio = IVideoRender.ScalingRatio.SCALE_RATIO_FIT;

    public PanoSharingImpl(PanoMeetingImpl meetingImpl, long nativeHandle) {
        mMeetingImpl = meetingImpl;
        mNativeHandle = nativeHandle;
        // Registers this object for native events during construction. Events that arrive before
        // the app calls setCallback are dropped by the null checks below.
        setCallback(mNativeHandle, this);
    }

    @Override
    public QResult setCallback(Callback cb) {
        // Stored on the Java side only, because native registration already happened in the
        // constructor. Passing null just stops forwarding.
        mCallback = cb;
        return QResult.OK;
    }

    @Override
    public QResult setRemoteScreenRender(long userId, IVideoRender render) {
        PLogger.i(TAG, "PanoSharing.setRemoteScreenRender, userId="+userId+", render=" + render);
        this.targetRemoteProxyRender(userId, render);
        return QResult.OK;
    }

    @Override
    public QResult subscribe(long userId) {
        // Reuses the proxy made by an earlier setRemoteScreenRender, or creates an empty one so
        // native has a sink before any view exists.
        ProxyVideoRender render = this.getRemoteProxyRender(userId);
        if (render==null)  {
            render = VideoStreamMgrImpl.createProxyRender();
            this.mRemoteScreenRenders.put(userId, render);
        }
        // Only logs a warning; the subscribe still proceeds on the calling thread.
        if (!ThreadUtils.runningOnUiThread()) {
            PLogger.w(TAG, "PanoSharing.subscribe, not on main thread, userId=" + userId);
        }
        // Native receives the proxy, not the view, so later target changes take effect without
        // another subscribe.
        final int ret = subscribe(mNativeHandle, userId, render);

        QResult result = QResult.valueOf(ret);
        // Gestures are bound only on success. If no view is attached yet, the proxy records that
        // need, and targetRemoteProxyRender binds the gestures once a view is set.
        if (result == QResult.OK) {
            VideoSink target = render.getTarget();
            if (target == null) {
                render.setNeedBindTouchListener(true);
            } else {
                bindTouchListener(target);
            }
        }
        return result;
    }

    /**
     * Does nothing unless the target is an RtcView; other sinks and null are ignored.
     */
    private void bindTouchListener(VideoSink target) {
        if (target instanceof RtcView) {
            RtcView view = (RtcView) target;
            GestureHandler handler = new GestureHandler(GlobalRef.applicationContext,
                    new GestureHandler.Callback() {
                @Override
                public void onDoubleClicked(float x, float y) {
                    // Toggles between two modes: FIT becomes ORIGINAL, and the next double tap
                    // turns it back to FIT.
                    if (mPredefinedRatio == IVideoRender.ScalingRatio.SCALE_RATIO_FIT) {
                        mPredefinedRatio = IVideoRender.ScalingRatio.SCALE_RATIO_ORIGINAL;
                    } else {
                        mPredefinedRatio = IVideoRender.ScalingRatio.SCALE_RATIO_FIT;
                    }
                    view.setScalingRatio(mPredefinedRatio);
                    view.redrawFrame();
                }
                @Override
                public void onMove(float originalX, float originalY, float originalMovingX, float originalMovingY,
                                   float dx, float dy) {
                    // Passes the originalMoving coordinates, truncated to int, rather than the
                    // per-event dx/dy.
                    view.setMovingDistance((int) originalMovingX, (int) originalMovingY);
                    view.redrawFrame();
                }
                @Override
                public void onScale(float scaleFactor, float originalFocusX, float originalFocusY,
                                         float scaleFocusX, float scaleFocusY) {
                    // Zooms around the gesture focus point. Each handler redraws right after
                    // changing the view, so the change shows at once.
                    view.setScalingRatioWithFocus(scaleFactor, (int) originalFocusX, (int) originalFocusY);
                    view.redrawFrame();
                }
            });

            // Replaces any earlier touch listener on this view. unsubscribe and
            // targetRemoteProxyRender reset it to null.
            view.setRtcTouchListener((v, e) -> handler.handleEvent(e));

            // If the view is nested directly inside a RemoteControlView, that container is handed
            // to the meeting.
            ViewParent parent = view.getParent();
            if (parent instanceof RemoteControlView) {
                mMeetingImpl.setRemoteScreenView((RemoteControlView)parent);
            }
        }
    }

    @Override
    public QResult unsubscribe(long userId) {
        // Native unsubscribe runs first. Local cleanup then happens whatever native returned, and
        // the native code is what the caller gets back.
        final int ret = unsubscribe(mNativeHandle, userId);
        ProxyVideoRender render = getRemoteProxyRender(userId);
        if (render != null) {
            VideoSink target = render.getTarget();
            // Removes the gesture listener so the view stops reacting once the stream ends.
            if (target instanceof RtcView) {
                RtcView view = (RtcView) target;
                view.setRtcTouchListener(null);
            }
            removeRemoteProxyRender(userId);
        }
        return QResult.valueOf(ret);
    }

    @Override
    public QResult setOptimization(boolean disableContentSharing) {
        return QResult.valueOf(setOptimization(mNativeHandle, disableContentSharing));
    }

    @Override
    public QResult start() {
        // Stores this object in a static field of the assistant activity so the permission result
        // comes back here. A later start from another instance overwrites it.
        PanoScreenCaptureAssistantActivity.mScreenPermissionCallback = this;
        Intent intent = new Intent(GlobalRef.applicationContext, PanoScreenCaptureAssistantActivity.class);
        // Required because the activity is launched from the application context rather than from
        // an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            GlobalRef.applicationContext.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // OK only means the permission screen was launched. The start outcome reaches the app
            // later through onSharingStartResult.
            return QResult.Fatal;
        }
        return QResult.OK;
    }

    @Override
    public QResult stop() {
        return QResult.valueOf(stop(mNativeHandle));
    }

    /**
     * Callback from ScreenPermissionCallback
     */
    @Override
    public void onScreenPermissionRequest(boolean granted) {
        // On grant, native start is called and its return code is ignored here. On denial,
        // AuthFailed goes straight to the app without calling native.
        if (granted) {
            start(mNativeHandle);
        } else if (mCallback != null){
            mCallback.onSharingStartResult(QResult.AuthFailed);
        }
    }

    /**
     * Native callback
     */
    @Override
    public void onSharingStartResult(int result) {
        if (mCallback != null) {
            mCallback.onSharingStartResult(QResult.valueOf(result));
        }
    }

    /**
     * Native callback
     */
    @Override
    public void onSharingSubscribeResult(long owner, int result) {
        if (mCallback != null) {
            mCallback.onSharingSubscribeResult(owner, QResult.valueOf(result));
        }
    }

    @Override
    public void onUserSharingStateChanged(UserSharingState[] sharings) {
        // The state array is forwarded unchanged; unlike the other events, there is no code
        // conversion.
        if (mCallback != null) {
            mCallback.onUserSharingStateChanged(sharings);
        }
    }

    /**
     * Native callback
     */
    @Override
    public void onFirstSharingDataReceived(long owner) {
        if (mCallback != null) {
            mCallback.onFirstSharingDataReceived(owner);
        }
    }

    /**
     * Native callback
     */
    @Override
    public void onFirstSharingFrameRendered(long owner) {
        if (mCallback != null) {
            mCallback.onFirstSharingFrameRendered(owner);
        }
    }

    public ProxyVideoRender getRemoteProxyRender(long userId) {
        return mRemoteScreenRenders.get(userId);
    }

    /**
     * Detaches the view and the snapshot callback before dropping the entry. An unknown id does
     * nothing.
     */
    void removeRemoteProxyRender(long userId) {
        ProxyVideoRender render = mRemoteScreenRenders.get(userId);
        if (render != null) {
            render.setTarget(null);
            render.setSnapShotCallback(null);
            mRemoteScreenRenders.remove(userId);
        }
    }

    /**
     * Same cleanup for every user. Entries are only read inside the loop, and clear runs
     * afterwards, so nothing is removed while iterating.
     */
    void removeAllRemoteProxyRenders() {
        final int count = mRemoteScreenRenders.size();
        for (int i=0; i<count; i++) {
            ProxyVideoRender render = mRemoteScreenRenders.valueAt(i);
            render.setTarget(null);
            render.setSnapShotCallback(null);
        }
        mRemoteScreenRenders.clear();
    }

    /**
     * Creates or reuses the user's proxy and points it at the new render. The old RtcView target's
     * gesture listener is cleared first.
     */
    private void targetRemoteProxyRender(long userId, IVideoRender render) {
        ProxyVideoRender proxyRender = getRemoteProxyRender(userId);
        if (proxyRender == null) {
            proxyRender = VideoStreamMgrImpl.createProxyRender();
            mRemoteScreenRenders.put(userId, proxyRender);
        } else {
            /* release old render */
            VideoSink target = proxyRender.getTarget();
            if (target instanceof RtcView) {
                ((RtcView) target).setRtcTouchListener(null);
            }
        }
        // A null render detaches the view, but the proxy stays in the map and stays subscribed.
        if (render != null) {
            render.setScalingType(IVideoRender.ScalingType.SCALE_ASPECT_ADJUST);
        }
        proxyRender.setTarget(render);
        // The proxy and the real render both get SCALE_ASPECT_ADJUST, so the mode is the same
        // whichever one applies it.
        proxyRender.setScalingType(IVideoRender.ScalingType.SCALE_ASPECT_ADJUST);

        // Covers the case where subscribe succeeded before a view existed. bindTouchListener
        // ignores null and non-RtcView renders.
        if (proxyRender.needBindTouchListener()) {
            bindTouchListener(render);
        }
    }

    /**
     * Thin JNI wrappers. Each returns a raw native code that the public methods turn into QResult.
     */
    private int setCallback(long nativeHandle, PanoSharingCallback cb) { return SharingJni.setCallback(nativeHandle, cb); }
    private int subscribe(long nativeHandle, long userId, IVideoRender render) { return SharingJni.subscribe(nativeHandle, userId, render); }
    private int unsubscribe(long nativeHandle, long userId) { return SharingJni.unsubscribe(nativeHandle, userId); }
    private int setOptimization(long nativeHandle, boolean disableContentSharing) { return SharingJni.setOptimization(nativeHandle, disableContentSharing); }
    private int start(long nativeHandle) { return SharingJni.start(nativeHandle); }
    private int stop(long nativeHandle) { return SharingJni.stop(nativeHandle); }
}
