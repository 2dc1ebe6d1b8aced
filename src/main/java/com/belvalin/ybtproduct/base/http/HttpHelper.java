package com.belvalin.ybtproduct.base.http;

import android.content.Context;

import com.belvalin.ybtproduct.R;
import com.belvalin.ybtproduct.base.utils.StrUtil;
import com.belvalin.ybtproduct.core.helper.AppGlobalHelper;

/**
 * The servers' base URLs. Each is a setting: a saved value, or when none (or an empty one) is
 * saved, the default from the string resources.
 */
public class HttpHelper {

    private static final String PREF_BASE = "pref_http_url_base";
    private static final String PREF_CMCL = "pref_http_url_cmcl";
    private static final String PREF_STORE = "pref_http_url_store";
    private static final String PREF_PASSPORT = "pref_http_url_passport";
    private static final String PREF_IMAGE = "pref_http_url_image";

    public static String loadBaseHttpUrl(Context context) {
        return load(context, PREF_BASE, R.string.http_url_base);
    }

    public static String loadCmclHttpUrl(Context context) {
        return load(context, PREF_CMCL, R.string.http_url_cmcl);
    }

    public static String loadStoreHttpUrl(Context context) {
        return load(context, PREF_STORE, R.string.http_url_store);
    }

    public static String loadPassportHttpUrl(Context context) {
        return load(context, PREF_PASSPORT, R.string.http_url_passport);
    }

    public static String loadImageHttpUrl(Context context) {
        return load(context, PREF_IMAGE, R.string.http_url_image);
    }

    public static void saveBaseHttpUrl(Context context, String url) {
        AppGlobalHelper.setSharePref(context, PREF_BASE, url);
    }

    public static void saveCmclHttpUrl(Context context, String url) {
        AppGlobalHelper.setSharePref(context, PREF_CMCL, url);
    }

    public static void saveStoreHttpUrl(Context context, String url) {
        AppGlobalHelper.setSharePref(context, PREF_STORE, url);
    }

    public static void savePassportHttpUrl(Context context, String url) {
        AppGlobalHelper.setSharePref(context, PREF_PASSPORT, url);
    }

    public static void saveImageHttpUrl(Context context, String url) {
        AppGlobalHelper.setSharePref(context, PREF_IMAGE, url);
    }

    private static String load(Context context, String key, int defaultRes) {
        String url = AppGlobalHelper.getSharePrefStr(context, key);
        return StrUtil.isNotEmpty(url) ? url : context.getString(defaultRes);
    }
}
