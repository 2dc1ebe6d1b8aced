package com.belvalin.ybtproduct.core.ui.view.swipetoload.header;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeRefreshTrigger;
import com.aspsine.swipetoloadlayout.SwipeTrigger;

/**
 * The pull-to-refresh header of the home page. While the user pulls, the title view given by
 * setTitleView (the home toolbar) is hidden so that it does not cover the header; it shows again
 * when the refresh completes or the pull is released without refreshing.
 */
public class TwitterRefreshHeaderView extends FrameLayout implements SwipeRefreshTrigger, SwipeTrigger {

    private View titleView;
    private TextView textView;
    private final int triggerOffset;

    public TwitterRefreshHeaderView(Context context) {
        this(context, null);
    }

    public TwitterRefreshHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        triggerOffset = (int) (64 * context.getResources().getDisplayMetrics().density);
        textView = new TextView(context);
        addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                android.view.Gravity.CENTER));
    }

    public void setTitleView(View titleView) {
        this.titleView = titleView;
    }

    @Override
    public void onRefresh() {
        textView.setText("...");
    }

    @Override
    public void onPrepare() {
        if (titleView != null) {
            titleView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onMove(int y, boolean isComplete, boolean automatic) {
        if (!isComplete) {
            textView.setText(y > triggerOffset ? "\u2191" : "\u2193");
        }
    }

    @Override
    public void onRelease() {
    }

    @Override
    public void onComplete() {
        textView.setText("");
    }

    @Override
    public void onReset() {
        if (titleView != null) {
            titleView.setVisibility(View.VISIBLE);
        }
    }
}
