/*
 * Exposes native iBeacon broadcasting and scanning to a web page through five named bridge
 * handlers registered on a TenWebView. Each handler first requests the runtime permissions listed
 * in PNConstants.permissions and acts only once they are granted. On denial it shows a toast and
 * does nothing else, so even stopping needs the permissions. The handlers drive the IbeaconManager
 * singleton, and results reach the page by loading javascript: URLs that call J2C functions on the
 * stored webview. registerWebviewFunc must run before any handler fires, since the callbacks use
 * the context and webview it stores.
 */
package com.quarotra.neusoft.si.j2cplugin_ibeaconbc.plugin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.quarotra.jsbridge.HyyBridgeHandler;
import com.quarotra.jsbridge.HyyCallBackFunction;
import com.quarotra.neusoft.si.j2cplugin_ibeaconbc.bean.OKBLEBeacon;
import com.quarotra.neusoft.si.j2cplugin_ibeaconbc.common.MyLinkedHashMap;
import com.quarotra.neusoft.si.j2cplugin_ibeaconbc.constants.PNConstants;
import com.quarotra.neusoft.si.j2cplugin_ibeaconbc.error.BLError;
import com.quarotra.neusoft.si.j2cplugin_ibeaconbc.error.BLErrorConstants;
import com.quarotra.neusoft.si.j2cplugin_ibeaconbc.inter.IbeaconScanResultListener;
import com.quarotra.neusoft.si.j2cplugin_ibeaconbc.manager.IbeaconManager;
import com.neusoft.ncp.j2c.android.permission.Action;
import com.neusoft.ncp.j2c.android.permission.AndPermission;
import com.neusoft.si.j2clib.plugin.J2CPluginInf;
import com.neusoft.si.j2clib.webview.views.TenWebView;

import java.util.ArrayList;
import java.util.List;

/**
 * ibeaconbcプラグイン
 **/
public class J2CPluginIbeaconbc extends J2CPluginInf {

    /**
     * Request code that pluginOnActivityResult matches against.
     */
    private static final int REQUEST_ENABLE_BT = 111;
    /**
     * Major, minor and UUID from the most recent Native.startIbeaconbc request, overwritten on
     * each call.
     */
    private int nMajor;
    private int nMinor;
    private String nUuid;

