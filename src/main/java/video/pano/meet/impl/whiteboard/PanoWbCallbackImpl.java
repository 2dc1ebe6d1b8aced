/*
 * Callback interface through which native whiteboard code reports that a whiteboard with a given
 * id started or stopped.
 */
package video.pano.meet.impl.whiteboard;

public interface PanoWbCallbackImpl {
    void onWhiteboardStarted(String whiteboardId);
    void onWhiteboardStopped(String whiteboardId);
}
