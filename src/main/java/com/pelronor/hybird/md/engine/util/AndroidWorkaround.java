package com.pelronor.hybird.md.engine.util;

import android.app.Activity;
import android.view.WindowManager;

/** Makes the content resize above the soft keyboard. */
public class AndroidWorkaround {
    public static void assistActivity(Activity activity) {
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }
}
