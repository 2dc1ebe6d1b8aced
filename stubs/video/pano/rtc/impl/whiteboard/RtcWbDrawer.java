// Stand-in.
package video.pano.rtc.impl.whiteboard;

import android.content.Context;

import video.pano.meet.api.RtcWbView;
import video.pano.rtc.impl.GestureHandler;

/**
 * Stand-in for the engine's whiteboard drawer: it turns the touches on a whiteboard view into
 * strokes. Here a stroke (begin, moves, end) becomes one path on the current board (or one mark
 * on the annotation), wrapped in the owner's onActionBegin/onActionEnd.
 */
public class RtcWbDrawer {
    public interface Callback {
        void onGestureHandlerAdd(GestureHandler gestureHandler);
        void onGestureHandlerRemove();
        void onActionBegin();
        void onActionEnd();
    }

    private final long nativeHandle;
    private final String id;
    private final Callback callback;
    private GestureHandler handler;
    private StringBuilder stroke;

    public RtcWbDrawer(long nativeHandle, String id, Callback callback) {
        this.nativeHandle = nativeHandle;
        this.id = id;
        this.callback = callback;
    }

    public void start(Context context, RtcWbView view) {
        stop();
        handler = new GestureHandler(context, new GestureHandler.Callback() {
            @Override
            public void onBegin(float x, float y) {
                stroke = new StringBuilder().append(Math.round(x)).append(',').append(Math.round(y));
            }

            @Override
            public void onMove(float x0, float y0, float x, float y, float dx, float dy) {
                if (stroke != null) stroke.append(' ').append(Math.round(x)).append(',').append(Math.round(y));
            }

            @Override
            public void onEnd(float x, float y) {
                if (stroke == null) return;
                callback.onActionBegin();
                if (AnnoNative.exists(nativeHandle, id)) AnnoNative.AnnoDraw(nativeHandle, id, stroke.toString());
                else WBNative.WBDraw(nativeHandle, stroke.toString());
                callback.onActionEnd();
                stroke = null;
            }
        });
        callback.onGestureHandlerAdd(handler);
    }

    public void stop() {
        if (handler == null) return;
        handler = null;
        callback.onGestureHandlerRemove();
    }
}
