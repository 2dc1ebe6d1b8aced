/*
 * Checks stored user info against the server and clears the SDK's cached login data.
 * requestFrUserInfo posts the userinfo JSON text as the params form field under the
 * findCorUserByToken service. From a successful reply it decrypts the data field, parses it, and
 * adds the token from the input before passing it on. clearJSSDKCache is the counterpart that
 * JSLoginUtils calls after a failed check.
 */
package com.eldero.android.user;

import android.content.Context;
import android.content.SharedPreferences;

import com.eldero.android.utils.Constant;
import com.eldero.android.utils.CryptoUtils;
import com.eldero.android.utils.http.callback.RequestCallBack;
import com.eldero.android.utils.request.NewHttpUtils;
import com.eldero.android.utilslibrary.UtilsInit;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class JSUserModel {

    public void requestFrUserInfo(String userinfo, RequestCallBack<JSONObject> callBack) {
        Map map = new HashMap();
        map.put("app_id", "YOUR_APP_ID");
        map.put("servicename", "findCorUserByToken");
        map.put("params", userinfo);
        NewHttpUtils.jpaasPost(Constant.JSZW_URL,"jis", "findCorUserByToken", "", false).upForms(map).execute(new RequestCallBack<String>() {
            @Override
            public void onSuccess(String dataStr) {
                try {
                    JSONObject json = new JSONObject(dataStr);
                    String retCode = json.optString("retcode", "");
                    // Only retcode "000000" is success. Any other code, and any parse or
                    // decryption exception in this block, becomes onFail(-1) with a fixed message,
                    // while transport errors below keep their own code and message.
                    if ("000000".equals(retCode)) {
                        String dataString = json.optString("data", "");
                        dataString = CryptoUtils.decrypt("YOUR_DECRYPT_KEY", dataString);
                        JSONObject dataJSON = new JSONObject(dataString);
                        JSONObject inputJSON = new JSONObject(userinfo);
                        // Copies token from the stored userinfo into the result; an input without
                        // token gives "".
                        dataJSON.put("token", inputJSON.optString("token", ""));
                        if (callBack != null) {
                            callBack.onSuccess(dataJSON);
                        }
                    } else {
                        if(callBack != null){
                            callBack.onFail(-1,"请求失败");
                        }
                    }
                } catch (Exception e) {
                    if(callBack != null){
                        callBack.onFail(-1,"请求失败");
                    }
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                if(callBack != null){
                    callBack.onFail(errorCode,errorMsg);
                }
            }
        });
    }

    public void clearJSSDKCache() {
        SharedPreferences sp = UtilsInit.getApp().getSharedPreferences("jssdk_sp", Context.MODE_PRIVATE);
        // apply writes to disk in the background, but the key is gone from the in-memory
        // preferences as soon as it returns.
        sp.edit().remove("ntbtUserInfo").apply();
    }
}
