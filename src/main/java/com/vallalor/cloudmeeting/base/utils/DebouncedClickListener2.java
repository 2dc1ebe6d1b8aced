/*
 * Click listener that forwards a tap to onSingleClick only when more than 360 ms have passed since
 * the previous tap.
 */
package com.vallalor.cloudmeeting.base.utils;

import android.view.View;

public abstract class DebouncedClickListener2 implements View.OnClickListener {

    // 两次点击按钮之间的点击间隔不能少于360毫秒
    private final long DOUBLE_TIME = 360;
    private long lastClickTime = 0;

    public abstract void onSingleClick(View view);

    @Override
    public void onClick(final View view) {
        long currentTime = System.currentTimeMillis(); // 获取当前毫秒
        if ((currentTime - lastClickTime) > DOUBLE_TIME) { // 校验是否为多次快速点击
            onSingleClick(view); // 如果不是，则回调onSingleClick方法
        }
        // Also updated on suppressed taps, so a steady burst of taps each under 360 ms apart fires
        // only once.
        lastClickTime = currentTime; // 更新最后一次点击时间
    }
}
