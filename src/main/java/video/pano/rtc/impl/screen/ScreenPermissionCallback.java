package video.pano.rtc.impl.screen;

/**
 * The user's answer to the screen-capture permission request.
 */
public interface ScreenPermissionCallback {
    void onScreenPermissionRequest(boolean granted);
}
