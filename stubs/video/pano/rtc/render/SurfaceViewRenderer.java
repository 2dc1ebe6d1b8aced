// Stand-in for the engine's GL video view.
package video.pano.rtc.render;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

import video.pano.EglBase;
import video.pano.GlRectDrawer;
import video.pano.RendererCommon;
import video.pano.VideoFrame;
import video.pano.VideoSink;

/* Stand-in for the engine's GL video view. It draws nothing: it keeps the frames and sizes it is
 * given, works out the view port the frame would fill, and reports first frame and resolution
 * changes to its RendererEvents. */
public class SurfaceViewRenderer extends SurfaceView implements VideoSink {
    protected RendererCommon.RendererEvents rendererEvents;
    private RendererCommon.ScalingType scalingType = RendererCommon.ScalingType.SCALE_ASPECT_FIT;
    private RendererCommon.ScalingRatio scalingRatio = RendererCommon.ScalingRatio.SCALE_RATIO_NONE;
    private boolean mirror, initialized;
    private float zoom = 1f;
    private int focusX, focusY, offsetX, offsetY;
    private int frameWidth, frameHeight, frameRotation;
    private int viewPortX, viewPortY, viewPortWidth, viewPortHeight;
    private int framesRendered;
    private VideoFrame lastFrame;

    public SurfaceViewRenderer(Context context) { super(context); }

    public SurfaceViewRenderer(Context context, AttributeSet attrs) { super(context, attrs); }

    public void init(EglBase.Context sharedContext, RendererCommon.RendererEvents rendererEvents, int[] configAttributes,
                     GlRectDrawer drawer) {
        this.rendererEvents = rendererEvents;
        initialized = true;
        framesRendered = 0;
    }

    public void release() {
        initialized = false;
        lastFrame = null;
    }

    @Override
    public void onFrame(VideoFrame frame) {
        if (!initialized) return;
        int w = frame.getRotatedWidth(), h = frame.getRotatedHeight();
        boolean changed = w != frameWidth || h != frameHeight || frame.getRotation() != frameRotation;
        frameWidth = w; frameHeight = h; frameRotation = frame.getRotation();
        lastFrame = frame;
        framesRendered++;
        updateViewPort();
        if (rendererEvents != null) {
            if (framesRendered == 1) rendererEvents.onFirstFrameRendered();
            if (changed) rendererEvents.onFrameResolutionChanged(frame.getBuffer().getWidth(), frame.getBuffer().getHeight(), frameRotation);
        }
    }

    private void updateViewPort() {
        int vw = getWidth(), vh = getHeight();
        if (frameWidth == 0 || frameHeight == 0 || vw == 0 || vh == 0) { viewPortWidth = viewPortHeight = 0; return; }
        float scale = Math.min((float) vw / frameWidth, (float) vh / frameHeight);
        if (scalingType == RendererCommon.ScalingType.SCALE_ASPECT_FILL) scale = Math.max((float) vw / frameWidth, (float) vh / frameHeight);
        if (scalingRatio == RendererCommon.ScalingRatio.SCALE_RATIO_ORIGINAL) scale = 1f;
        scale /= zoom;
        viewPortWidth = Math.round(frameWidth * scale);
        viewPortHeight = Math.round(frameHeight * scale);
        viewPortX = (vw - viewPortWidth) / 2;
        viewPortY = (vh - viewPortHeight) / 2;
    }

    public void setScalingType(RendererCommon.ScalingType scalingType) { this.scalingType = scalingType; updateViewPort(); }

    public void setScalingRatio(RendererCommon.ScalingRatio ratio) { scalingRatio = ratio; zoom = 1f; offsetX = offsetY = 0; updateViewPort(); }

    public void setScalingRatioWithFocus(float ratio, int focusX, int focusY) {
        zoom = ratio; this.focusX = focusX; this.focusY = focusY; updateViewPort();
    }

    public void setMovingDistance(int dx, int dy) { offsetX += dx; offsetY += dy; }

    public void setMirror(boolean mirror) { this.mirror = mirror; }

    public boolean isMirror() { return mirror; }

    public void clearImage() { lastFrame = null; }

    public void redrawFrame() { if (lastFrame != null) updateViewPort(); }

    public int getFramesRendered() { return framesRendered; }
    public int getFrameWidth() { return frameWidth; }
    public int getFrameHeight() { return frameHeight; }
    public int getViewPortWidth() { return viewPortWidth; }
    public int getViewPortHeight() { return viewPortHeight; }
    public int getViewPortX() { return viewPortX; }
    public int getViewPortY() { return viewPortY; }
    public int getOffsetX() { return offsetX; }
    public int getOffsetY() { return offsetY; }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateViewPort();
    }
}
