package com.eldero.android.utils;

import com.eldero.android.jssdklib.R;
import com.eldero.android.utilslibrary.SPUtils;
import com.eldero.android.utilslibrary.UtilsInit;

/**
 * JS-SDK settings. The GOT_*_PLUGIN switches turn plug-in groups on or off for the host app;
 * the server addresses all hang off the gateway setting (string jssdk_gateway_url).
 */
public class Constant {
    // 组件开关
    public static boolean GOT_USER_PLUGIN = true;
    public static boolean GOT_NOTIFICATION_PLUGIN = true;
    public static boolean GOT_MEDIA_PLUGIN = true;
    public static boolean GOT_DEVICE_PLUGIN = true;

    public static String AppendUserAgent = " eldero-jssdk";

    // 门户网关签名
    public static String NEW_APPMARK = "YOUR_APPMARK";
    public static String NEW_APPWORD = "YOUR_APPWORD";
    public static String NAME_APPID = "";
    public static String FACE_APPID = "";

    /** the JPaaS gateway (createsign.do, gateway, gateway.do) and the SDK's other services */
    public static String JSZW_URL = UtilsInit.getApp().getString(R.string.jssdk_gateway_url);
    public static String JSZW_PORTAL_URL = JSZW_URL + "interface.do";
    public static String JSZW_FR_LOGIN_URL = JSZW_URL + "frlogin.html";
    public static String JSZW_FR_USERCENTER_URL = JSZW_URL + "frusercenter.html";
    public static String JSSDK_GET_TICKET = JSZW_URL + "getTicket";
    public static String JSSDK_UPLOAD = JSZW_URL + "upload";
    public static String JSSDK_FILEUP = JSZW_URL + "fileup";
    public static String JSSDK_Count_Url = JSZW_URL + "count";
    public static String JSSDK_SNCount_Url = JSZW_URL + "sncount";
    public static String JSSDK_UPLOADFOLDER = UtilsInit.getApp().getExternalCacheDir() + "/jssdk_upload/";

    /** app ids for real-name and face checks, kept in the "appid" preferences */
    public static void init(String nameAppid, String faceAppid) {
        NAME_APPID = nameAppid == null ? "" : nameAppid;
        FACE_APPID = faceAppid == null ? "" : faceAppid;
        ElderoJSSDKUtil.getAppid(NAME_APPID, FACE_APPID);
    }

    static {
        NAME_APPID = SPUtils.init("appid").getString("name_appid", "");
        FACE_APPID = SPUtils.init("appid").getString("face_appid", "");
    }
}
