package video.pano.meet.api;

import android.content.Context;
import android.graphics.PixelFormat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The surface a whiteboard or an annotation is drawn on. It tells its callbacks when the surface is
 * ready, resized and destroyed, and hands touches to the drawer's listener unless it passes them
 * through to the views below.
 */
public class RtcWbView extends SurfaceView implements SurfaceHolder.Callback {
    public interface Callback {
        void onViewReady(int width, int height);

        void onViewSizeChanged(int width, int height);

        void onViewDestroyed();
    }

    private final List<Callback> mCallbacks = new ArrayList<>();
    private boolean mViewReady;
    private boolean mPassThrough;
    private boolean mTransparent;
    private View.OnTouchListener mRtcTouchListener;

    public RtcWbView(Context context) {
        this(context, null);
    }

    public RtcWbView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this);
    }

    public synchronized void addCallback(Callback callback) {
        if (callback != null && !mCallbacks.contains(callback)) {
            mCallbacks.add(callback);
        }
    }

    public synchronized void removeCallback(Callback callback) {
        mCallbacks.remove(callback);
    }

    private synchronized Callback[] callbacks() {
        return mCallbacks.toArray(new Callback[0]);
    }

    public boolean isViewReady() {
        return mViewReady;
    }

    /** While passing through, touches go to the views below instead of the drawer. */
    public void setPassThrough(boolean passThrough) {
        mPassThrough = passThrough;
    }

    public void setTransparent(boolean transparent) {
        mTransparent = transparent;
        setZOrderMediaOverlay(transparent);
        getHolder().setFormat(transparent ? PixelFormat.TRANSLUCENT : PixelFormat.OPAQUE);
    }

    public boolean isTransparent() {
        return mTransparent;
    }

    public void setRtcTouchListener(View.OnTouchListener listener) {
        mRtcTouchListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mPassThrough) {
            return false;
        }
        if (mRtcTouchListener != null && mRtcTouchListener.onTouch(this, event)) {
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        boolean wasReady = mViewReady;
        mViewReady = true;
        for (Callback callback : callbacks()) {
            if (wasReady) {
                callback.onViewSizeChanged(width, height);
            } else {
                callback.onViewReady(width, height);
            }
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        mViewReady = false;
        for (Callback callback : callbacks()) {
            callback.onViewDestroyed();
        }
    }
}
