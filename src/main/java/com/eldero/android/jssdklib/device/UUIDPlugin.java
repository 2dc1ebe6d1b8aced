/*
 * Answers getUUID with the phone IMEI, asking for READ_PHONE_STATE first when it is not held. The
 * result comes either directly from getPhoneIMEI or from onRequestPermissionResult after the
 * user's choice.
 */
package com.eldero.android.jssdklib.device;

import android.content.pm.PackageManager;

import com.eldero.android.jssdklib.BaseCordovaPlugin;
import com.eldero.android.utils.Constant;
import com.eldero.android.utilslibrary.PhoneUtils;
import com.eldero.android.utilslibrary.ToastUtils;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 获取设备唯一标识JS-SDK（getUUID）
 **/
public class UUIDPlugin extends BaseCordovaPlugin {

    @Override
    protected boolean execute(String action, JSONArray args) {

        if (!Constant.GOT_DEVICE_PLUGIN) {
            ToastUtils.showShort("设备能力组件未被开启");
            return true;
        }

        /**
         * getUUID
         * 获取设备唯一标识JS-SDK
         */
        if ("getUUID".equals(action)) {
            getPhoneIMEI();
        }else {
            return false;
        }
        return true;
    }

    private void getPhoneIMEI() {

        // When the permission is missing, the callback is answered later, from
        // onRequestPermissionResult.
        if (cordova.hasPermission("android.permission.READ_PHONE_STATE")) {
            mCallbackContext.success(PhoneUtils.getPhoneIMEI());
        } else {
            //请求权限
            cordova.requestPermission(this, 1, "android.permission.READ_PHONE_STATE");

        }

    }

    @Override
    public void onRequestPermissionResult(int requestCode, String[] permissions,
                                          int[] granttResults) throws JSONException {
        super.onRequestPermissionResult(requestCode,permissions,granttResults);
        // Request code 1 matches the request in getPhoneIMEI. On denial the callback still
        // succeeds with the fixed string "defaultIMEI", so this path never sends an error.
        if (requestCode == 1 && granttResults.length > 0 && granttResults[0] == PackageManager.PERMISSION_GRANTED) {
            mCallbackContext.success(PhoneUtils.getPhoneIMEI());
        }else{
            mCallbackContext.success("defaultIMEI");
        }
    }
}
