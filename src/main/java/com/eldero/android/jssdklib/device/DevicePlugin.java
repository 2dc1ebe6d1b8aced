/*
 * Answers the getSystemInformation JavaScript action with one JSON object describing the device.
 * execute sends the action to getDeviceInfo, which combines a device identifier, the network type
 * and android.os.Build fields with fixed values, then passes the object to the callback. Unlike
 * the other plugins, it extends CordovaPlugin directly, uses the callback given to execute and
 * returns false for any other action.
 */
package com.eldero.android.jssdklib.device;

import android.os.Build;
import android.provider.Settings;

import com.eldero.android.utilslibrary.NetworkUtils;
import com.eldero.android.utilslibrary.PhoneUtils;
import com.eldero.android.utilslibrary.StringUtils;
import com.eldero.android.utilslibrary.UtilsInit;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取设备信息JS-SDK  getSystemInformation
 **/
public class DevicePlugin extends CordovaPlugin {

    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) {

        /**
         * getSystemInformation
         * 获取设备信息JS-SDK
         */
        if ("getSystemInformation".equals(action)) {
            getDeviceInfo(callbackContext);
        }else{
            return false;
        }
        return true;
    }

    /**
     * 获取设备信息
     * @param callbackContext
     */
    private void getDeviceInfo(CallbackContext callbackContext){

        String userId = deviceUUID();
        JSONObject deviceInfo;
        // Only JSONException from put is caught; on failure the callback gets an error message
        // instead of the object.
        try {
            deviceInfo = new JSONObject();
            deviceInfo.put("userId", userId);
            // These entries are constants written as they stand, not read from the device or the
            // app.
            deviceInfo.put("siteName", "南京市");
            deviceInfo.put("distinctId", "");
            deviceInfo.put("channelId", "6d7d3c83e3ff4523aa96665c426dc2d3");
            deviceInfo.put("province", "未知");
            deviceInfo.put("siteId", "KMqRx5aeie6iychEhhrBe");
            deviceInfo.put("uuid", deviceUUID());
            deviceInfo.put("networkType", networkType());
            deviceInfo.put("systemVersion", systemVersion());
            deviceInfo.put("deviceModel", deviceModel());
            deviceInfo.put("deviceBrand", deviceBrand());
            deviceInfo.put("deviceType", deviceType());
            deviceInfo.put("appName", "未知");
            deviceInfo.put("appVersion", "1.0.0");
            callbackContext.success(deviceInfo);
        } catch (JSONException e) {
            e.printStackTrace();
            callbackContext.error("获取设备信息失败");
        }

    }

    /**
     * 优先使用设备的IMEI，为空时使用android_id
     * @return
     */
    private String deviceUUID(){
        // Uses the IMEI helper first and falls back to the Settings.Secure ANDROID_ID string when
        // that result is empty; userId and uuid both come from this rule.
        String uuid = PhoneUtils.getPhoneIMEI();
        if(StringUtils.isEmpty(uuid)){
            uuid = Settings.Secure.getString(UtilsInit.getApp().getContentResolver(), Settings.Secure.ANDROID_ID);
        }else{
            uuid = PhoneUtils.getPhoneIMEI();
        }
        return uuid;
    }

    /**
     * 返回网络类型
     * @return
     */
    private String networkType(){
        return NetworkUtils.getNetworkType();
    }

    /**
     * 返回设备版本
     */
    public String systemVersion(){
        return Build.VERSION.RELEASE;
    }

    /**
     * 返回设备型号
     */
    public String deviceModel(){
        return Build.MODEL;
    }

    /**
     * 返回设备品牌
     */
    public static String deviceBrand(){
        // Static, unlike its siblings, so it can be called without a plugin instance.
        return Build.BRAND;
    }

    /**
     * 返回设备类型(android)
     */
    public String deviceType(){
        return "android";
    }
}
