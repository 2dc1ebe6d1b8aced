/*
 * Detects the soft keyboard by comparing the height of the window's visible display frame across
 * global layouts of the Activity's decor view. The layout listener is added when the decor view
 * attaches to a window and removed when it detaches. attach keeps no reference; the helper stays
 * reachable through those listeners on the decor view.
 */
package com.vallalor.cloudmeeting.base.ui;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import com.jess.arms.utils.LogUtils;

public class KeyboardVisibilityHelper {
    private View decorView;
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    private KeyboardListener listener;
    /**
     * Baseline height in pixels; 0 until the first layout stores the first measured height.
     */
    int lastVisibleHeight;

    public KeyboardVisibilityHelper(Activity activity) {
        decorView = activity.getWindow().getDecorView();
        layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                decorView.getWindowVisibleDisplayFrame(r);
                int visibleHeight = r.height();

                LogUtils.debugInfo("visibleHeight : " + visibleHeight);

                if (lastVisibleHeight == 0) {
                    lastVisibleHeight = visibleHeight;
                    return;
                }

                if (lastVisibleHeight == visibleHeight) {
                    return;
                }

                // Only jumps above 200 px count and move the baseline; smaller changes leave it,
                // so they add up. From 2000, a layout at 1900 reports nothing, then 1700 gives
                // onKeyboardShown(300) and the baseline becomes 1700.
                if (lastVisibleHeight - visibleHeight > 200) {
                    if(listener != null){
                        int keyboardHeight = lastVisibleHeight - visibleHeight;
                        listener.onKeyboardShown(keyboardHeight);
                    }
                    lastVisibleHeight = visibleHeight;
                    return;
                }

                if (visibleHeight - lastVisibleHeight > 200) {
                    if(listener != null){

                        // Reports the rise as the height, e.g. 1200 back to 2000 gives 800.
                        listener.onKeyboardHidden(visibleHeight - lastVisibleHeight);
                    }
                    lastVisibleHeight = visibleHeight;
                }
            }
        };
        decorView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                decorView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                decorView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
            }
        });
    }

    /**
     * 监听activity中键盘弹出状态
     * 此方法生命和释放可以自动绑定生命周期
     */
    public static void attach(Activity activity, KeyboardListener listener) {
        new KeyboardVisibilityHelper(activity).setListener(listener);
    }

    private void setListener(KeyboardListener listener) {
        this.listener = listener;
    }

    public interface KeyboardListener {
        void onKeyboardHidden(int keyboardHeight);

        void onKeyboardShown(int keyboardHeight);
    }
}
