package video.pano.rtc.remotecontrol;

import android.content.Context;

import video.pano.rtc.impl.GestureHandler;

/**
 * The gestures used to drive a remote screen: the same taps, moves, drags, scrolls and pinches as
 * on a local view.
 */
public class RemoteControlGestureHandler extends GestureHandler {
    public interface Callback extends GestureHandler.Callback {
    }

    public RemoteControlGestureHandler(Context context, Callback callback) {
        super(context, callback);
    }
}
