/*
 * Starts a QR scan for JavaScript. getQRCode checks the camera permission and, if it is missing,
 * requests it under code 1. It then opens CaptureActivity, and the SCAN_RESULT extra of its result
 * is passed to mCallbackContext. Both the permission answer and the activity result come back
 * through the Cordova overrides below.
 */
package com.eldero.android.jssdklib.qrcode;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.eldero.android.jssdklib.BaseCordovaPlugin;
import com.eldero.android.utils.Constant;
import com.eldero.android.utilslibrary.ToastUtils;
import com.eldero.android.widget.qrcode.activity.CaptureActivity;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 二维码
 * 设备跟二维码相关
 */

public class QRCodePlugin extends BaseCordovaPlugin {

    @Override
    protected boolean execute(String action, JSONArray args) throws JSONException {
        // With the device flag off, a toast is shown and true is returned, so no callback result
        // follows.
        if (!Constant.GOT_DEVICE_PLUGIN) {
            ToastUtils.showShort("设备能力组件未被开启");
            return true;
        }
        if ("getQRCode".equals(action)) {
            getQRCode();
            return true;
        }
        return false;
    }

    private void getQRCode() {
        if (cordova.hasPermission(Manifest.permission.CAMERA)) {
            intentQRCode();
        } else {
            cordova.requestPermission(this, 1, Manifest.permission.CAMERA);
        }
    }

    private void intentQRCode() {
        Intent intent = new Intent(cordova.getActivity(), CaptureActivity.class);
        // The scanned text comes back through onActivityResult below.
        cordova.startActivityForResult(this, intent, 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // Only RESULT_OK sends a result; any other result code leaves mCallbackContext without an
        // answer.
        if (resultCode == Activity.RESULT_OK) {
            String result = intent.getStringExtra("SCAN_RESULT");
            mCallbackContext.success(result);
        }
    }

    @Override
    public void onRequestPermissionResult(int requestCode, String[] permissions,
                                          int[] grantResults) throws JSONException {
        super.onRequestPermissionResult(requestCode, permissions, grantResults);

        // If the camera is granted, the scan starts. Any other outcome shows a toast and answers
        // with an error.
        if (requestCode == 1 && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            intentQRCode();
        } else {
            ToastUtils.showShort("无法获取权限");
            mCallbackContext.error("无法获取权限");
        }
    }
}
