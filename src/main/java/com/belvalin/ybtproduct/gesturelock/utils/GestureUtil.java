package com.belvalin.ybtproduct.gesturelock.utils;

import android.content.Context;

import com.belvalin.ybtproduct.core.helper.AppGlobalHelper;
import com.belvalin.ybtproduct.init.BaseApplication;

/**
 * The accounts (ID number or phone) that have set a gesture on this device: a comma-separated
 * list in the prefs.
 */
public class GestureUtil {

    public static final String PREF_GESTURE_HISTORY = "pref_gesture_history";

    private static Context ctx() {
        return BaseApplication.getAppContext();
    }

    private static String history() {
        String h = AppGlobalHelper.getSharePrefStr(ctx(), PREF_GESTURE_HISTORY);
        return h == null ? "" : h;
    }

    public static boolean containsInHistory(String account) {
        if (account == null || account.length() == 0) return false;
        return ("," + history()).contains("," + account + ",");
    }

    public static void addToHistory(String account) {
        if (account == null || account.length() == 0 || containsInHistory(account)) return;
        AppGlobalHelper.setSharePref(ctx(), PREF_GESTURE_HISTORY, history() + account + ",");
    }

    public static void removeFromHistory(String account) {
        if (account == null || account.length() == 0) return;
        String h = ("," + history()).replace("," + account + ",", ",");
        AppGlobalHelper.setSharePref(ctx(), PREF_GESTURE_HISTORY, h.substring(1));
    }
}