    @Override
    public void registerWebviewFunc(Context context, TenWebView tenWebView) {
        // These fields come from J2CPluginInf. Every permission callback and sendCallbackBc read
        // them later.
        this.mContext = context;
        this.mTenWebView = tenWebView;
        //IBeaconBC起動
        tenWebView.registerHandler("Native.startIbeaconbc",
                new HyyBridgeHandler() {
                    @Override
                    public void handler(final String data, HyyCallBackFunction function) {
                        // The work runs inside onGranted rather than in the handler itself, so
                        // nothing happens until the permission request resolves.
                        AndPermission.with(mContext)//权限获取
                                .runtime()
                                .permission(PNConstants.permissions.toArray(new String[PNConstants.permissions.size()]))
                                .onGranted(new Action<List<String>>() {
                                    @Override
                                    public void onAction(List<String> permissions) {
                                        // data must be a JSON object with serialNumOnComplete,
                                        // uuid, major and minor. major and minor are unboxed from
                                        // Integer to int, so if either is missing a
                                        // NullPointerException is thrown.
                                        JSONObject jsonObject = JSONObject.parseObject(data);
                                        String serialNumOnComplete = jsonObject.getString("serialNumOnComplete");
                                        nUuid = jsonObject.getString("uuid");
                                        nMajor = jsonObject.getInteger("major");
                                        nMinor = jsonObject.getInteger("minor");
                                        // The manager's returned string is passed back unchanged
                                        // as the error field of the completion callback.
                                        String val = IbeaconManager.getInstance(mContext).startIbeaconbc(nUuid, nMajor, nMinor);
                                        sendCallbackBc(serialNumOnComplete, val);
                                    }
                                })
                                .onDenied(new Action<List<String>>() {
                                    @Override
                                    public void onAction(List<String> permissions) {
                                        // A denial only shows this toast. No script is loaded, so
                                        // the page gets no reply.
                                        Toast.makeText(mContext,"请开启相应权限",Toast.LENGTH_SHORT).show();
                                    }
                                })
                                .start();
                    }
                });


        //subject：　IBeaconBC停止
        tenWebView.registerHandler("Native.stopIbeaconbc",
                new HyyBridgeHandler() {
                    @Override
                    public void handler(String data, HyyCallBackFunction function) {
                        AndPermission.with(mContext)//权限获取
                                .runtime()
                                .permission(PNConstants.permissions.toArray(new String[PNConstants.permissions.size()]))
                                .onGranted(new Action<List<String>>() {
                                    @Override
                                    public void onAction(List<String> permissions) {
                                        // Broadcasting is stopped before the manager is released,
                                        // and both happen only if permissions are granted.
                                        IbeaconManager.getInstance(mContext).stopIbeaconbc();
                                        IbeaconManager.getInstance(mContext).release();
                                    }
                                })
                                .onDenied(new Action<List<String>>() {
                                    @Override
                                    public void onAction(List<String> permissions) {
                                        Toast.makeText(mContext,"请开启相应权限",Toast.LENGTH_SHORT).show();
                                    }
                                })
                                .start();
                    }
                });


        //监听Ibeacon开始
        tenWebView.registerHandler("Native.startMonitoring",
                new HyyBridgeHandler() {
                    @Override
                    public void handler(final String data, HyyCallBackFunction function) {
                        AndPermission.with(mContext)//权限获取
                            .runtime()
                            .permission(PNConstants.permissions.toArray(new String[PNConstants.permissions.size()]))
                            .onGranted(new Action<List<String>>() {
                                @Override
                                public void onAction(List<String> permissions) {
                                    //获取uuids
                                    JSONObject jsonObject = JSONObject.parseObject(data);
                                    // uuids must be a JSON array of strings. If it is absent,
                                    // uuidData is null and the loop below throws.
                                    String[] uuidData = jsonObject.getObject("uuids",String[].class);
                                    //进行搜索
                                    List<String> uuidList = new ArrayList<String>();//创建list集合
                                    // Copies the array into a list, which is the type
                                    // startIbeaconScanWithUuids takes.
                                    for (String entry: uuidData) {
                                        uuidList.add(entry);
                                    }
                                    BLError error = IbeaconManager.getInstance(mContext).startIbeaconScanWithUuids(uuidList);
                                    // The page receives the outcome of starting the scan, e.g.
                                    // J2C.onstartMonitoringResult({"error":code,"errorMsg":message}),
                                    // with both values taken from the returned BLError.
                                    JSONObject resultJson = new JSONObject();
                                    resultJson.put("error", error.getErrorCode());
                                    resultJson.put("errorMsg", error.getErrorMessage());
                                    String strfunc = "javascript:J2C.onstartMonitoringResult("
                                            + resultJson.toJSONString() + ")";
                                    // loadUrl runs the script inside the page. The reply does not
                                    // go through the function callback passed to handler.
                                    mTenWebView.loadUrl(strfunc);
                                }
                            })
                            .onDenied(new Action<List<String>>() {
                                @Override
                                public void onAction(List<String> permissions) {
                                    Toast.makeText(mContext,"请开启相应权限",Toast.LENGTH_SHORT).show();
                                }
                            })
                            .start();
                    }
                });


        //监听Ibeacon更新
        tenWebView.registerHandler("Native.updateMonitoring",
                new HyyBridgeHandler() {
                    @Override
                    public void handler(String data, HyyCallBackFunction function) {
                        AndPermission.with(mContext)//权限获取
                                .runtime()
                                .permission(PNConstants.permissions.toArray(new String[PNConstants.permissions.size()]))
                                .onGranted(new Action<List<String>>() {
                                    @Override
                                    public void onAction(List<String> permissions) {
                                        // This handler only attaches a listener; scanning itself
                                        // is started by Native.startMonitoring. Each call here
                                        // registers a new listener object.
                                        IbeaconManager.getInstance(mContext).registerIbeaconScanResultListener(new IbeaconScanResultListener() {
                                            @Override
                                            public void onIbeaconScanResultChanged(BLError error, MyLinkedHashMap<String, OKBLEBeacon> beacons) {

                                                // Only a result equal to BLErrorConstants.NO_ERROR
                                                // carries beacon data to the page. Any other error
                                                // sends just the code and message.
                                                if (error.equals(BLErrorConstants.NO_ERROR)) {
                                                    //赋值给web的JSONArray
                                                    JSONArray jsonArray = new JSONArray();//创建json集合
                                                    // Each beacon, read by index i, becomes one object.
                                                    // major and minor are sent as strings, accuracy
                                                    // comes from getDistance, and rssi is passed as
                                                    // read.
                                                    for (int i=0;i < beacons.size();i++) {
                                                        JSONObject obj = new JSONObject();
                                                        obj.put("uuid", beacons.get(i).getUuid());
                                                        obj.put("major", String.valueOf(beacons.get(i).getMajor()));
                                                        obj.put("minor", String.valueOf(beacons.get(i).getMinor()));
                                                        obj.put("accuracy", beacons.get(i).getDistance());
                                                        obj.put("rssi", beacons.get(i).getRssi());
                                                        jsonArray.add(obj);
                                                    }

                                                    JSONObject jsonObject = new JSONObject();
                                                    jsonObject.put("error", error.getErrorCode());
                                                    jsonObject.put("errorMsg", error.getErrorMessage());
                                                    // beacons is stored as a JSON string, not a nested
                                                    // array. The page therefore gets e.g.
                                                    // {"error":...,"errorMsg":...,"beacons":"[{...}]"}
                                                    // and must parse that field again.
                                                    jsonObject.put("beacons", jsonArray.toJSONString());

                                                    //信息返回
                                                    String strfunc = "javascript:J2C.onupdateMonitoringResult("
                                                            + jsonObject.toJSONString() + ")";
                                                    mTenWebView.loadUrl(strfunc);
                                                } else {
                                                    // The error reply has no beacons key at all.
                                                    JSONObject jsonObject = new JSONObject();
                                                    jsonObject.put("error", error.getErrorCode());
                                                    jsonObject.put("errorMsg", error.getErrorMessage());

                                                    String strfunc = "javascript:J2C.onupdateMonitoringResult("
                                                            + jsonObject.toJSONString() + ")";
                                                    mTenWebView.loadUrl(strfunc);
                                                }
                                            }
                                        });
                                    }
                                })
                                .onDenied(new Action<List<String>>() {
                                    @Override
                                    public void onAction(List<String> permissions) {
                                        Toast.makeText(mContext,"请开启相应权限",Toast.LENGTH_SHORT).show();
                                    }
                                })
                                .start();

                    }
                });


        //ibeacon停止
        tenWebView.registerHandler("Native.stopMonitoring",
                new HyyBridgeHandler() {
                    @Override
                    public void handler(String data, HyyCallBackFunction function) {
                        AndPermission.with(mContext)//权限获取
                                .runtime()
                                .permission(PNConstants.permissions.toArray(new String[PNConstants.permissions.size()]))
                                .onGranted(new Action<List<String>>() {
                                    @Override
                                    public void onAction(List<String> permissions) {
                                        // Scanning is stopped before the manager is released. As
                                        // with the other handlers, both are skipped if permissions
                                        // are denied.
                                        IbeaconManager.getInstance(mContext).stopIbeaconScan();
                                        IbeaconManager.getInstance(mContext).release();
                                    }
                                })
                                .onDenied(new Action<List<String>>() {
                                    @Override
                                    public void onAction(List<String> permissions) {
                                        Toast.makeText(mContext,"请开启相应权限",Toast.LENGTH_SHORT).show();
                                    }
                                })
                                .start();
                    }
                });

    }


