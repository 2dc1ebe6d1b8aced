/*
 * Provides an indicator view that fills its FrameLayout parent and switches between VISIBLE and
 * GONE. AbsWebKit uses it when getCustomIndicator returns null.
 */
package com.vallalor.cloudmeeting.base.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.vallalor.agentweb.BaseIndicatorView;

/**
 * WebView 加载时显示的 indicator
 */
public class CommonIndicator extends BaseIndicatorView {

    public CommonIndicator(Context context) {
        super(context);
    }

    public CommonIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommonIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public FrameLayout.LayoutParams a() {
        // Fills the parent in both directions.
        return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void b() {
        // GONE rather than INVISIBLE, so the hidden indicator takes no layout space; show reverses
        // it.
        setVisibility(View.GONE);
    }

    @Override
    public void show() {
        setVisibility(View.VISIBLE);
    }
}
