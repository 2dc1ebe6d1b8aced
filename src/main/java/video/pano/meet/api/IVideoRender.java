package video.pano.meet.api;

import video.pano.VideoFrame;
import video.pano.VideoSink;

/**
 * Extending VideoSink lets a renderer receive frames directly wherever a VideoSink is accepted.
 */
public interface IVideoRender extends VideoSink {

    /**
     * 视频缩放比例
     */
    enum ScalingType {
        // 让视频填充父布局;不进行缩放和拉伸,完整显示画面
        SCALE_ASPECT_FIT(0),

        // 让视频充满父布局;不进行缩放和拉伸,缩放容器一直保持居中,视频画面直接被裁减
        SCALE_ASPECT_FILL(2),

        // 让视频充满父视图;进行等比拉伸,完整显示画面
        SCALE_ASPECT_BALANCED(1),

        // 让视频填满父视图;视频被剪切或拉伸以填充视图
        SCALE_ASPECT_ADJUST(3);

        /**
         * Declaration order differs from the codes (FILL is 2 and BALANCED is 1), so pass
         * getValue() rather than ordinal().
         */
        private final int value;

        private ScalingType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
    void setScalingType(ScalingType scalingType);

    ScalingType getScalingType();

    /**
     * 视频镜像
     */
    void setMirror(boolean mirror);

    boolean getMirror();

    /**
     * Set how much the anchor point can be dragged.
     * @param movingDistanceX
     *            the x moving distance.
     * @param movingDistanceY
     *            the y moving distance.
     */
    void setMovingDistance(int movingDistanceX, int movingDistanceY);

    /**
     * These have no explicit codes, unlike ScalingType.
     */
    enum ScalingRatio {
        SCALE_RATIO_FIT, SCALE_RATIO_ORIGINAL
    }

    /**
     * Set how the video content is scaled.
     *
     * @param ratio
     *            the scaling ratio.
     */
    void setScalingRatio(ScalingRatio ratio);

    /**
     * Set how the video content is scaled according to the focus point.
     *
     * @param scalingMultiplier
     *            the scalingMultiplier.
     * @param focusX
     *            the x focus point.
     * @param focusY
     *            the y focus point.
     */
    void setScalingRatioWithFocus(float scalingMultiplier, int focusX, int focusY);

    /**
     * Redeclared from VideoSink; every frame delivered to the sink arrives here.
     */
    @Override
    void onFrame(VideoFrame videoFrame);
}
