/*
 * Renderer contract built around an RtcViewSurface. Frames arrive either as raw image bytes with a
 * width and height, or as VideoFrame objects.
 */
package com.vallalor.cloudmeeting.meet.sdk;

import android.view.View;

import com.vallalor.cloudmeeting.meet.sdk.third_party.p.RtcViewSurface;

import video.pano.VideoFrame;

public interface RtcViewRenderer
{
    public RtcViewSurface getView();
    public void onRenderRtcView(final byte[] image, final int width, final int height);

    public void onFrame(VideoFrame frame);

    /**
     * Two separate touch setters exist, this one and setOnTouchListener, and clearImage and
     * release are declared as distinct calls.
     */
    public void setRtcTouchListener(View.OnTouchListener touchListener);

    public void clearImage();

    public void release();

    public void setZOrderMediaOverlay(boolean isMediaOverlay);
    public void setOnTouchListener(View.OnTouchListener touchListener);
    public void setScalingType(MediaType.ScalingType scalingType);
    public void setMirror(boolean mirror);
}
