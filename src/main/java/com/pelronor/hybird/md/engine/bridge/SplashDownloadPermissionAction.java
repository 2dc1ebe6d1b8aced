/*
 * Downloads splash images once the needed permission is granted. It reads the "data" array from
 * the parameters and converts each element to a SplashEntity with Gson, keeping the order. It then
 * hands the list to SplashDownloadUtil.downloadSplashImg with a SplashDownloadCallback, which
 * sends the only callback this flow produces.
 */
package com.pelronor.hybird.md.engine.bridge;

import com.pelronor.hybird.md.engine.entity.SplashEntity;
import com.pelronor.hybird.md.engine.util.MDGsonUtil;
import com.pelronor.hybird.md.engine.util.MDModlueUtil;
import com.pelronor.hybird.md.engine.util.MDTextUtil;
import com.pelronor.hybird.md.engine.util.SplashDownloadUtil;

import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SplashDownloadPermissionAction implements IPermission {
    public final JSBridge bridge;
    public final String params;
    public final String callbackId;

    public SplashDownloadPermissionAction(JSBridge bridge, String params, String callbackId) {
        this.bridge = bridge;
        this.params = params;
        this.callbackId = callbackId;
    }

    @Override
    public void onPermissionGranted() {
        try {
            // Empty params are only logged, and no callback is sent.
            if (MDTextUtil.isEmpty(params)) {
                MDModlueUtil.log("参数不能为空");
            } else {
                JSONObject paramJson = new JSONObject(params);
                JSONArray arrayData = paramJson.optJSONArray("data");
                // A missing or empty "data" array ends the request silently, without a callback.
                if (arrayData == null || arrayData.length() < 1) {
                    return;
                }
                ArrayList<SplashEntity> splashData = new ArrayList<>();
                for (int i = 0; i < arrayData.length(); i++) {
                    JSONObject data = arrayData.optJSONObject(i);
                    // Each element is serialised back to a JSON string so that Gson can map it
                    // onto SplashEntity.
                    SplashEntity splashEntity = MDGsonUtil.getInstance().fromJson(data.toString(), SplashEntity.class);
                    splashData.add(splashEntity);
                }
                try {
                    SplashDownloadUtil.downloadSplashImg(bridge.mContext, splashData, new SplashDownloadCallback(this));
                } catch (NoSuchAlgorithmException e) {
                    e.printStackTrace();
                }
            }
        } catch (JSONException e) {
            // Params that are not valid JSON are only printed, and no callback is sent.
            e.printStackTrace();
        }
    }
}
