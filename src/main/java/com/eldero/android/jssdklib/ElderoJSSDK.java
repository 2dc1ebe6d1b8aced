package com.eldero.android.jssdklib;

import android.content.Context;
import android.text.TextUtils;

import com.eldero.android.utils.Constant;
import com.eldero.android.utilslibrary.UtilsInit;

/**
 * Start of the JS-SDK for a host: keeps the application and the gateway address, with the
 * service addresses under it. The gateway setting (string jssdk_gateway_url) wins over the
 * address the host passes.
 */
public class ElderoJSSDK {

    public static void initJSSDK(Context context, String jpaasUrl) {
        UtilsInit.init(context);
        String setting = context.getString(R.string.jssdk_gateway_url);
        String url = TextUtils.isEmpty(setting) ? jpaasUrl : setting;
        if (!TextUtils.isEmpty(url)) {
            Constant.JSZW_URL = url;
            Constant.JSZW_PORTAL_URL = url + "interface.do";
            Constant.JSZW_FR_LOGIN_URL = url + "frlogin.html";
            Constant.JSZW_FR_USERCENTER_URL = url + "frusercenter.html";
            Constant.JSSDK_GET_TICKET = url + "getTicket";
            Constant.JSSDK_UPLOAD = url + "upload";
            Constant.JSSDK_FILEUP = url + "fileup";
            Constant.JSSDK_Count_Url = url + "count";
            Constant.JSSDK_SNCount_Url = url + "sncount";
        }
    }
}
