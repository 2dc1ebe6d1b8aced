package com.eldero.android.jssdklib;

import android.content.Context;
import android.text.TextUtils;

import com.eldero.android.utils.Constant;
import com.eldero.android.utilslibrary.UtilsInit;

/**
 * Start of the JS-SDK for a host: keeps the application and the gateway address. The gateway
 * setting (string jssdk_gateway_url) wins over the address the host passes.
 */
public class ElderoJSSDK {

    public static void initJSSDK(Context context, String jpaasUrl) {
        UtilsInit.init(context);
        String setting = context.getString(R.string.jssdk_gateway_url);
        String url = TextUtils.isEmpty(setting) ? jpaasUrl : setting;
        if (!TextUtils.isEmpty(url)) {
            Constant.JSZW_URL = url;
        }
    }
}
