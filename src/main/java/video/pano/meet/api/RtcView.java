/*
 * A video view that draws frames through an EGL renderer. It sets the renderer up when attached to
 * a window and releases it when detached, so it can run again after being reattached. Scaling and
 * mirror settings are stored in fields and converted to the renderer's own enum types before they
 * are passed on. Touch events go to a user listener and an internal rtc listener. Each rendered
 * frame is also reported to a RemoteControlView parent, if there is one.
 */
package video.pano.meet.api;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

import video.pano.EglBase;
import video.pano.GlRectDrawer;
import video.pano.RendererCommon;
import video.pano.VideoFrame;
import video.pano.meet.impl.PanoMeetingImpl;
import video.pano.rtc.impl.EglSharedContextHelper;
import video.pano.rtc.render.SurfaceViewRenderer;

public class RtcView extends SurfaceViewRenderer implements IVideoRender {
    private IVideoRender.ScalingType mScaleType = IVideoRender.ScalingType.SCALE_ASPECT_FIT;
    private boolean mMirror = false;
    private boolean mHasInit = false;
    private View.OnTouchListener mUserTouchListener;
    private View.OnTouchListener mRtcTouchListener;

    public RtcView(Context context) {
        super(context);
    }

    public RtcView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Full setup runs once per init/release cycle, and later calls only replace the events
     * callback. An UnsatisfiedLinkError from the setup is swallowed, and the flag is set either
     * way.
     */
    public void init(RendererCommon.RendererEvents rendererEvents) {
        if (!mHasInit) {
            PanoMeetingImpl.initNativeLibs();
            try {
                init(EglSharedContextHelper.getEglSharedContext(), rendererEvents, EglBase.CONFIG_PLAIN, new GlRectDrawer());
            } catch (UnsatisfiedLinkError ignored) {
            }
            // Reapplies the scaling type stored in mScaleType so the value chosen through
            // setScalingType is passed to the renderer after setup.
            setScalingType(mScaleType);
            mHasInit = true;
        } else if (rendererEvents != this.rendererEvents) {
            this.rendererEvents = rendererEvents;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Passes the current events callback back in, so attaching sets the view up only when it
        // is not already set up, such as after a detach released it.
        init(this.rendererEvents);
    }

    @Override
    public void onFrame(VideoFrame videoFrame) {
        super.onFrame(videoFrame);
        ViewParent parent = getParent();
        // Only a RemoteControlView parent is told about frames; other parents get nothing.
        if (parent instanceof RemoteControlView) {
            RemoteControlView remoteControlView = (RemoteControlView) parent;
            remoteControlView.onFrame();
        }
    }

    @Override
    public void setScalingType(IVideoRender.ScalingType scalingType) {
        mScaleType = scalingType;
        RendererCommon.ScalingType rcScalingType;
        // Any value without its own case falls back to aspect fit.
        switch (scalingType) {
            case SCALE_ASPECT_FIT:
            default:
                rcScalingType = RendererCommon.ScalingType.SCALE_ASPECT_FIT;
                break;
            case SCALE_ASPECT_FILL:
                rcScalingType = RendererCommon.ScalingType.SCALE_ASPECT_FILL;
                break;
            case SCALE_ASPECT_BALANCED:
                rcScalingType = RendererCommon.ScalingType.SCALE_ASPECT_BALANCED;
                break;
            case SCALE_ASPECT_ADJUST:
                rcScalingType = RendererCommon.ScalingType.SCALE_ASPECT_ADJUST;
                break;
        }

        super.setScalingType(rcScalingType);
    }

    @Override
    public void setMirror(boolean mirror) {
        mMirror = mirror;
        super.setMirror(mirror);
    }

    @Override
    public void setScalingRatioWithFocus(float ratio, int focusX, int focusY) {
        // A zero ratio is ignored because the renderer receives its reciprocal; for example, a
        // ratio of 2.0 is passed down as 0.5.
        if (ratio == 0f) {
            return;
        }
        super.setScalingRatioWithFocus(1.0f / ratio, focusX, focusY);
    }

    @Override
    public void setScalingRatio(IVideoRender.ScalingRatio scalingRatio) {
        RendererCommon.ScalingRatio rcScalingRatio;
        // Any value other than FIT or ORIGINAL maps to SCALE_RATIO_NONE.
        switch (scalingRatio) {
            case SCALE_RATIO_FIT:
                rcScalingRatio = RendererCommon.ScalingRatio.SCALE_RATIO_FIT;
                break;
            case SCALE_RATIO_ORIGINAL:
                rcScalingRatio = RendererCommon.ScalingRatio.SCALE_RATIO_ORIGINAL;
                break;
            default:
                rcScalingRatio = RendererCommon.ScalingRatio.SCALE_RATIO_NONE;
        }
        super.setScalingRatio(rcScalingRatio);
    }

    @Override
    public void setMovingDistance(int deltaX, int deltaY) {
        // A move of zero on both axes is dropped before it reaches the renderer.
        if (deltaX == 0 && deltaY == 0) {
            return;
        }
        super.setMovingDistance(deltaX, deltaY);
    }

    @Override
    public IVideoRender.ScalingType getScalingType() {
        return mScaleType;
    }

    @Override
    public boolean getMirror() {
        return mMirror;
    }

    @Override
    public void release() {
        super.release();
        // Clearing the flag lets the next init, for example on reattach, build the renderer again.
        mHasInit = false;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        release();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The user listener runs first, then the base view's own handling, then the rtc listener.
        // The rtc listener runs even if the user listener consumed the event. The base result is
        // not used, and true is returned if either listener returns true.
        boolean handle = mUserTouchListener != null && mUserTouchListener.onTouch(this, event);
        super.onTouchEvent(event);
        handle = (mRtcTouchListener != null && mRtcTouchListener.onTouch(this, event)) || handle;
        return handle;
    }

    @Override
    public void setOnTouchListener(View.OnTouchListener l) {
        // Only stores the listener for onTouchEvent to call; it is not registered through the base
        // View method.
        mUserTouchListener = l;
    }

    public void setRtcTouchListener(View.OnTouchListener l) {
        mRtcTouchListener = l;
    }
}
