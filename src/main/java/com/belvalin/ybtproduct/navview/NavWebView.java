package com.belvalin.ybtproduct.navview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * A WebView that reports its scrolling: every scroll (onScrolled), and whether a bar over it
 * should show (scrolling up, or at the top) or hide (scrolling down), and whether the end of the
 * page was reached.
 */
public class NavWebView extends WebView {

    public interface OnScrollListener {
        void onScrolled(int l, int t, int oldl, int oldt);

        void showOrHide(boolean showOrHide, boolean like);
    }

    private OnScrollListener mOnScrollListener;

    public NavWebView(Context context) {
        super(context);
    }

    public NavWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setmOnScrollListener(OnScrollListener listener) {
        this.mOnScrollListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mOnScrollListener == null) {
            return;
        }
        mOnScrollListener.onScrolled(l, t, oldl, oldt);
        boolean atEnd = getContentHeight() * getScale() - (getHeight() + t) <= 1;
        mOnScrollListener.showOrHide(t <= 0 || t < oldt, atEnd);
    }
}
