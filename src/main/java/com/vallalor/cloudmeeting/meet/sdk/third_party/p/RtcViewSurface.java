/*
 * Adapts an RTC video view to the SDK's renderer interface. It maps the SDK's scaling enum onto
 * the library's one, and wraps raw NV21 byte arrays into frames for the normal frame path. It also
 * reports lifecycle events to a shared monitor keyed by this view's hashCode: the constructor,
 * init and attach call increase, while release and detach call decrease.
 */
package com.vallalor.cloudmeeting.meet.sdk.third_party.p;

import android.content.Context;
import android.view.View;

import com.vallalor.cloudmeeting.meet.sdk.CtsiLogging;
import com.vallalor.cloudmeeting.meet.sdk.MediaType;
import com.vallalor.cloudmeeting.meet.sdk.RtcViewRenderer;
import com.vallalor.cloudmeeting.meet.sdk.utils.RtcViewMonitor;

import video.pano.NV21Buffer;
import video.pano.RendererCommon;
import video.pano.VideoFrame;
import video.pano.meet.api.IVideoRender;
import video.pano.meet.api.RtcView;

public class RtcViewSurface extends RtcView implements  RtcViewRenderer {



    public   RtcViewSurface(Context context){
        super(context);
        // The constructor registers the view with the monitor before any init or attach call adds
        // further increases under the same key.
        RtcViewMonitor.getInstance().increase(hashCode());
        getViewPortWidth();
        getViewPortHeight();
    }







    @Override
    public void setMirror(boolean mirror) {
        CtsiLogging.d("RtcViewSurface", "real setMirror:" + mirror);
        super.setMirror(mirror);
    }

    @Override
    public void release() {
        super.release();
        // Runs after super.release(), so the renderer is torn down before the holder's Surface is
        // released.
        getHolder().getSurface().release();
        RtcViewMonitor.getInstance().decrease(hashCode());
    }



    @Override
    public void setScalingType(MediaType.ScalingType scalingType) {
         // Starts from SCALE_ASPECT_FIT, so a value that matches no case still yields fit; a null
         // argument throws NullPointerException at the switch.
         IVideoRender.ScalingType type=IVideoRender.ScalingType.SCALE_ASPECT_FIT;
        switch (scalingType){
            case SCALE_ASPECT_FIT:
                type= IVideoRender.ScalingType.SCALE_ASPECT_FIT;
                break;
            case SCALE_ASPECT_BALANCED:
                type= IVideoRender.ScalingType.SCALE_ASPECT_BALANCED;
                break;
            case SCALE_ASPECT_FILL:
                type= IVideoRender.ScalingType.SCALE_ASPECT_FILL;
                break;
            case SCALE_ASPECT_ADJUST:
                type= IVideoRender.ScalingType.SCALE_ASPECT_ADJUST;
                break;
        }
        super.setScalingType(type);
    }

    @Override
    public void onFrame(VideoFrame frame) {

        super.onFrame(frame);

    }

    @Override
    public void onRenderRtcView(byte[] nv21Data, int width, int height) {
        // The null release callback means nothing is told when the buffer is freed; width and
        // height must describe the NV21 byte layout.
        NV21Buffer nv21Buffer=new NV21Buffer(nv21Data,width,height,null);
        // Rotation is 0, and the timestamp is wall-clock milliseconds at wrap time.
        VideoFrame videoFrame=new VideoFrame(nv21Buffer,0, System.currentTimeMillis());
        onFrame(videoFrame);
        // Drops this method's reference once onFrame returns.
        videoFrame.release();
    }


    @Override
    public void init(RendererCommon.RendererEvents rendererEvents) {
        RtcViewMonitor.getInstance().increase(hashCode());
        super.init(rendererEvents);
    }

    @Override
    public RtcViewSurface getView() {
        // Returns itself, so callers add this object directly to a layout.
        return this;
    }



    @Override
    public void clearImage() {
        super.clearImage();
    }



    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        RtcViewMonitor.getInstance().increase(hashCode());
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        RtcViewMonitor.getInstance().decrease(hashCode());
    }

    @Override
    public void setRtcTouchListener(View.OnTouchListener listener) {
        super.setRtcTouchListener(listener);
    }



}
