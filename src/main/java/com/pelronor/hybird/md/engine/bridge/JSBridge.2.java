package com.pelronor.hybird.md.engine.bridge;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.location.Criteria;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.blankj.utilcode.util.ActivityUtils;
import com.mdlife.source.fastjson.com.alibaba.fastjson.JSON;
import com.pelronor.AppStorage;
import com.pelronor.DeviceInfoUtil;
import com.pelronor.DialogHelper;
import com.pelronor.DownloadListener;
import com.pelronor.FileDownloader2;
import com.pelronor.Logger;
import com.pelronor.MicroAppUpdateListener;
import com.pelronor.WinCloseListener;
import com.pelronor.hybird.md.engine.context.MDApplication;
import com.pelronor.hybird.md.engine.db.SqliteDBControl;
import com.pelronor.hybird.md.engine.entity.CallbackInfo;
import com.pelronor.hybird.md.engine.entity.ConfigInfo;
import com.pelronor.hybird.md.engine.entity.ExecuteSqlReq;
import com.pelronor.hybird.md.engine.entity.ExecuteSqlRes;
import com.pelronor.hybird.md.engine.entity.FrameAnimation;
import com.pelronor.hybird.md.engine.entity.MDDownload;
import com.pelronor.hybird.md.engine.entity.UIActionSheetParam;
import com.pelronor.hybird.md.engine.entity.UIAlertParam;
import com.pelronor.hybird.md.engine.entity.WindowParam;
import com.pelronor.hybird.md.engine.ui.MDMainActivity;
import com.pelronor.hybird.md.engine.ui.mob.MobActivity;
import com.pelronor.hybird.md.engine.util.MDConfigLoad;
import com.pelronor.hybird.md.engine.util.MDConstants;
import com.pelronor.hybird.md.engine.util.MDGsonUtil;
import com.pelronor.hybird.md.engine.util.MDJsonUtil;
import com.pelronor.hybird.md.engine.util.MDModlueUtil;
import com.pelronor.hybird.md.engine.util.MDResourcesUtil;
import com.pelronor.hybird.md.engine.util.MDTextUtil;
import com.pelronor.hybird.md.engine.util.PermissionUtils;
import com.pelronor.hybird.md.engine.window.MDWindow;
import java.io.File;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 提供与js交互的接口方法
 */
public class JSBridge extends MDModule implements INativieMethod {

    public Uri cameraUri;

    public IPermission permissionCallback;

    public ProgressDialog progressDialog;

    /**
     * 定位管理类
     */
    public LocationManager locationManager;
    /**
     * 定位参数
     */
    public Criteria locationCriteria;
    public LocationListener locationListener;
    public double distance;
    public int requestCount = 0;

    public List<File> tempFiles = new ArrayList<File>();

    // 操作单信息
    public UIActionSheetParam actionSheetParam = null;
    public SqliteDBControl dbControl;

