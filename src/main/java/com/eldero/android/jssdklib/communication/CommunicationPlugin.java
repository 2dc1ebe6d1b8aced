/*
 * Handles the communication actions through the BaseCordovaPlugin execute hook, but only acts on
 * the Constant.GOT_DEVICE_PLUGIN flag. When the flag is off it shows a toast and returns true;
 * otherwise it returns false. Permission results only produce a toast.
 */
package com.eldero.android.jssdklib.communication;

import android.content.pm.PackageManager;

import com.eldero.android.jssdklib.BaseCordovaPlugin;
import com.eldero.android.utils.Constant;
import com.eldero.android.utilslibrary.ToastUtils;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 通讯能力JS-SDK
 **/
public class CommunicationPlugin extends BaseCordovaPlugin {

    private String phonenum = "";

    @Override
    protected boolean execute(String action, JSONArray args) throws JSONException {


        if (!Constant.GOT_DEVICE_PLUGIN) {
            ToastUtils.showShort("设备能力组件未被开启");
            return true;
        }

        return false;
    }

    @Override
    public void onRequestPermissionResult(int requestCode, String[] permissions,
                                          int[] granttResults) throws JSONException {
        super.onRequestPermissionResult(requestCode,permissions,granttResults);
        // Stops at the first denied entry, so the toast appears once however many permissions were
        // refused.
        for (int result : granttResults) {
            if (result == PackageManager.PERMISSION_DENIED) {
                ToastUtils.showShort("无法获取权限");
                return;
            }
        }
    }
}
