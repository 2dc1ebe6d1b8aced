/*
 * Keeps one notice HTML string per logged-in user, keyed by PREF_LAST_NOTICE plus the current user
 * id, and removes it from a SharedPreferences file opened by name.
 */
package com.belvalin.ybtproduct.home.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.belvalin.ybtproduct.core.helper.AppGlobalHelper;
import com.belvalin.ybtproduct.function.account.LoginModel;

public class NoticeUtil {
    public static final String PREF_LAST_NOTICE = "pref_last_notice_";

    public static void saveLastNotice(Context context, String html) {
        try {
            // Exceptions, even one from reading the user id, are printed and swallowed, so a
            // failed save is silent to the caller.
            AppGlobalHelper.setSharePref(context,PREF_LAST_NOTICE+LoginModel.getUserId(),html);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String getLastNotice(Context context) {
        String html = null;

        try {
            html = AppGlobalHelper.getSharePrefStr(context,PREF_LAST_NOTICE+LoginModel.getUserId());
            // Empty counts as no notice, so callers get non-empty HTML or null, including after a
            // caught exception.
            if (html != null && !html.equals("")) {
                return html;
            }
            return null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return html;
    }


    public static void clearLastNotice(Context context){
        SharedPreferences.Editor pref = context.getSharedPreferences(
                "com.neusoft.si.base.gloabl", 0).edit();
        pref.remove(PREF_LAST_NOTICE + LoginModel.getUserId()).commit();
    }
}
