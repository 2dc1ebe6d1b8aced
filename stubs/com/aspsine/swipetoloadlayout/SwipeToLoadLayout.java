// Stand-in for SwipeToLoadLayout (com.github.Aspsine:SwipeToLoadLayout, served only by JitPack):
// a vertical layout holding a refresh header (id swipe_refresh_header) above the content
// (id swipe_target). Pulling the content down from its top past the header's height, or
// setRefreshing(true), starts a refresh: the header's triggers run and the listener is called.
package com.aspsine.swipetoloadlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

public class SwipeToLoadLayout extends LinearLayout {

    private OnRefreshListener refreshListener;
    private boolean refreshEnabled = true;
    private boolean loadMoreEnabled = true;
    private boolean refreshing = false;
    private float downY = -1;
    private final int triggerOffset;

    public SwipeToLoadLayout(Context context) {
        this(context, null);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        triggerOffset = (int) (64 * context.getResources().getDisplayMetrics().density);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.refreshListener = listener;
    }

    public void setRefreshEnabled(boolean enable) {
        this.refreshEnabled = enable;
    }

    public boolean isRefreshEnabled() {
        return refreshEnabled;
    }

    public void setLoadMoreEnabled(boolean enable) {
        this.loadMoreEnabled = enable;
    }

    public boolean isLoadMoreEnabled() {
        return loadMoreEnabled;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    private View header() {
        for (int i = 0; i < getChildCount(); i++) {
            View v = getChildAt(i);
            if (v instanceof SwipeTrigger) {
                return v;
            }
        }
        return null;
    }

    private View target() {
        for (int i = 0; i < getChildCount(); i++) {
            View v = getChildAt(i);
            if (!(v instanceof SwipeTrigger)) {
                return v;
            }
        }
        return null;
    }

    public void setRefreshing(boolean refreshing) {
        if (!refreshEnabled || this.refreshing == refreshing) {
            return;
        }
        this.refreshing = refreshing;
        View header = header();
        if (refreshing) {
            if (header instanceof SwipeTrigger) {
                ((SwipeTrigger) header).onPrepare();
                ((SwipeTrigger) header).onRelease();
            }
            if (header instanceof SwipeRefreshTrigger) {
                ((SwipeRefreshTrigger) header).onRefresh();
            }
            if (refreshListener != null) {
                refreshListener.onRefresh();
            }
        } else if (header instanceof SwipeTrigger) {
            ((SwipeTrigger) header).onComplete();
            ((SwipeTrigger) header).onReset();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View target = target();
        if (!refreshEnabled || refreshing || target == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return false;
            case MotionEvent.ACTION_MOVE:
                return downY >= 0 && ev.getY() - downY > 0 && !target.canScrollVertically(-1);
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                View header = header();
                if (header instanceof SwipeTrigger && downY >= 0) {
                    ((SwipeTrigger) header).onMove((int) (ev.getY() - downY), false, false);
                }
                return true;
            case MotionEvent.ACTION_UP:
                boolean pulled = downY >= 0 && ev.getY() - downY > triggerOffset;
                downY = -1;
                if (pulled) {
                    setRefreshing(true);
                }
                return true;
            default:
                downY = -1;
                return true;
        }
    }
}
