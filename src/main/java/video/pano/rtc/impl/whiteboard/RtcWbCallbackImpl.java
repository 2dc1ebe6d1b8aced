package video.pano.rtc.impl.whiteboard;

/**
 * Events the engine raises for one whiteboard (the board that was current when it was registered).
 */
public interface RtcWbCallbackImpl {
    void onStatusSynced();
    void onPageNumberChanged(int currentPage, int totalPageCount);
    void onImageStateChanged(String url, int state);
    void onHtmlStateChanged(String docId, String url, int state);
    void onViewScaleChanged(float currentScale);
    void onRoleTypeChanged(int roleType);
    void onContentUpdated();
    void onSnapshotComplete(int code, String path);
    void onMessage(long userid, byte[] data);
    void onAddBackgroundImages(int code, String json);
    void onAddH5File(int code, String json);
    void onDocTranscodeStatus(int code, String docId, int status, int progress);
    void onCreateDoc(int code, String docId);
    void onDeleteDoc(int code, String docId);
    void onSwitchDoc(int code, String docId);
    void onSaveDoc(int code, String docId, String json);
    void onDocThumbnailReady(String docId, String[] wbids);
    void onExternalHtmlMessageReceived(String url, String message);
    void onVisionShareStarted(long userId);
    void onVisionShareStopped(long userId);
    void onUserJoined(long userId, String role);
    void onUserLeft(long userId);
    void onUndoStatusChanged(boolean on);
    void onRedoStatusChanged(boolean on);
    void onDrawEvent(int type);
}
