/*
 * Binds a SurfaceTexture or a Surface to a RenderContext as a render surface, so it can be drawn
 * into, rebound to another context, and released.
 */
package com.bytedance.labcv.common.imgsrc.video;

import android.graphics.SurfaceTexture;
import android.view.Surface;

/**
 * 通过Surface输入视频帧
 *
 */
public class SurfaceInput extends RenderSurface {
    private Surface surface;
    private boolean releaseSurface;

    /**
     * The SurfaceTexture is not kept, so `surface` stays null and a later setInput call throws.
     */
    public SurfaceInput(RenderContext input, SurfaceTexture surface) {
        super(input);
        createSurfaceFromTexture(surface);
    }

    public SurfaceInput(RenderContext input, Surface surface, boolean releaseSurface) {
        super(input);
        createSurface(surface);
        this.surface = surface;
        // releaseSurface decides whether release() also releases the caller's Surface or only
        // drops the reference to it.
        this.releaseSurface = releaseSurface;
    }

    public void setInput(RenderContext input) {
        if (surface == null){
            throw new RuntimeException("not yet implemented for SurfaceTexture");
        }
        // The new context is stored before createSurface runs again on the kept Surface.
        this.context = input;
        createSurface(surface);
    }

    public void release() {
        destroySurface();
        if (surface != null) {
            if (releaseSurface) {
                surface.release();
            }
            surface = null;
        }
    }
}
