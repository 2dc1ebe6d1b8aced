/*
 * Holds, for one capture device, the last applied settings of three local-video effects (a builtin
 * transform, a quad corner transform and an external texture processor) and pushes changes into
 * its CocoCaptureFrameObserver. The builtin and quad transforms exclude each other: enabling one
 * while the other is on returns InvalidArgs. Each transform setter switches the internal filter
 * only when its enable flag changes, sends parameters only when enabling, and then copies the new
 * values into its own fields. The public Dynamic and Transferred flags are read and written by
 * VideoFilterMgrImpl when it carries effects from one device to another.
 */
package video.pano.meet.video;

import video.pano.EglBase;
import video.pano.meet.api.Constants;
import video.pano.meet.api.RtcVideoTextureProcessor;
import video.pano.meet.api.model.BuiltinTransformParams;
import video.pano.meet.api.model.QuadTransformParams;
import video.pano.rtc.impl.PLogger;

public class RtcCaptureObserver {
    private static final String TAG = "RtcCaptureObserver";
    // 本地视频基础功能参数
    public BuiltinTransformParams builtinTransformParams = new BuiltinTransformParams();
    /**
     * True when the builtin transform may be carried to another device; overwritten by each
     * setBuiltinTransform call.
     */
    public boolean builtinTransformDynamic = false;
    /**
     * Set by the manager when the builtin transform was copied between this device and another.
     */
    public boolean builtinTransformTransferred = false;

    // 本地视频拼接功能参数
    public QuadTransformParams quadTransformParams = new QuadTransformParams();
    /**
     * Same meaning as the builtin flags, for the quad transform.
     */
    public boolean quadTransformDynamic = false;
    public boolean quadTransformTransferred = false;

    // 本地视频外部美颜/视频效果功能参数
    public RtcVideoTextureProcessor externalFilter = null;
    public RtcVideoTextureProcessor.Config externalFilterConfig = new RtcVideoTextureProcessor.Config();
    /**
     * Dynamic marks the processor as movable to another device; Transferred is set by the manager
     * after such a move.
     */
    public boolean externalFilterDynamic = false;
    public boolean externalFilterTransferred = false;

    // Java本地视频滤镜实现
    public CocoCaptureFrameObserver cocoCaptureFrameObserver;

    /**
     * Both transforms start disabled, so the first enabling call counts as a change and switches
     * the internal filter on.
     */
    public RtcCaptureObserver(EglBase.Context eglSharedContext) {
        cocoCaptureFrameObserver = new CocoCaptureFrameObserver(eglSharedContext);
        builtinTransformParams.enable = false;
        quadTransformParams.enable = false;
    }

    public Constants.QResult setBuiltinTransform(BuiltinTransformParams params, boolean dynamic) {
        // Example: with the quad transform on, enabling the builtin one returns InvalidArgs with
        // nothing changed; disabling is always allowed.
        if (params.enable && quadTransformParams.enable) {
            PLogger.nw(TAG, "VideoQuadTransform is used already.");
            return Constants.QResult.InvalidArgs;
        }

        // Only an on/off change touches the internal filter, and its new state is the OR of both
        // transforms.
        if (builtinTransformParams.enable != params.enable) {
            // 本地视频滤镜首次启停前, 需要设置本地滤镜的开关状态
            Constants.QResult ret = cocoCaptureFrameObserver.enableInternalFilter(params.enable || quadTransformParams.enable);
            if (ret != Constants.QResult.OK) {
                // 视频滤镜功能设置失败
                return ret;
            }
            // If enableInternalFilter fails above, neither the frame observer nor the stored
            // params change.
            cocoCaptureFrameObserver.setDoBuiltinTransform(params.enable);
        }

        if (params.enable) {
            // 设置整体变化参数
            cocoCaptureFrameObserver.setBuiltinTransformParameters(params.bReset, params.xScaling, params.yScaling, params.xRotation, params.yRotation, params.zRotation, params.xProjection, params.yProjection);
        }

        // Values are copied field by field, so later changes to the caller's object do not alter
        // them; the manager replays these copies on another device.
        builtinTransformParams.enable = params.enable;
        builtinTransformParams.bReset = params.bReset;

        builtinTransformParams.xScaling = params.xScaling;
        builtinTransformParams.yScaling = params.yScaling;

        builtinTransformParams.xRotation = params.xRotation;
        builtinTransformParams.yRotation = params.yRotation;
        builtinTransformParams.zRotation = params.zRotation;

        builtinTransformParams.xProjection = params.xProjection;
        builtinTransformParams.yProjection = params.yProjection;

        // The dynamic flag is stored even when disabling.
        builtinTransformDynamic = dynamic;

        return Constants.QResult.OK;
    }

