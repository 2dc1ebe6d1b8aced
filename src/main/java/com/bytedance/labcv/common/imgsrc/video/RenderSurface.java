package com.bytedance.labcv.common.imgsrc.video;

import android.graphics.SurfaceTexture;
import android.opengl.EGL14;
import android.opengl.EGLSurface;
import android.view.Surface;

/** An EGL window surface on a Surface or SurfaceTexture, made in a RenderContext. */
public class RenderSurface {
    protected RenderContext context;
    private EGLSurface eglSurface = EGL14.EGL_NO_SURFACE;

    public RenderSurface(RenderContext context) {
        this.context = context;
    }

    protected void createSurfaceFromTexture(SurfaceTexture texture) {
        createWindowSurface(texture);
    }

    protected void createSurface(Surface surface) {
        createWindowSurface(surface);
    }

    private void createWindowSurface(Object nativeWindow) {
        if (eglSurface != EGL14.EGL_NO_SURFACE) {
            throw new IllegalStateException("surface already created");
        }
        int[] attribs = {EGL14.EGL_NONE};
        eglSurface = EGL14.eglCreateWindowSurface(context.getDisplay(), context.getConfig(), nativeWindow, attribs, 0);
        if (eglSurface == null) {
            throw new RuntimeException("surface was null");
        }
    }

    protected void destroySurface() {
        if (eglSurface != EGL14.EGL_NO_SURFACE) {
            EGL14.eglDestroySurface(context.getDisplay(), eglSurface);
        }
        eglSurface = EGL14.EGL_NO_SURFACE;
    }
}
