package video.pano.rtc.impl.whiteboard;

/**
 * Events the engine raises for one annotation.
 */
public interface PanoAnnoCallbackImpl {
    void onAnnoRoleChanged(int roleType);
    void onSnapshotComplete(int result, String savePath);
}
