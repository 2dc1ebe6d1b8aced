package com.eldero.android.utilslibrary;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class ToastUtils {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void showShort(final CharSequence text) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(UtilsInit.getApp(), text, Toast.LENGTH_SHORT).show();
        } else {
            MAIN.post(() -> Toast.makeText(UtilsInit.getApp(), text, Toast.LENGTH_SHORT).show());
        }
    }

    public static void showShort(int resId) {
        showShort(UtilsInit.getApp().getString(resId));
    }
}
