package app.ui.util;

import android.view.View;
import android.view.ViewTreeObserver;

/** Small view helpers of KeyboardUtil. */
public class ViewHelper {
    public static boolean requestFocus(View view) {
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        return view.requestFocus();
    }

    public static void addGlobalLayoutListener(View view, ViewTreeObserver.OnGlobalLayoutListener listener) {
        view.getViewTreeObserver().addOnGlobalLayoutListener(listener);
    }
}
