package video.pano.rtc.impl;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

/**
 * Turns the touches on a video or whiteboard view into taps, moves, drags, two-finger scrolls and
 * pinches. Moves report the step since the last event (dx, dy); a pinch reports the total scale
 * since the view was last reset, kept between 1 and 4, and (onScaleRatio) the step since the last
 * pinch event.
 */
public class GestureHandler {
    public interface Callback {
        default void onClicked(float x, float y) {}
        default void onRightClicked(float x, float y) {}
        default void onDoubleClicked(float x, float y) {}
        default void onDoublePointTouch() {}
        default void onBegin(float x, float y) {}
        default void onMove(float x, float y, float dx, float dy, float velocityX, float velocityY) {}
        default void onDrag(float x, float y, float dx, float dy, float velocityX, float velocityY) {}
        default void onScroll(float x, float y, float dx, float dy, float velocityX, float velocityY) {}
        default void onScale(float scaleFactor, float focusX, float focusY, float spanX, float spanY) {}
        default void onScaleRatio(float ratio) {}
        default void onCancel() {}
        default void onEnd(float x, float y) {}
    }

    private final Callback mCallback;
    private final GestureDetector mGestureDetector;
    private final ScaleGestureDetector mScaleDetector;
    private boolean mLongPressed;
    private float mLastX;
    private float mLastY;
    private boolean mScaling;
    private float mScale = 1f;

    public GestureHandler(Context context, Callback callback) {
        mCallback = callback;
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                mCallback.onClicked(e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                mCallback.onDoubleClicked(e.getX(), e.getY());
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                mLongPressed = true;
                mCallback.onRightClicked(e.getX(), e.getY());
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (mScaling) {
                    return true;
                }
                if (e2.getPointerCount() > 1) {
                    mCallback.onScroll(e2.getX(), e2.getY(), -distanceX, -distanceY, 0, 0);
                } else if (mLongPressed) {
                    mCallback.onDrag(e2.getX(), e2.getY(), -distanceX, -distanceY, 0, 0);
                } else {
                    mCallback.onMove(e2.getX(), e2.getY(), -distanceX, -distanceY, 0, 0);
                }
                return true;
            }
        });
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScaleBegin(ScaleGestureDetector detector) {
                mScaling = true;
                return true;
            }

            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                mScale = Math.max(1f, Math.min(4f, mScale * detector.getScaleFactor()));
                mCallback.onScaleRatio(detector.getScaleFactor());
                mCallback.onScale(mScale, detector.getFocusX(), detector.getFocusY(),
                        detector.getCurrentSpanX(), detector.getCurrentSpanY());
                return true;
            }
        });
    }

    public boolean handleEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLongPressed = false;
                mScaling = false;
                mCallback.onBegin(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_MOVE:
                // The detector stops scrolling once a long press starts, so a drag is reported here.
                if (mLongPressed && !mScaling && event.getPointerCount() == 1) {
                    mCallback.onDrag(event.getX(), event.getY(), event.getX() - mLastX, event.getY() - mLastY, 0, 0);
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                mCallback.onDoublePointTouch();
                break;
            default:
                break;
        }
        mLastX = event.getX();
        mLastY = event.getY();
        mScaleDetector.onTouchEvent(event);
        mGestureDetector.onTouchEvent(event);
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            mCallback.onEnd(event.getX(), event.getY());
        } else if (event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            mCallback.onCancel();
        }
        return true;
    }
}
