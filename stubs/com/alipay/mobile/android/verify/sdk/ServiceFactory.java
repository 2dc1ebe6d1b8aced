// Stand-in for Alipay's face-verification SDK (com.alipay.mobile.android.verify.sdk.ServiceFactory).
// There is no Alipay app or camera check here: startService answers with the result status that the
// person's check would give, as a run sets it (setResultStatus; "9000" = verified). Unset, the check
// counts as cancelled ("6001"). It keeps the request it was given (lastRequest) and holds no credential.
package com.alipay.mobile.android.verify.sdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.android.verify.sdk.interfaces.ICallback;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class ServiceFactory {

    private static String resultStatus = "6001";
    private static JSONObject lastRequest;

    public static void setResultStatus(String status) {
        resultStatus = status;
    }

    public static JSONObject lastRequest() {
        return lastRequest;
    }

    public static ServiceFactory build() {
        return new ServiceFactory();
    }

    public String getBizCode(Context context) {
        return "FACE_" + UUID.randomUUID().toString().substring(0, 8);
    }

    public void startService(Activity activity, JSONObject request, final ICallback callback) {
        lastRequest = request;
        final String status = resultStatus;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Map<String, String> map = new HashMap<>();
                map.put("resultStatus", status);
                callback.onResponse(map);
            }
        });
    }
}
