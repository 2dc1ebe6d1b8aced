package video.pano.rtc.impl.whiteboard;

/**
 * Annotation sessions started and stopped by users of the meeting.
 */
public interface PanoAnnoMgrCallbackImpl {
    void onVideoAnnotationStart(long uid, int streamType);
    void onVideoAnnotationStop(long uid, int streamType);
    void onShareAnnotationStart(long sourceId);
    void onShareAnnotationStop(long sourceId);
    void onExternalAnnotationStart(String annoId);
    void onExternalAnnotationStop(String annoId);
}
