/*
 * Builds the common HTTP header map for requests. It mixes fixed values, device and locale details
 * from DeviceUtils, the current time and zone offset, and the session token when the user is
 * logged in.
 */
package com.vallalor.cloudmeeting.base.module_http.interceptor;

import app.session.UserSession;

import com.jess.arms.utils.DeviceUtils;

import java.util.HashMap;

import pub.ydl.android.util.DateUtil;

public class HeaderRepository {

    public static HashMap<String, String> getCommonHeaders() {
        // A new map is built on each call, so time holds the epoch milliseconds of that call.
        HashMap<String, String> headers = new HashMap<>(20);
        headers.put("Content-Type", "application/json; charset=utf-8");
        headers.put("time", System.currentTimeMillis()+"");
        headers.put("zone", DateUtil.getZoneOffset()+"");

        headers.put("vendor", "95");
        headers.put("clientType", DeviceUtils.getHttpHeaderClientType());
        // Logged-out requests carry no token header at all, rather than an empty one.
        if(UserSession.isLoggedIn()){
            headers.put("token", UserSession.getToken());
        }

        headers.put("version", DeviceUtils.getVersionName());
        headers.put("lng", DeviceUtils.getLanguage());

        headers.put("regionCode", DeviceUtils.getRegionCode());
        headers.put("osModel", DeviceUtils.getModelName());
        // osModel and machineModel both get the same model name.
        headers.put("machineModel", DeviceUtils.getModelName());
        headers.put("serverVersion", "20000");



        return headers;
    }


}
