/*
 * Returns the network type string from NetworkUtils for the getNetworkType action, behind the same
 * Constant.GOT_DEVICE_PLUGIN flag as the other device plugins. Other actions return false.
 */
package com.eldero.android.jssdklib.device;

import com.eldero.android.jssdklib.BaseCordovaPlugin;
import com.eldero.android.utils.Constant;
import com.eldero.android.utilslibrary.NetworkUtils;
import com.eldero.android.utilslibrary.ToastUtils;

import org.json.JSONArray;

/**
 * 获取网络类型JS-SDK getNetworkType
 **/
public class NetworkTypePlugin extends BaseCordovaPlugin {

    @Override
    protected boolean execute(String action, JSONArray args) {

        if (!Constant.GOT_DEVICE_PLUGIN) {
            ToastUtils.showShort("设备能力组件未被开启");
            return true;
        }

        /**
         * getNetworkType
         * 获取网络类型JS-SDK
         */
        if ("getNetworkType".equals(action)) {
            getNetworkType();
        }else {
            return false;
        }
        return true;
    }

    /**
     * 获取设备网络类型
     */
    private void getNetworkType(){

        String netType = NetworkUtils.getNetworkType();
        // For "unknown" or "none" the user also sees a toast, but the callback still succeeds with
        // that same string.
        if ("unknown".equals(netType) || "none".equals(netType)) {
            ToastUtils.showShort("当前无网络连接！");
        }
        mCallbackContext.success(netType);
    }



}
