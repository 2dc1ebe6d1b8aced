package com.eldero.android;

import com.eldero.android.utils.http.callback.RequestCallBack;
import com.eldero.android.utils.request.NewHttpUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Gateway calls of the real-name services: the fields go out signed through the JPaaS gateway
 * (createsign.do, then gateway) under the given app id and interface id.
 */
public class JMASRequest {

    public static void createSigh(String appId, String interfaceId, Map<String, String> params, RequestCallBack<String> callBack) {
        Map<String, Object> forms = new HashMap<>(params);
        NewHttpUtils.jpaasPost(appId, interfaceId).upForms(forms).execute(callBack);
    }

    /** the same call for services whose fields are already signed (appmark/time/sign) */
    public static void createSighs(String appId, String interfaceId, Map<String, String> params, RequestCallBack<String> callBack) {
        createSigh(appId, interfaceId, params, callBack);
    }
}
