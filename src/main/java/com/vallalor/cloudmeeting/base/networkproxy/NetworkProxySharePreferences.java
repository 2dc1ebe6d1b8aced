/*
 * Persists the user's proxy setting and an on/off flag in the private "network_proxy"
 * SharedPreferences file. Each method first creates the shared static SharedPreferences handle
 * from the given Context if it is still null, so only the first caller's Context is used. The
 * setting is stored as one JSON string and read back into a ProxySetting. NetworkProxyManager's
 * getCurrentProxy reads schema, host and port from it.
 */
package com.vallalor.cloudmeeting.base.networkproxy;

import android.content.Context;
import android.content.SharedPreferences;

import com.vallalor.cloudmeeting.base.utils.AppLogger;

import java.io.Serializable;

import pub.ydl.android.GsonUtil;

public class NetworkProxySharePreferences {

    private static final String TAG = NetworkProxySharePreferences.class.getSimpleName();

    private static final String SP_NAME = "network_proxy";

    /**
     * Shared by all methods once set; nothing here resets it afterwards.
     */
    private static SharedPreferences sharedPreferences;

    /**
     * 用户配置的网络代理设置
     */
    private static final String KEY_PROXY_SETTINGS = "proxy_settings";


    /**
     * Kept separate from the stored setting, so turning it off leaves the saved host and port in
     * place.
     */
    private static final String KEY_IS_USER_SET_PROXY_ENABLE = "is_user_set_proxy_enable";


    /**
     * The whole object, password included, is what saveProxySetting hands to GsonUtil.gson2String.
     */
    public static class ProxySetting implements Serializable {
        public String schema;
        public String host;
        public int port;
        public String username;
        public String password;

        public ProxySetting(String schema, String host, int port, String username, String password) {
            this.schema = schema;
            this.host = host;
            this.port = port;
            this.username = username;
            this.password = password;
        }

        /**
         * The password is always shown as ***, even when null, so logged settings never print it;
         * username is printed as is.
         */
        @Override
        public String toString() {
            return "ProxySetting{" +
                    "schema='" + schema + '\'' +
                    ", host='" + host + '\'' +
                    ", port=" + port +
                    ", username='" + username + '\'' +
                    ", password='***'" +
                    '}';
        }
    }


    /**
     * 获取用户配置的网络代理信息
     */
    public static ProxySetting getProxySetting(Context context) {
        if(sharedPreferences == null){
            sharedPreferences = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        }

        String proxySettingStr = sharedPreferences.getString(KEY_PROXY_SETTINGS, "");

        // Parsed from the stored JSON string; the log line below goes through
        // ProxySetting.toString, so the password is masked.
        ProxySetting result = GsonUtil.gson2Bean(proxySettingStr, ProxySetting.class);

        AppLogger.info(TAG,"getProxySetting: proxySetting:" + result);
        return result;

    }



    /**
     * 存储用户网络代理设置信息
     */
    public static void saveProxySetting(Context context, ProxySetting proxySetting) {
        if(sharedPreferences == null){
            sharedPreferences = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        }

        String proxySettingStr = GsonUtil.gson2String(proxySetting);
        AppLogger.info(TAG,"saveProxySetting: proxySetting="+proxySetting);

        SharedPreferences.Editor editor = sharedPreferences.edit();
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so a following getProxySetting already sees the new value.
        editor.putString(KEY_PROXY_SETTINGS, proxySettingStr).apply();

    }


    /**
     * 存储用户是否启用网络代理
     */
    public static void setUserSetProxyEnable(Context context, boolean useProxyStatus) {
        if(sharedPreferences == null){
            sharedPreferences = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        }

        AppLogger.info(TAG,"setIsUserSetProxyEnable: enable="+useProxyStatus);

        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(KEY_IS_USER_SET_PROXY_ENABLE, useProxyStatus).apply();

    }

    /**
     * 是否启用了第三方网络代理
     */
    public static boolean isUserSetProxyEnable(Context context) {
        if(sharedPreferences == null){
            sharedPreferences = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        }

        // False until setUserSetProxyEnable has stored a value.
        boolean result  = sharedPreferences.getBoolean(KEY_IS_USER_SET_PROXY_ENABLE, false);
        AppLogger.info(TAG,"isUserSetProxyEnable: enable="+result);

        return result;
    }

}
