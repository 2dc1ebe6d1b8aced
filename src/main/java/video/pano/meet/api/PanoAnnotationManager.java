package video.pano.meet.api;

/**
 * 标注管理类.
 */
public interface PanoAnnotationManager {
    /**
     *
     * called when remote user start/stop draw share content
     */
    interface Callback {
        /**
         * Video annotations are keyed by uid and stream id, share annotations by uid only, and
         * external ones by string id.
         */
        default void onVideoAnnotationStart(long uid, int streamId) { }
        default void onVideoAnnotationStop(long uid, int streamId) {}
        default void onShareAnnotationStart(long uid) { }
        default void onShareAnnotationStop(long uid) { }

        default void onExternalAnnotationStart(String id) { }
        default void onExternalAnnotationStop(String id) { }
    }

    Constants.QResult setCallback(Callback callback);

    /**
     * Uses the same (uid, streamId) pair as onVideoAnnotationStart.
     * Constants.kDefaultVideoStreamId (0) names the default stream.
     */
    PanoAnnotation getVideoAnnotation(long uid, int streamId);

    PanoAnnotation getShareAnnotation(long uid);

    /**
     * Get annotation object for ExternalAnnoId
     * Maintaining full-cycle of annotation object from start-call to stop-call
     */
    PanoAnnotation getExternalAnnotation(String externalAnnoId);

    /**
     * Get annotation object using AnnotationId
     * Could use getShareAnnotation, getVideoAnnotation automatically
     */
    PanoAnnotation getAnnotationById(String annoId);
}
