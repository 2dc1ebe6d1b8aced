/*
 * Serves two JavaScript actions that both start a location fix through AMapLocationUtils.
 * getLocation returns the position as JSON; getDistance returns the distance from the fix to a
 * given "lat,lng" point as a string in km. execute records the pending request in type and poi,
 * checks location permissions, starts locating and arms a 5-second Timer. The Handler receives
 * either a 123 timeout message from the timer or a 456 message carrying the result, and each ends
 * the request by stopping location and cancelling the timer. Because type, poi, the timer and
 * locationUtils are fields, a new call replaces the state of any earlier one.
 */
package com.eldero.android.jssdklib.device;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.eldero.android.jssdklib.BaseCordovaPlugin;
import com.eldero.android.utils.AMapLocationUtils;
import com.eldero.android.utils.Constant;
import com.eldero.android.utilslibrary.ToastUtils;

import java.text.DecimalFormat;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.cordova.PluginResult;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取位置信息JS-SDK   getLocation
 * 计算指定距离JS-SDK   getDistance
 **/
public class GetLocationPlugin extends BaseCordovaPlugin {

    private AMapLocationUtils locationUtils;
    /**
     * Keeps two decimals, e.g. 3.14159 becomes "3.14".
     */
    private DecimalFormat df = new DecimalFormat("######0.00");
    private Timer mTimer;
    //定位状态
    private String type;
    //经纬度
    private String poi;

    @Override
    protected boolean execute(String action, final JSONArray args) throws JSONException {

        if (!Constant.GOT_DEVICE_PLUGIN) {
            ToastUtils.showShort("设备能力组件未被开启");
            return true;
        }

        locationUtils = new AMapLocationUtils(handler);
        //定时器
        if (mTimer != null) {
            mTimer.cancel();
        }
        mTimer = new Timer();

        /**
         * getLocation
         * 获取位置信息JS-SDK
         */
        if ("getLocation".equals(action)) {
            type = "0";
            poi = "";
            getLocation();
        }
        /**
         * getDistance
         * 计算指定距离JS-SDK
         */
        else if ("getDistance".equals(action)) {
            type = "1";
            poi = args.getString(0);
            getLocation();
        }
        // Returns true for any action name, unknown ones included, after the helper and timer have
        // been created.
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (locationUtils != null) {
            locationUtils.destroyLocation();
        }
        if (mTimer != null){
            mTimer.cancel();
        }
    }

    private void getLocation() {

        // Both coarse and fine location must already be granted. Otherwise request code 1 is used,
        // and onRequestPermissionResult resumes the same start-and-arm sequence.
        if (cordova.hasPermission("android.permission.ACCESS_COARSE_LOCATION") && cordova.hasPermission("android.permission.ACCESS_FINE_LOCATION")) {
            locationUtils.startLocation();
            setTimerTask();
        } else {
            //请求权限
            String[] premissions = new String[] {"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"};
            cordova.requestPermissions(this, 1, premissions);
        }

    }

    private void setTimerTask(){
        // Fires once after 5000 ms. It only posts a message, so the timeout work runs on the
        // looper the Handler was created on, not on the timer thread.
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                Message message = new Message();
                message.what = 123;
                handler.sendMessage(message);
            }
        }, 5000);
    }


    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                //超时
                case 123:

                    locationUtils.stopLocation();
                    if (null != mTimer){
                        mTimer.cancel();
                    }
                    mCallbackContext.error("定位超时");
                    break;

                //定位结果
                case 456:
                    locationUtils.stopLocation();
                    if (null != mTimer){
                        mTimer.cancel();
                    }
                    Bundle bundle = msg.getData();

                    JSONObject locationInfo = new JSONObject();
                    try {
                        locationInfo.put("latitude",bundle.getDouble("latitude",0.0));
                        locationInfo .put("longitude",bundle.getDouble("longitude",0.0));
                        locationInfo .put("detailAddress",bundle.getString("addrStr", ""));
                        locationInfo .put("cityName",bundle.getString("city", ""));
                        "".equals(bundle.getString("city", ""));
                        locationInfo .put("region",bundle.getString("district", ""));
                        PluginResult result = new PluginResult(PluginResult.Status.OK,locationInfo);

                        if ("0".equals(type)){
                            mCallbackContext.sendPluginResult(result);
                        }else{
                            // Distance mode, used for any type other than "0". poi must look like
                            // "32.05,118.78". A missing comma raises
                            // ArrayIndexOutOfBoundsException and a non-number raises
                            // NumberFormatException; both are reported as a coordinate format
                            // error. The target point is passed before the current fix, and the
                            // result reads like "1.23km".
                            double lat1 = bundle.getDouble("latitude",0.0);
                            double lng1 = bundle.getDouble("longitude",0.0);

                            String[] pois = poi.split(",");
                            double lat2 = Double.parseDouble(pois[0]);
                            double lng2 = Double.parseDouble(pois[1]);
                            double distance = locationUtils.compusedistance(lat2, lng2, lat1, lng1);
                            mCallbackContext.success(df.format(distance) + "km");

                        }


                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
                        mCallbackContext.error("坐标格式错误");
                    }

                    break;
            }
        }
    };

    @Override
    public void onRequestPermissionResult(int requestCode, String[] permissions,
                                          int[] granttResults) throws JSONException {
        super.onRequestPermissionResult(requestCode,permissions,granttResults);
        // Only the first grant result is checked, which is coarse location given the request order
        // in getLocation.
        if (requestCode == 1 && granttResults.length > 0 && granttResults[0] == PackageManager.PERMISSION_GRANTED) {
            locationUtils.startLocation();
            setTimerTask();
        }else{
            ToastUtils.showShort("无法获取权限");
            mCallbackContext.error("无法获取权限");
        }
    }
}
