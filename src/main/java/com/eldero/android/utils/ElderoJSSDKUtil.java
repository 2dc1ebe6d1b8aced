/*
 * Stores the signed-in user's data, login type, display name and two app ids in shared-preference
 * stores named "user_info" and "appid", and turns comma-separated text into a JSON array of
 * strings.
 */
package com.eldero.android.utils;

import com.eldero.android.utilslibrary.NetworkUtils;
import com.eldero.android.utilslibrary.SPUtils;
import com.eldero.android.utilslibrary.StringUtils;

import org.json.JSONArray;

public class ElderoJSSDKUtil {


    public static void TransmittingUserInfo(String userinfo,int type){
        SPUtils.init("user_info").putString("userinfo",userinfo);
        SPUtils.init("user_info").putInt("type",type);//登录类型
    }

    public static void setUserName(String userName){
        SPUtils.init("user_info").putString("username",userName);
    }

    /**
     * Only userinfo and type are removed; username stays, so getLoginName keeps returning the
     * stored name after logging out.
     */
    public static void LoginOut(){
        SPUtils.init("user_info").remove("userinfo");
        SPUtils.init("user_info").remove("type");
    }

    /**
     * Falls back to the device IP address whenever no non-empty username has been stored.
     */
    public static String getLoginName(){
        String loginName =  SPUtils.init("user_info").getString("username","");
        if (StringUtils.isEmpty(loginName)){
            loginName = NetworkUtils.getIPAddress(true);
        }
        return loginName;
    }

    /**
     * Splits on every comma with no trimming, so "a, b" gives ["a"," b"]; String.split also drops
     * trailing empty parts, so "a,b,," gives ["a","b"].
     */
    public static JSONArray jsontojsonarray(String jsonback){
        String[] parts=jsonback.split(",");
        JSONArray array=new JSONArray();
        for (String part : parts) {
            array.put(part);
        }
        return array;
    }

    public static void getAppid(String name_appid,String face_appid){
        SPUtils.init("appid").putString("name_appid",name_appid);
        SPUtils.init("appid").putString("face_appid",face_appid);
    }
}
