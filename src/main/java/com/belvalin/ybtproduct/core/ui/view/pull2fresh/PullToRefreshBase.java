package com.belvalin.ybtproduct.core.ui.view.pull2fresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A view (getRefreshableView) that refreshes when pulled: pulling it down from its top
 * (PULL_FROM_START) or up from its bottom (PULL_FROM_END) past a threshold calls the listener;
 * the owner calls onRefreshComplete when the new data is in.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH
    }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    private final T refreshableView;
    private Mode mode = Mode.PULL_FROM_START;
    private boolean scrollingWhileRefreshing = false;
    private boolean refreshing = false;
    private OnRefreshListener<T> onRefreshListener;
    private float downY = -1;
    private final int threshold;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        threshold = (int) (64 * context.getResources().getDisplayMetrics().density);
        refreshableView = createRefreshableView(context, attrs);
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    public T getRefreshableView() {
        return refreshableView;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public Mode getMode() {
        return mode;
    }

    public void setScrollingWhileRefreshingEnabled(boolean enabled) {
        this.scrollingWhileRefreshing = enabled;
    }

    public void setOnRefreshListener(OnRefreshListener<T> listener) {
        this.onRefreshListener = listener;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    /** Starts a refresh as a pull would. */
    public void setRefreshing() {
        if (refreshing) {
            return;
        }
        refreshing = true;
        if (onRefreshListener != null) {
            onRefreshListener.onRefresh(this);
        }
    }

    public void onRefreshComplete() {
        refreshing = false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mode == Mode.DISABLED || (refreshing && !scrollingWhileRefreshing)) {
            return refreshing;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            return false;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && downY >= 0) {
            float dy = ev.getY() - downY;
            boolean fromStart = dy > 0 && !refreshableView.canScrollVertically(-1)
                    && (mode == Mode.PULL_FROM_START || mode == Mode.BOTH);
            boolean fromEnd = dy < 0 && !refreshableView.canScrollVertically(1)
                    && (mode == Mode.PULL_FROM_END || mode == Mode.BOTH);
            return fromStart || fromEnd;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_UP:
                float upDy = ev.getY() - downY;
                boolean pulled = downY >= 0
                        && ((upDy > threshold && (mode == Mode.PULL_FROM_START || mode == Mode.BOTH))
                        || (upDy < -threshold && (mode == Mode.PULL_FROM_END || mode == Mode.BOTH)));
                downY = -1;
                if (pulled) {
                    setRefreshing();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                downY = -1;
                return true;
            default:
                return true;
        }
    }
}