    public Constants.QResult setQuadTransform(QuadTransformParams params, boolean dynamic) {
        if (builtinTransformParams.enable && params.enable) {
            PLogger.nw(TAG, "PanoOptionBuiltinTransform is used already.");
            return Constants.QResult.InvalidArgs;
        }

        if (quadTransformParams.enable != params.enable) {
            // 本地视频滤镜首次启停前, 需要设置本地滤镜的开关状态
            Constants.QResult ret = cocoCaptureFrameObserver.enableInternalFilter(builtinTransformParams.enable || params.enable);
            if (ret != Constants.QResult.OK) {
                // 视频滤镜功能设置失败
                return ret;
            }
            // The quad transform uses the same transform switch on the frame observer as the
            // builtin one.
            cocoCaptureFrameObserver.setDoBuiltinTransform(params.enable);
        }

        if (params.enable) {
            // 设置四宫格变化参数
            boolean bReset = params.bReset;
            boolean bMirror = params.bMirror;

            // Only the chosen corner gets the deltas; the other three stay 0. Example: TopRight
            // with deltas 0.1 and -0.2 sends 0,0, 0.1,-0.2, 0,0, 0,0.
            float fXTopLeft = 0.0f;
            float fYTopLeft = 0.0f;
            float fXTopRight = 0.0f;
            float fYTopRight = 0.0f;

            float fXBottomLeft = 0.0f;
            float fYBottomLeft = 0.0f;
            float fXBottomRight = 0.0f;
            float fYBottomRight = 0.0f;

            if (params.index.getValue() == Constants.QuadIndex.TopLeft.getValue()) {
                // left top
                fXTopLeft = params.xDeltaAxis;
                fYTopLeft = params.yDeltaAxis;
            } else if (params.index.getValue() == Constants.QuadIndex.TopRight.getValue()) {
                // right top
                fXTopRight = params.xDeltaAxis;
                fYTopRight = params.yDeltaAxis;
            } else if (params.index.getValue() == Constants.QuadIndex.BottomLeft.getValue()) {
                // left bottom
                fXBottomLeft = params.xDeltaAxis;
                fYBottomLeft = params.yDeltaAxis;
            } else if (params.index.getValue() == Constants.QuadIndex.BottomRight.getValue()) {
                // right bottom
                fXBottomRight = params.xDeltaAxis;
                fYBottomRight = params.yDeltaAxis;
            }

            // Ten-argument overload carrying reset, mirror and the four corner offsets.
            cocoCaptureFrameObserver.setBuiltinTransformParameters(bReset, bMirror, fXTopLeft, fYTopLeft, fXTopRight, fYTopRight, fXBottomLeft, fYBottomLeft, fXBottomRight, fYBottomRight);
        }

        quadTransformParams.enable = params.enable;
        quadTransformParams.bReset = params.bReset;
        quadTransformParams.index = params.index;
        quadTransformParams.xDeltaAxis = params.xDeltaAxis;
        quadTransformParams.yDeltaAxis = params.yDeltaAxis;
        quadTransformParams.bMirror = params.bMirror;

        quadTransformDynamic = dynamic;

        return Constants.QResult.OK;
    }

    public Constants.QResult setLocalVideoFilter(RtcVideoTextureProcessor processor, RtcVideoTextureProcessor.Config config, boolean dynamic, boolean evenIfTransferred) {
        // The frame observer is updated only when the processor instance differs by reference;
        // passing the same processor again only refreshes the stored config and dynamic flag.
        if (processor != externalFilter) {
            // 未提供配置时使用默认纹理类型
            Constants.TextureType textureType = config != null ? config.textureType : Constants.TextureType.TextureOES;
            boolean withYuv = config != null && config.withYuv;
            Constants.QResult ret = cocoCaptureFrameObserver.setExternalFilter(processor, textureType, withYuv, evenIfTransferred);
            if (ret != Constants.QResult.OK) {
                PLogger.nw(TAG, "Failed to setLocalVideoFilter. Texture type conflict maybe.");
                return ret;
            }
            // externalFilter changes only after the frame observer accepts the processor, so on
            // failure the previous one stays recorded.
            externalFilter = processor;
        }

        // The config is stored as copied values, not as the caller's object.
        if (config != null) {
            externalFilterConfig.textureType = config.textureType;
            externalFilterConfig.withYuv = config.withYuv;
        } else {
            externalFilterConfig.textureType = Constants.TextureType.TextureOES;
            externalFilterConfig.withYuv = false;
        }

        externalFilterDynamic = dynamic;

        return Constants.QResult.OK;
    }

    public void release() {
        // Releases the frame observer and forgets the processor; the stored transform params are
        // left as they were.
        cocoCaptureFrameObserver.release();
        externalFilter = null;
    }
}
