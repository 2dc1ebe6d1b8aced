/*
 * Reports the end of a splash image download to the JavaScript callback that started it. It always
 * sends code 0.
 */
package com.pelronor.hybird.md.engine.bridge;

import com.pelronor.hybird.md.engine.util.SplashDownloadUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class SplashDownloadCallback implements SplashDownloadUtil.DownloadResultCallback {
    public final SplashDownloadPermissionAction owner;

    public SplashDownloadCallback(SplashDownloadPermissionAction owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(boolean success) {
        JSONObject jsonObject = new JSONObject();
        try {
            // Code 0 is sent whether success is true or false, so the caller cannot tell the two
            // apart.
            jsonObject.put("code", 0);
            owner.bridge.excuteCallback(owner.callbackId, jsonObject.toString(), null);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
