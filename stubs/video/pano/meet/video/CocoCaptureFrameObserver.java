// Stand-in for the engine's capture-frame filter (libpanomeet's "coco" filter chain).
package video.pano.meet.video;

import video.pano.EglBase;
import video.pano.meet.api.Constants;
import video.pano.meet.api.RtcVideoTextureProcessor;

/* Stand-in for the engine's capture-frame filter (libpanomeet's "coco" filter chain). It keeps the
 * filter and transform settings it is given; there is no GL pipeline to apply them to here. */
public class CocoCaptureFrameObserver {
    public final EglBase.Context eglContext;
    public boolean internalFilter, doBuiltinTransform, released;
    public RtcVideoTextureProcessor externalFilter;
    public Constants.TextureType textureType;
    private TotalBuiltinTransformParam builtin = new TotalBuiltinTransformParam();
    private TotalQuadTransformParam quad = new TotalQuadTransformParam();

    public CocoCaptureFrameObserver(EglBase.Context eglContext) { this.eglContext = eglContext; }

    public Constants.QResult enableInternalFilter(boolean enable) {
        internalFilter = enable;
        return Constants.QResult.OK;
    }

    public void setDoBuiltinTransform(boolean enable) { doBuiltinTransform = enable; }

    public void setBuiltinTransformParameters(boolean reset, float xs, float ys, float xr, float yr, float zr, float xp, float yp) {
        if (reset) builtin = new TotalBuiltinTransformParam();
        builtin.mXScaling = xs; builtin.mYScaling = ys; builtin.mXRotation = xr; builtin.mYRotation = yr;
        builtin.mZRotation = zr; builtin.mXProject = xp; builtin.mYProject = yp;
    }

    public void setBuiltinTransformParameters(boolean reset, boolean mirror, float xtl, float ytl, float xtr, float ytr,
                                              float xbl, float ybl, float xbr, float ybr) {
        if (reset) quad = new TotalQuadTransformParam();
        quad.mMirror = mirror; quad.mXTopLeft = xtl; quad.mYTopLeft = ytl; quad.mXTopRight = xtr; quad.mYTopRight = ytr;
        quad.mXBottomLeft = xbl; quad.mYBottomLeft = ybl; quad.mXBottomRight = xbr; quad.mYBottomRight = ybr;
    }

    /** One texture type per observer: a second filter with another type is refused. */
    public Constants.QResult setExternalFilter(RtcVideoTextureProcessor processor, Constants.TextureType type, boolean withYuv,
                                               boolean evenIfTransferred) {
        if (processor != null && externalFilter != null && textureType != type) return Constants.QResult.InvalidState;
        externalFilter = processor;
        textureType = processor == null ? null : type;
        return Constants.QResult.OK;
    }

    public TotalBuiltinTransformParam getTotalBuiltinTransformParam() { return builtin; }
    public void setTotalBuiltinTransformParam(TotalBuiltinTransformParam p) { builtin = p; }
    public TotalQuadTransformParam getTotalQuadTransformParam() { return quad; }
    public void setTotalQuadTransformParam(TotalQuadTransformParam p) { quad = p; }

    public void release() { released = true; externalFilter = null; }
}
