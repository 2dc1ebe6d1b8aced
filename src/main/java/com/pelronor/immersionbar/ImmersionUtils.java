package com.pelronor.immersionbar;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;

import com.pelronor.hybird.md.engine.window.MDWindow;

/** The engine's status bar: transparent over the content at start, coloured per window on request. */
public class ImmersionUtils {
    private static final ImmersionUtils INSTANCE = new ImmersionUtils();

    public static ImmersionUtils getInstance() {
        return INSTANCE;
    }

    public void init(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
    }

    public void hideBar(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public void setStatusBar(MDWindow window, String color, boolean darkFont) {
        Activity activity = window == null ? null : window.getActivity();
        if (activity == null) {
            return;
        }
        try {
            activity.getWindow().setStatusBarColor(Color.parseColor(color));
        } catch (IllegalArgumentException ignored) {
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View d = activity.getWindow().getDecorView();
            int f = d.getSystemUiVisibility();
            d.setSystemUiVisibility(darkFont ? f | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : f & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }
}
