package com.belvalin.ybtproduct.base.http;

import android.content.Context;

import com.belvalin.ybtproduct.R;
import com.belvalin.ybtproduct.core.helper.AppGlobalHelper;

/**
 * The server addresses are settings: a stored value, else the default from the resources (the
 * app's stand-in server on this machine).
 */
public class HttpHelper {

    private static final String PREF_BASE = "pref_http_base_url";
    private static final String PREF_CMCL = "pref_http_cmcl_url";
    private static final String PREF_STORE = "pref_http_store_url";
    private static final String PREF_PASSPORT = "pref_http_passport_url";
    private static final String PREF_IMAGE = "pref_http_image_url";

    private static String load(Context ctx, String key) {
        String url = AppGlobalHelper.getSharePrefStr(ctx, key);
        return url != null ? url : ctx.getString(R.string.app_server_base_url);
    }

    public static String loadBaseHttpUrl(Context ctx) {
        return load(ctx, PREF_BASE);
    }

    public static String loadCmclHttpUrl(Context ctx) {
        return load(ctx, PREF_CMCL);
    }

    public static String loadStoreHttpUrl(Context ctx) {
        return load(ctx, PREF_STORE);
    }

    public static String loadPassportHttpUrl(Context ctx) {
        return load(ctx, PREF_PASSPORT);
    }

    public static String loadImageHttpUrl(Context ctx) {
        return load(ctx, PREF_IMAGE);
    }

    public static void saveBaseHttpUrl(Context ctx, String url) {
        AppGlobalHelper.setSharePref(ctx, PREF_BASE, url);
    }

    public static void saveCmclHttpUrl(Context ctx, String url) {
        AppGlobalHelper.setSharePref(ctx, PREF_CMCL, url);
    }

    public static void saveStoreHttpUrl(Context ctx, String url) {
        AppGlobalHelper.setSharePref(ctx, PREF_STORE, url);
    }

    public static void savePassportHttpUrl(Context ctx, String url) {
        AppGlobalHelper.setSharePref(ctx, PREF_PASSPORT, url);
    }

    public static void saveImageHttpUrl(Context ctx, String url) {
        AppGlobalHelper.setSharePref(ctx, PREF_IMAGE, url);
    }
}
