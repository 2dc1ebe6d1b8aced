/*
 * Gives JavaScript access to WebView cookies. execute picks a helper by action name; each helper
 * gets the shared CookieManager for a URL and answers through mCallbackContext. Every helper calls
 * CookieSyncManager.createInstance before getting the manager. Unknown actions get an error
 * callback, yet execute returns true in every case.
 */
package com.eldero.android.jssdklib.device;

import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.eldero.android.jssdklib.BaseCordovaPlugin;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * CookieJS-SDK
 * 设置Cookie  setCookie(url,value)
 * 获取Cookie  getCookie(url)
 * 删除Cookie  removeCookie(url)
 * 删除全部Cookie  removeallCookie()
 **/
public class CookiePlugin extends BaseCordovaPlugin {

    @Override
    protected boolean execute(String action, JSONArray args) throws JSONException {

        if ("setCookie".equals(action)) {
            setcookie(args.getString(0),args.getString(1));
        } else if ("getCookie".equals(action)) {
            getcookie(args.getString(0));
        } else if ("removeCookie".equals(action)) {
            removecookie(args.getString(0));
        } else if ("removeallCookie".equals(action)){
            removeallcookie();
        } else {
            mCallbackContext.error("invalid action");
        }
        return true;
    }

    /**
     * Reports "false" when value is empty and "true" otherwise, so the answer depends only on the
     * input, not on whether a cookie was stored.
     */
    private void setcookie(String url,String value) {

        CookieSyncManager.createInstance(cordova.getActivity());
        CookieManager cm = CookieManager.getInstance();
        cm.setCookie(url,value);
        if (TextUtils.isEmpty(value)){
            mCallbackContext.success("false");
        }else {
            mCallbackContext.success("true");
        }
    }

    private String getcookie(String url) {

        CookieSyncManager.createInstance(cordova.getActivity());
        CookieManager cm = CookieManager.getInstance();
        String cookie = cm.getCookie(url);
        mCallbackContext.success(cookie);

        return cookie;
    }

    /**
     * Each cookie name found in the URL's current cookie string is rewritten with an empty value
     * and a 1970 expiry, so it counts as expired. Example: "a=1; b=2" yields names a and b, each
     * reset that way. The callback always receives "true".
     */
    private String removecookie(String url) {

        CookieSyncManager.createInstance(cordova.getActivity());
        CookieManager cm = CookieManager.getInstance();
        String existing = cm.getCookie(url);
        if (!TextUtils.isEmpty(existing)) {
            for (String part : existing.split(";")) {
                // The limit of 2 keeps values that contain '=' from splitting further; only the
                // text before the first '=' is used, trimmed of the space after ';'.
                String name = part.split("=", 2)[0].trim();
                if (!TextUtils.isEmpty(name)) {
                    cm.setCookie(url, name + "=; Expires=Thu, 01 Jan 1970 00:00:00 GMT");
                }
            }
        }
        String cookie = cm.getCookie(url);
        mCallbackContext.success("true");

        return cookie;
    }

    private void removeallcookie() {

        CookieSyncManager.createInstance(cordova.getActivity());
        CookieManager cm = CookieManager.getInstance();
        cm.removeAllCookie();
        mCallbackContext.success("true");
    }
}
