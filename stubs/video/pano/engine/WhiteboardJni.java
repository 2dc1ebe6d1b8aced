// Stand-in for the native half of video.pano.meet.impl.whiteboard.PanoWhiteboardImpl in the RTC engine library (libpanomeet).
package video.pano.engine;

import video.pano.meet.impl.whiteboard.PanoWbCallbackImpl;
import video.pano.rtc.impl.whiteboard.WBNative;

/** Stand-in for the native half of video.pano.meet.impl.whiteboard.PanoWhiteboardImpl in the RTC engine library (libpanomeet). */
public final class WhiteboardJni {
    public static int WBSetCallback(long nativeHandle, PanoWbCallbackImpl callback) { WBNative.service(nativeHandle).callback = callback; return 0; }

    public static int WBSwitchWhiteboard(long nativeHandle, String whiteboardId) {
        if (whiteboardId == null || whiteboardId.isEmpty()) return PanoEngine.INVALID_ARGS;
        return WBNative.WBSwitch(nativeHandle, whiteboardId);
    }
}
