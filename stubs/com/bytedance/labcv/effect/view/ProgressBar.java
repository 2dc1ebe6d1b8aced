// Stand-in for the ByteDance effect demo library's intensity bar (com.bytedance.labcv.effect.view,
// obfuscated listeners c and b_2): a horizontal bar from 0 to 1 (or -1 to 1 when negative values are
// allowed). Dragging reports each change through c.b and the final value on release through c.a.
package com.bytedance.labcv.effect.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class ProgressBar extends View {
    /** Progress listener: a on release (end), b on every change. */
    public interface c {
        void a(ProgressBar bar, float progress, boolean fromUser);

        void b(ProgressBar bar, float progress, boolean fromUser);
    }

    /** Sees every touch event the bar dispatches. */
    public interface b_2 {
        void a(MotionEvent event);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float progress;
    private boolean negativeable;
    private c progressListener;
    private b_2 dispatchTouchListener;

    public ProgressBar(Context context) {
        this(context, null);
    }

    public ProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setProgress(float progress) {
        this.progress = clamp(progress);
        invalidate();
    }

    public void setNegativeable(boolean negativeable) {
        this.negativeable = negativeable;
        setProgress(progress);
    }

    public void setOnProgressChangedListener(c listener) {
        progressListener = listener;
    }

    public void setOnDispatchTouchListener(b_2 listener) {
        dispatchTouchListener = listener;
    }

    private float clamp(float p) {
        float min = negativeable ? -1f : 0f;
        return Math.max(min, Math.min(1f, p));
    }

    private float progressAt(float x) {
        int w = getWidth() - getPaddingLeft() - getPaddingRight();
        if (w <= 0) {
            return progress;
        }
        float f = (x - getPaddingLeft()) / w;
        return clamp(negativeable ? f * 2f - 1f : f);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (dispatchTouchListener != null) {
            dispatchTouchListener.a(event);
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                progress = progressAt(event.getX());
                invalidate();
                if (progressListener != null) {
                    progressListener.b(this, progress, true);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                progress = progressAt(event.getX());
                invalidate();
                if (progressListener != null) {
                    progressListener.a(this, progress, true);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cy = getHeight() / 2f;
        float left = getPaddingLeft();
        float right = getWidth() - getPaddingRight();
        paint.setStrokeWidth(6f);
        paint.setColor(0xFFDDDDDD);
        canvas.drawLine(left, cy, right, cy, paint);
        float f = negativeable ? (progress + 1f) / 2f : progress;
        float x = left + (right - left) * f;
        paint.setColor(0xFF1E6FFF);
        canvas.drawLine(negativeable ? (left + right) / 2f : left, cy, x, cy, paint);
        canvas.drawCircle(x, cy, 12f, paint);
    }
}