    /**
     * 通知结果返回
     * @param serialNumOnComplete
     * @param val
     */
    private void sendCallbackBc(String serialNumOnComplete, String val) {
        // Builds the completion payload with val nested as a JSON string. Example: serialNum "7"
        // and val "0" give
        // J2C.onCompleteStartIbeaconbc({"serialNum":"7","val":"{\"error\":\"0\"}"}). serialNum
        // echoes the serialNumOnComplete the page sent.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("serialNum", serialNumOnComplete);
        JSONObject jsonArgs = new JSONObject();
        jsonArgs.put("error", val);
        jsonObject.put("val", jsonArgs.toJSONString());
        String strfunc = "javascript:J2C.onCompleteStartIbeaconbc("
                + jsonObject.toJSONString() + ")";
        mTenWebView.loadUrl(strfunc);
    }


    /**
     * 返回
     *
     * @param requestCode requestCode
     * @param resultCode  resultCode
     * @param data        data
     * @param webView     webView
     * @param activity    activity
     */
    @Override
    public void pluginOnActivityResult(int requestCode, int resultCode,
                                       Intent data, TenWebView webView, Context activity) {
        // Base handling runs first. Only REQUEST_ENABLE_BT is singled out here, and any other
        // request code falls through to default.
        super.pluginOnActivityResult(requestCode, resultCode,
                data, webView, activity);
        switch (requestCode) {
            case REQUEST_ENABLE_BT:
                if (resultCode == Activity.RESULT_OK) {
                }
                break;

            default:
                break;
        }
    }




}