    /**
     * 检测小程序版本是否最新
     */
    public void checkGrayUpdate(String data, final String opId) {
        String uri;
        if (MDTextUtil.isEmpty(data)) {
            handleCallback(buildResponse(-1, "参数不能为空", ""), opId);
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(data);
            String ticket = jsonObject.optString("ticket");
            if (mContext instanceof MDMainActivity) {
                String config = MDModlueUtil.getMicAppConfigInfo(mContext);
                ConfigInfo info = MDConfigLoad.loadConfigInfo(mContext
                        .getApplicationContext());
                Map<String, String> param = new HashMap<>();
                if (!MDTextUtil.isEmpty(config)) {
                    JSONObject jsonObject1 = new JSONObject(config);
                    JSONObject jsonSon = jsonObject1.getJSONObject("android");
                    String channel = jsonSon.getString("channel");
                    uri = jsonObject1.getString("url");

                    boolean isUpdate = jsonObject1.getBoolean("update");
                    String version = MDResourcesUtil.getPackageVersion();
                    if (info != null) {
                        if (info.appInfo != null) {
                            version = info.appInfo.version;
                        }
                    }
                    if (isUpdate) {
                        param.put("version", version);
                        param.put("channel", channel);
                        param.put("ticket", ticket);
                        if (mContext instanceof MDMainActivity) {
                            ((MDMainActivity) mContext).runMicroAppUpdate(uri, param, new MicroAppUpdateListener() {
                                @Override
                                public void onResult(int code, String msg, String path) {
                                    handleCallback(buildResponse(code, msg, ""), opId);
                                }

                                @Override
                                public Activity getActivity() {
                                    return (MDMainActivity) mContext;
                                }

                                @Override
                                public void onCancel() {
                                    handleCallback(buildResponse(-4, "更新已取消", ""), opId);
                                }
                            });
                        }
                    } else {
                        handleCallback(buildResponse(-3, "config中更新未开启", ""), opId);
                    }
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 检查并更新主工程壳子
     */
    public void checkMainWidgetUpdate(String data, String evaluateCallback) {
        if (mContext instanceof MDMainActivity) {
            try {
                JSONObject jsonObject = new JSONObject(data);
                String ticket = jsonObject.optString("ticket");
                ((MDMainActivity) mContext).checkWidgetUpdate(ticket);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void clean() {
        super.clean();
        // 停止定位监听
        if (locationManager != null) {
            if (locationListener != null) {
                locationManager.removeUpdates(locationListener);
            }
        }
    }

    public void cleanCookie(String method, String callBackId) {
        CookieSyncManager.createInstance(mContext);

        // 设置同步cookie
        CookieSyncManager.getInstance().startSync();

        CookieManager cookieManager = CookieManager.getInstance();

        // 清除会话cookie
        cookieManager.removeSessionCookie();

        // 清除所有Cookie
        cookieManager.removeAllCookie();

        CookieSyncManager.getInstance().sync();

        // 清除WebView缓存
        if (mdWebview != null) {
            mdWebview.clearCache(true);

        }
        AppStorage.getInstance(mContext).remove(mContext, "MDCookie");
    }

    public void closeApp(String data, String opId) {
        MDApplication.getInstance().getStack().finishAllActivities();
    }

    public String closeDatabase(String data, String opId) {
        Map<String, String> map = MDGsonUtil.jsonToMap(data);
        String name = map.get("name");
        String path = map.get("path");
        boolean status = dbControl.closeDatabase(name, path,
                mContext.getApplicationContext());

        Map<String, Object> rsMap = new HashMap<>();
        rsMap.put("status", status);

        String rs = MDGsonUtil.getInstance().toJson(rsMap);
        if (TextUtils.isEmpty(opId)) {
            return rs;
        }
        this.excuteCallback(opId, rs, null);
        return null;
    }

    /**
     * 关闭数据库 异步
     */
    public void closeDatabaseAsyn(String data, final String opId) {
        if (TextUtils.isEmpty(opId)) {
            MDModlueUtil.log("当前 api 不支持同步数据返回");
            return;
        }
        requestFilePermission(new IPermission() {
            @Override
            public void onPermissionGranted() {

                Map<String, String> map = MDGsonUtil.jsonToMap(data);
                String name = map.get("name");
                String path = map.get("path");
                boolean status = dbControl.closeDatabase(name, path,
                        mContext.getApplicationContext());

                Map<String, Object> rsMap = new HashMap<>();
                rsMap.put("status", status);

                String rs = MDGsonUtil.getInstance().toJson(rsMap);
                excuteCallback(opId, rs, null);


            }
        });

    }

    public void closeFrame(String data, String evaluateCallback) {
        String name = "";
        if (MDTextUtil.isEmpty(data)) {
            name = mdWebview.getName();
        } else {
            Map<String, String> map = (MDTextUtil.isEmpty(data) ? null : MDGsonUtil.jsonToMap(data));

            name = map.get("name");
            if (MDTextUtil.isEmpty(name)) {
                return;
            }

        }
        MDWindow win = mdWebview.getWindow();
        win.closeFrame(name);
    }

    public void closeFrameGroup(String data, String evaluateCallback) {
        if (!MDTextUtil.isEmpty(data)) {
            Map<String, String> map = (MDTextUtil.isEmpty(data) ? null : MDGsonUtil.jsonToMap(data));
            String name = map.get("name");
            if (MDTextUtil.isEmpty(name)) {
                return;
            }

            MDWindow win = mdWebview.getWindow();
            win.closeFrameGroup(name);

        }
    }

    public void closeKeyboard(String data, String opId) {
        if (mContext == null || ((MDMainActivity) mContext).getCurrentFocus() == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) mContext
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(((MDMainActivity) mContext).getCurrentFocus().
                    getWindowToken(), 0);
        }
    }

    public void closeMApp(String data, String opId) {
        Activity activity = MDApplication.getInstance().getStack().getTopActivity();
        if (activity instanceof MobActivity) {
            activity.finish();
            MDApplication.getInstance().getStack().removeTopActivity();
        }

    }

    public void closeToWin(String data, String evaluateCallback) {
        MDWindow win = mdWebview.getWindow();
        win.popToWindow(data);
        try {
            if (!MDTextUtil.isEmpty(data)) {
                JSONObject jsonObject1 = new JSONObject(data);
                String effectName = jsonObject1.optString("effectName");
                String effectResult = new JSONObject(data).
                        optString("effectResult");
                if (!(MDTextUtil.isEmpty(effectResult))) {
                    if (MDConstants.mIWinClose != null) {
                        WinCloseListener winCloseListener = MDConstants.mIWinClose;
                        winCloseListener.onWinClose(effectName, effectResult);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void closeWin(String data, String evaluateCallback) {
        WindowParam param = null;
        if (!MDTextUtil.isEmpty(data)) {
            param = MDGsonUtil.getInstance().fromJson(data, WindowParam.class);
        }
        MDWindow win = mdWebview.getWindow();
        win.closeWindow(param);

        try {
            if (!MDTextUtil.isEmpty(data)) {
                JSONObject jsonObject1 = new JSONObject(data);
                String effectName = jsonObject1.optString("effectName");
                String effectResult = new JSONObject(data).
                        optString("effectResult");
                if (!(MDTextUtil.isEmpty(effectResult))) {
                    if (MDConstants.mIWinClose != null) {
                        WinCloseListener winCloseListener = MDConstants.mIWinClose;
                        winCloseListener.onWinClose(effectName, effectResult);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void confirm(String data, final String evaluateCallback) {
        UIAlertParam param = (MDTextUtil.isEmpty(data) ? null : MDGsonUtil.getInstance().fromJson(data,
                UIAlertParam.class));
        Activity act = MDApplication.getStack().getTopActivity();
        if (act != null && !act.isFinishing()) {
            act.isDestroyed();
        }
        MDWindow win = mdWebview.getWindow();
        win.confirm(param, MDApplication.getInstance().getStack().getTopActivity(), new DialogHelper.ConfirmCallback() {
            @Override
            public void onConfirm(int i) {
                CallbackInfo ci = new CallbackInfo();
                ci.callbackId = evaluateCallback;
                Map<String, Object> map = new HashMap<>();
                map.put("buttonIndex", i);
                ci.data = MDGsonUtil.getInstance().toJson(map);
                mdWebview.excuteCallback(ci);
            }
        });
    }

    /**
     * 申请存储及录音权限，授权后回调
     */
    public final void requestStorageAndAudioPermission(final IPermission permission) {
        permissionCallback = permission;
        setPermiss(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO}, new PermissionUtils.OnPermissionListener() {
            @Override
            public void onPermissionDenied(String[] permissions) {
                showPermissionDialog("存储权限", "");
            }

            @Override
            public void onPermissionGranted() {
                permission.onPermissionGranted();
            }
        });
    }

    public String deviceId(String data, String opId) {
        TelephonyManager telephonyManager = (TelephonyManager) mContext
                .getSystemService(Context.TELEPHONY_SERVICE);

        String rs = "";
        if (this.mContext instanceof Activity) {
            final TelephonyManager finalTelephonyManager = telephonyManager;
            setPermiss(new String[]{Manifest.permission.READ_PHONE_STATE}, new
                    PermissionUtils.OnPermissionListener() {
                        @Override
                        public void onPermissionGranted() {
                            String deviceid = finalTelephonyManager.getDeviceId();

                        }

                        @Override
                        public void onPermissionDenied(String[] permission) {

                        }
                    });

        }


        rs = telephonyManager.getDeviceId();

        if (MDTextUtil.isEmpty(rs)) {
            return this.getDeviceId(data, opId);
        }

        return rs;
    }

    /**
     * 获取设备名称
     */
    public String deviceName(String data, String opId) {
        return Settings.Secure.getString(mContext.getContentResolver(), "bluetooth_name");
    }

    /**
     * 获取设备标识信息
     */
    public String devices(String data, String opId) {
        final JSONObject result = new JSONObject();
        if (this.mContext instanceof Activity) {
            setPermiss(new String[]{Manifest.permission.READ_PHONE_STATE}, new PermissionUtils.
                    OnPermissionListener() {
                @Override
                public void onPermissionGranted() {
                    TelephonyManager telephonyManager = (TelephonyManager) mContext
                            .getSystemService(Context.TELEPHONY_SERVICE);
                    try {
                        String imei = telephonyManager.getImei();
                        result.put("imei", imei);
                        DeviceInfoUtil.init(mContext);
                        String mSerial = Build.SERIAL;
                        String meid = telephonyManager.getMeid();
                        result.put("meid", meid);
                        String androidId = Settings.System.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID);
                        String imsi = DeviceInfoUtil.getImsi();
                        result.put("imsi", imsi);
                        String mac = JSBridge.getMacAddress2(mContext);
                        result.put("mac", mac);
                        result.put("serial", mSerial);
                        result.put("androidId", androidId);
                    } catch (Exception e) {
                        try {
                            result.put("error", "手机权限未授权！");
                        } catch (JSONException e1) {
                            e1.printStackTrace();
                        }
                    }
                }

                @Override
                public void onPermissionDenied(String[] permission) {

                }


            });

        }

        return result.toString();
    }

    public void doFrameAnimation(String data, String evaluateCallback) {
        if (!MDTextUtil.isEmpty(data)) {
            FrameAnimation param = MDGsonUtil.getInstance().fromJson(data, FrameAnimation.class);
            mdWebview.getWindow().doFrameAnimation(param, evaluateCallback);
        }
    }

    public void download(final String data, final String callbackId) {
        this.requestFilePermission(new IPermission() {
            @Override
            public void onPermissionGranted() {
                if (MDTextUtil.isEmpty(data)) {
                    return;
                }

                MDDownload downloadData = MDJsonUtil.fromJson(data, MDDownload.class);
                if (MDTextUtil.isEmpty(downloadData.url)) {
                    return;
                }

                if (MDTextUtil.isEmpty(downloadData.savePath)) {
                    return;
                }

                String savePath = MDModlueUtil.getRealFilePath(downloadData.savePath,
                        mContext);

                final File file = new File(savePath);
                File parentFile = file.getParentFile();
                if (!parentFile.exists()) {
                    parentFile.mkdirs();
                }

                final CallbackInfo callbackInfo = new CallbackInfo();
                callbackInfo.callbackId = callbackId;

                final com.mdlife.source.fastjson.com.alibaba.fastjson.JSONObject object = new com.mdlife.source
                        .fastjson.com.alibaba.fastjson.JSONObject();
                if (downloadData.allowUrlEncode) {
                    downloadData.url = Uri.encode(downloadData.url, "/?:=&#@+$");
                }


                DownloadListener downloadListener = new DownloadListener() {
                    @Override
                    public void onComplete(Map<String, Object> map, String s) {
                        object.put("percent", 100);
                        object.put("savePath", file.toString());
                        object.put("state", 1);
                        callbackInfo.data = object.toString();
                        excuteCallback(callbackInfo);
                    }

                    @Override
                    public void onError(int i, String s) {
                        object.put("state", 2);
                        callbackInfo.data = object.toString();
                        excuteCallback(callbackInfo);
                    }

                    @Override
                    public void onProgress(long current, long totalSize) {
                        if (totalSize == 0) {
                            return;
                        }
                        if (downloadData.report) {
                            int percent = (int) (current * 100 / totalSize);
                            if (percent == 100) {
                                return;
                            }
                            try {
                                object.put("fileSize", totalSize);
                                object.put("percent", percent);
                                object.put("state", 0);
                                object.put("savePath", file.toString());
                            } catch (com.mdlife.source.fastjson.com.alibaba.fastjson.JSONException e) {
                            }
                            callbackInfo.data = object.toString();
                            excuteCallback(callbackInfo);
                        }
                    }
                };
                FileDownloader2.getInstance().download(downloadData.url,
                        file.getParentFile().getAbsolutePath(), file.getName(),
                        downloadData.url, downloadListener);

            }
        });
    }

    /**
     * 将参数 data.files 中的 content URI 替换为本地文件路径
     */
    public final String preprocessContentUris(String json) {
        try {
            com.mdlife.source.fastjson.com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(json);

            // 检查是否包含 data 字段
            if (jsonObject.containsKey("data")) {
                com.mdlife.source.fastjson.com.alibaba.fastjson.JSONObject data = jsonObject.getJSONObject("data");
                if (data != null && data.containsKey("files")) {
                    com.mdlife.source.fastjson.com.alibaba.fastjson.JSONObject files = data.getJSONObject("files");
                    if (files != null) {
                        // 遍历所有文件，处理 content URI
                        for (String key : files.keySet()) {
                            String uriStr = files.getString(key);
                            if (uriStr != null && uriStr.startsWith("content://")) {
                                String path = resolveContentUri(uriStr);
                                if (path != null) {
                                    files.put(key, path);
                                }
                            }
                        }
                    }
                }
            }
            return jsonObject.toString();
        } catch (Exception e) {
            Logger.log("JSBridge", 1, "预处理 content URI 参数失败: " + e.getMessage(), 3);
            return json;
        }
    }

    public void execScript(String data, String opId) {
        if (!MDTextUtil.isEmpty(data)) {
            Map<String, String> map = MDGsonUtil.jsonToMap(data);
            String script = map.get("script");
            if (MDTextUtil.isEmpty(script)) {
                return;
            }
            String name = map.get("name");
            String frameName = map.get("frameName");
            if (MDTextUtil.isEmpty(name) && MDTextUtil.isEmpty(frameName)) {
                return;
            }
            MDWindow win = mdWebview.getWindow();
            win.execScript(name, frameName, script);
        }
    }

    public String executeSql(String data, String opId) {
        ExecuteSqlReq req = MDJsonUtil.fromJson(data, ExecuteSqlReq.class);
        ExecuteSqlRes res = new ExecuteSqlRes();
        try {
            boolean status = dbControl.executeSql(req.getName(), req.getPath(), req.getSql(),
                    mContext.getApplicationContext());
            res.setStatus(status);
        } catch (Exception e) {
            res.setStatus(false);
            res.setMsg(e.getMessage());
            e.printStackTrace();
        }
        String rs = res.toString();
        if (TextUtils.isEmpty(opId)) {
            return rs;
        }

        this.excuteCallback(opId, rs, null);

        return null;
    }

    /**
     * 依次从Activity栈、ActivityUtils和当前上下文中获取存活的Activity上下文
     *
     * @return 可用的Activity上下文，如果无法获取则返回null
     */
    public final Context getCurrentActivityContext() {
        Context ctx = null;
        try {
            // 1. 尝试从Activity栈获取顶部Activity
            ctx = MDApplication.getStack().getTopActivity();
            if (isActivityAlive(ctx)) {
                return ctx;
            }

            // 2. 尝试从ActivityUtils获取顶部Activity
            ctx = ActivityUtils.getTopActivity();
            if (isActivityAlive(ctx)) {
                return ctx;
            }

            // 3. 使用当前模块的上下文
            if (isActivityAlive(mContext)) {
                return mContext;
            }

        } catch (Exception e) {
            Logger.log("JSBridge", 1, "getCurrentActivityContext异常: " + e.getMessage(), 3);
        }

        return null;
    }

    public void forwardToSettings(String data, String callbackId) {
        //开启系统设置权限的页面
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", mContext.getPackageName(), null);
        intent.setData(uri);
        mContext.startActivity(intent);
        handleCallback(buildResponse(0, "跳转成功", ""), callbackId);
    }

    public byte[] sha256Truncated16(String secretKey) throws NoSuchAlgorithmException {
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        byte[] hash = digest.digest(secretKey.getBytes());
        // 取前16字节
        byte[] truncatedHash = new byte[16];
        System.arraycopy(hash, 0, truncatedHash, 0, 16);
        return truncatedHash;

    }
}
