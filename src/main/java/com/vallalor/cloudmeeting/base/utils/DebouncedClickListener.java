package com.vallalor.cloudmeeting.base.utils;

import android.view.View;

/**
 * 两次点击间隔不小于 360 毫秒时回调 onSafeClick
 */
public abstract class DebouncedClickListener implements View.OnClickListener {

    private final long CLICK_INTERVAL = 360;
    private long lastClickTime;

    public DebouncedClickListener() {
        // With 0 as the start, the first interval spans the whole epoch, so the first click always
        // reaches onSafeClick.
        lastClickTime = 0;
    }
    public abstract void onSafeClick(View view);
    @Override
    public void onClick(View view) {
        long currentTime = System.currentTimeMillis();
        long lastInterval = currentTime - lastClickTime;
        if (lastInterval >= CLICK_INTERVAL) {
            onSafeClick(view);
        }
        // Updated on every click, so each interval is measured from the previous click, whether or
        // not it fired.
        lastClickTime = currentTime;
    }

}
