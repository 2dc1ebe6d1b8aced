package com.pelronor.hybird.md.engine.bridge;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;
import com.github.gzuliyujiang.oaid.DeviceID;
import com.pelronor.SharedPrefsStore;
import com.pelronor.AppStorage;
import com.pelronor.hybird.md.engine.db.SqliteDBControl;
import com.pelronor.hybird.md.engine.entity.AddressComponent;
import com.pelronor.hybird.md.engine.entity.CallbackInfo;
import com.pelronor.hybird.md.engine.entity.GetPrefsReq;
import com.pelronor.hybird.md.engine.entity.MDMedia;
import com.pelronor.hybird.md.engine.util.MDFileUtil;
import com.pelronor.hybird.md.engine.util.MDGsonUtil;
import com.pelronor.hybird.md.engine.util.MDImageUtil;
import com.pelronor.hybird.md.engine.util.MDJsonUtil;
import com.pelronor.hybird.md.engine.util.MDModlueUtil;
import com.pelronor.hybird.md.engine.util.MDSharedPreference;
import com.pelronor.hybird.md.engine.util.MDTextUtil;
import com.pelronor.hybird.md.engine.util.PermissionUtils;
import com.pelronor.ParamBuilder;
import com.pelronor.FileDownloader2;
import com.pelronor.PrivacyPrefs;
import com.pelronor.Logger;
import com.pelronor.DownloadListener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JSBridge extends MDModule implements INativieMethod {
    public IPermission permissionCallback;
    public MDMedia media;
    public String locationCallbackId;
    public LocationManager locationManager;
    public String mediaCallbackId;
    public String deviceId;
    public Uri cameraUri;
    public int count = 0;
    public List<File> tempFiles = new ArrayList<>();
    public SqliteDBControl dbControl;

    public void getAddress(final String params, final String callbackId) {

        String[] perms = new String[2];
        perms[0] = Manifest.permission.ACCESS_COARSE_LOCATION;
        perms[1] = Manifest.permission.ACCESS_FINE_LOCATION;
        setPermiss(perms, new PermissionUtils.OnPermissionListener() {
            @Override
            public void onPermissionGranted() {
                String url = "";
                ParamBuilder param = new ParamBuilder();
                try {
                    JSONObject object = new JSONObject(params);
                    url = "http://api.map.baidu.com/geocoder/v2/";
                    param.put("location", object.optDouble("latitude") + "," + object.optDouble("longitude"));
                    param.put("ak", "YOUR_BAIDU_MAP_AK");
                    param.put("output", "json");
                    param.put("pois", "1");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                DownloadListener listener = new DownloadListener() {
                    @Override
                    public void onSuccess(Map<String, Object> result, String data) {
                        try {
                            JSONObject object = new JSONObject(data);
                            Map<String, Object> map = new HashMap<>();
                            map.put("address", object.getJSONObject("result").getString("formatted_address"));
                            AddressComponent component = new AddressComponent();
                            JSONObject subObject = object.getJSONObject("result").getJSONObject("addressComponent");
                            component.country = subObject.getString("country");
                            component.province = subObject.getString("province");
                            component.city = subObject.getString("city");
                            component.district = subObject.getString("district");
                            component.street = subObject.getString("street") + subObject.getString("street_number");
                            map.put("component", component);
                            CallbackInfo info = new CallbackInfo();
                            info.callbackId = callbackId;
                            info.data = MDGsonUtil.getInstance().toJson(map);
                            mdWebview.excuteCallback(info);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(int downResult, String error) {
                        Map<String, Object> map = new HashMap<>();
                        map.put("msg", error);
                        CallbackInfo info = new CallbackInfo();
                        info.callbackId = callbackId;
                        info.error = MDJsonUtil.toJson(map);
                        excuteCallback(info);
                    }

                    @Override
                    public void onProgress(long progress, long total) {

                    }
                };
                FileDownloader2.getInstance().request(false, url, param.getUrlParams(), param.getParams(), param.getHeaders(), null, param.getFiles(), url, 6000, false, false, listener);
            }

            @Override
            public void onPermissionDenied(String[] permissions) {

            }
        });

    }

    /**
     * 获取手机接入点信息
     *
     * @param params
     * @param callbackId
     */
    public void getApn(String params, String callbackId) {
        String str = ((ConnectivityManager) mContext.getSystemService(mContext.CONNECTIVITY_SERVICE)).getActiveNetworkInfo().getExtraInfo();
        handleCallback(buildResponse(0, "获取成功", str), callbackId);
    }

    /**
     * 获取图标
     *
     * @param params
     * @param callbackId
     */
    public void getAppIcon(String params, String callbackId) {
        String url = MDFileUtil.getAppSdcardPath() + File.separator + "appIcon.png";
        File file = new File(url);
        try {
            BitmapDrawable drawable = (BitmapDrawable) mContext.getPackageManager().getApplicationInfo(mContext.getPackageName(), 0).loadIcon(mContext.getPackageManager());
            MDImageUtil.saveCompressBitmap(drawable.getBitmap(), file, 80);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        JSONObject object = new JSONObject();
        try {
            object.put("url", url);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        excuteCallback(callbackId, object.toString(), null);
    }

    /**
     * 获取设备唯一标识
     *
     * @param params
     * @param callbackId
     */
    public String getDeviceByUUId(String params, String callbackId) {
        JSONObject mDeviceUuid = new JSONObject();
        MDSharedPreference msp = new MDSharedPreference(mContext);
        String deviceUuid = MDSharedPreference.getData(mContext, "deviceUuid");
        if (TextUtils.isEmpty(deviceUuid)) {
            deviceUuid = UUID.randomUUID().toString().replace("-", "");
            msp.saveData(mContext, "deviceUuid", deviceUuid);
        }
        return deviceUuid;
    }

    public AtomicReference<String> cachedDeviceId = new AtomicReference<>();

    public String getDeviceId(String params, final String callbackId) {
        if (!TextUtils.isEmpty(cachedDeviceId.get())) {
            return cachedDeviceId.get();
        }
        if (!DeviceID.supportedOAID(mContext)) {
            MDModlueUtil.log("不支持OAID，须自行生成GUID");
            TelephonyManager telephonyManager = (TelephonyManager) mContext.getSystemService(Activity.TELEPHONY_SERVICE);// 取得相关系统服务

            if (mContext instanceof Activity) {
                setPermiss(new String[]{Manifest.permission.READ_PHONE_STATE}, new PermissionUtils.OnPermissionListener() {
                    @Override
                    public void onPermissionDenied(String[] permissions) {
                        showPermissionDialog("电话权限", "");
                    }

                    @Override
                    public void onPermissionGranted() {
                        String response = DeviceID.getUniqueID(mContext);
                        if (!TextUtils.isEmpty(response)) {
                            cachedDeviceId.set(response);
                            handleCallback(buildResponse(0, "获取getDeviceId", response), callbackId);
                            return;
                        }
                        String androidID = DeviceID.getAndroidID(mContext);
                        if (!MDTextUtil.isEmpty(androidID)) {
                            cachedDeviceId.set(androidID);
                            handleCallback(buildResponse(0, "获取androidID", androidID), callbackId);
                            return;
                        }
                        String guid = DeviceID.getGUID(mContext);
                        if (!MDTextUtil.isEmpty(guid)) {
                            cachedDeviceId.set(guid);
                            handleCallback(buildResponse(0, "获取GUID", guid), callbackId);
                            return;
                        }
                        handleCallback(buildResponse(-2, "设备唯一码获取失败", ""), callbackId);
                    }
                });
            }

        } else {
            cachedDeviceId.set(DeviceID.getClientIdMD5());
        }
        return cachedDeviceId.get();
    }

    public void getDeviceIdAsync(String params, final String callbackId) {
        final JSONObject result = new JSONObject();
        if (TextUtils.isEmpty(deviceId)) {
            final String temp = AppStorage.getInstance(mContext).get(mContext, "spDeviceId");
            setPermiss(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new PermissionUtils.OnPermissionListener() {
                @Override
                public void onPermissionGranted() {
                    String packageName = mContext.getPackageName();
                    String path = new String(Base64.encode(packageName.getBytes(), Base64.NO_PADDING)).replaceAll("\n", "");
                    String cacheRootPath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "." + path;
                    File parentFile = new File(cacheRootPath);
                    if (!parentFile.exists()) {
                        parentFile.mkdirs();
                    }
                    cacheRootPath = cacheRootPath + File.separator + "temp";
                    File file = new File(cacheRootPath);
                    if (!file.exists()) {
                        if (!file.getParentFile().exists()) {
                            file.getParentFile().mkdirs();
                        }
                        try {
                            file.createNewFile();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    if (TextUtils.isEmpty(temp)) {

                        ByteArrayOutputStream bos = new ByteArrayOutputStream();
                        byte[] buffer = new byte[1024];
                        int len;
                        try {
                            FileInputStream inputStream = new FileInputStream(file);
                            while ((len = inputStream.read(buffer)) != -1) {
                                bos.write(buffer, 0, len);
                            }
                            inputStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        String content = bos.toString();

                        if (!TextUtils.isEmpty(content)) {
                            byte[] decode = decryptAes(content);
                            if (decode != null) {
                                String base64 = new String(decode);
                                deviceId = base64;
                                AppStorage.getInstance(mContext).put(mContext, "spDeviceId", deviceId);
                            } else {
                                String base64 = buildDeviceIdentity();
                                deviceId = base64;
                                AppStorage.getInstance(mContext).put(mContext, "spDeviceId", deviceId);
                                writeBase64ToFile(deviceId, file);
                            }

                        } else {
                            String base64 = buildDeviceIdentity();
                            deviceId = base64;
                            AppStorage.getInstance(mContext).put(mContext, "spDeviceId", deviceId);
                            writeBase64ToFile(deviceId, file);
                        }
                    } else {
                        deviceId = temp;
                        writeBase64ToFile(deviceId, file);
                    }

                    try {
                        result.put("code", 0);
                        result.put("deviceId", deviceId);
                        excuteCallback(callbackId, result.toString(), null);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }


                }

                @Override
                public void onPermissionDenied(String[] permissions) {
                    if (TextUtils.isEmpty(temp)) {
                        String base64 = buildDeviceIdentity();
                        deviceId = base64;
                        AppStorage.getInstance(mContext).put(mContext, "spDeviceId", deviceId);

                    } else {
                        deviceId = temp;
                    }

                    try {
                        result.put("code", 0);
                        result.put("deviceId", deviceId);
                        excuteCallback(callbackId, result.toString(), null);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });

        } else {
            try {
                result.put("code", 0);
                result.put("deviceId", deviceId);

                excuteCallback(callbackId, result.toString(), null);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * 获取设备信息
     */
    public void getDeviceInfo(String params, String callbackId) {
        String versionName = Build.VERSION.INCREMENTAL;
        String osVersion = Build.VERSION.RELEASE;
        JSONObject object = new JSONObject();
        try {
            object.put("versionDisplay", versionName);
            object.put("versionRelease", osVersion);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取事件列表
     *
     * @return
     */
    public String getEventList(final String param, final String callBackId) {
        Map map = MDGsonUtil.jsonToMap(param);
        String eventId = (String) map.get("name");
        String response = "";
        if (MDTextUtil.isEmpty(eventId)) {
            response = mdWebview.getEventListeners();
        } else {
            String containerId = (String) map.get("frameName");
            response = mdWebview.getMdWindow().getEventsLisener(eventId, containerId);
        }
        if (TextUtils.isEmpty(callBackId)) {
            return response;
        } else {
            excuteCallback(callBackId, response, null);
        }
        return null;
    }

    /**
     * 获取当前窗口视图焦点
     *
     * @param params
     * @param callbackId
     */
    public void getFocus(String params, String callbackId) {
        JSONObject object = new JSONObject();
        boolean isFocus = mdWebview.requestFocus();
        try {
            object.put("code", isFocus ? 0 : -1);
            excuteCallback(callbackId, object.toString(), null);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取最后一次定位位置
     *
     * @param params
     * @param callbackId
     */
    public void getLastKnownLocation(String params, final String callbackId) {
        try {
            JSONObject object = new JSONObject(params);
            final String locationType = object.optString("locType", "WGS84");
            final boolean isEncryptLoc = object.optBoolean("isEncryptLoc");
            this.locationCallbackId = callbackId;
            String[] perms = new String[2];
            perms[0] = Manifest.permission.ACCESS_COARSE_LOCATION;
            perms[1] = Manifest.permission.ACCESS_FINE_LOCATION;
            setPermiss(perms, new PermissionUtils.OnPermissionListener() {
                @Override
                public void onPermissionGranted() {
                    final JSONArray mWiFiScanResults = new JSONArray();
                    final HashSet<String> bleDeviceSet = new HashSet<>();
                    if (locationManager == null) {
                        locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
                    }
                    // 获取定位权限-finish
                    if ((!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER))
                            && (!locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER))) {
                        showLocationServiceDialog();
                    } else {
                        // 移除位置模拟提供程序
                        try {
                            locationManager.removeTestProvider(LocationManager.GPS_PROVIDER);
                            locationManager.removeTestProvider(LocationManager.NETWORK_PROVIDER);
                        } catch (Exception e) {
                            MDModlueUtil.log("模拟位置异常-----" + e.getLocalizedMessage());
                        }
                        locationManager.sendExtraCommand(LocationManager.GPS_PROVIDER, "delete_aiding_data", null);
                        Location lastLocation = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                        if (lastLocation != null) {
                            reportLocation(callbackId, lastLocation, isEncryptLoc, locationType, 1, mWiFiScanResults, bleDeviceSet);
                        } else {
                            locationManager.sendExtraCommand(LocationManager.NETWORK_PROVIDER, "delete_aiding_data", null);
                            lastLocation = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                            if (lastLocation != null) {
                                reportLocation(callbackId, lastLocation, isEncryptLoc, locationType, 1, mWiFiScanResults, bleDeviceSet);
                            } else {
                                locationManager.sendExtraCommand(LocationManager.PASSIVE_PROVIDER, "delete_aiding_data", null);
                                lastLocation = locationManager.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER);
                                if (lastLocation != null) {
                                    reportLocation(callbackId, lastLocation, isEncryptLoc, locationType, 1, mWiFiScanResults, bleDeviceSet);
                                }
                            }
                        }

                    }
                }

                @Override
                public void onPermissionDenied(String[] permissions) {

                }
            });

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取位置信息
     *
     * @param params
     * @param callbackId
     */
    public void getLocation(String params, String callbackId) {
        try {
            JSONObject object = new JSONObject(params);
            final int mContinueTime = object.optInt("continueTimes", 1);
            final boolean isAutoStop = object.optBoolean("autoStop");
            final String locationType = object.optString("locType", "WGS84");
            final boolean isEncryptLoc = object.optBoolean("isEncryptLoc");
            this.locationCallbackId = callbackId;
            String[] perms = new String[2];
            perms[0] = Manifest.permission.ACCESS_COARSE_LOCATION;
            perms[1] = Manifest.permission.ACCESS_FINE_LOCATION;

            setPermiss(perms, new LocationPermissionListener(this, callbackId, isEncryptLoc,
                    locationType, mContinueTime, isAutoStop));
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * 从本地相册获取多媒体
     * 拍摄视频或图片
     *
     * @param params
     * @param callbackId
     */
    public void getMedia(String params, String callbackId) {
        if (MDTextUtil.isEmpty(params)) {
            return;
        }
        this.mediaCallbackId = callbackId;
        final MDMedia mdMedia = MDGsonUtil.getInstance().fromJson(params, MDMedia.class);
        media = mdMedia;
        if (mdMedia.sourceType.equals("album")) {
            String[] perms = new String[2];
            perms[0] = Manifest.permission.READ_EXTERNAL_STORAGE;
            perms[1] = Manifest.permission.WRITE_EXTERNAL_STORAGE;
            setPermiss(perms, new PermissionUtils.OnPermissionListener() {
                @Override
                public void onPermissionGranted() {
                    handleMedia(mdMedia);
                }

                @Override
                public void onPermissionDenied(String[] permissions) {
                    excuteCallback(mediaCallbackId, null, "需要存储权限才能访问相册");
                }
            });
        } else if (mdMedia.sourceType.equals("camera")) {
            String[] perms = new String[1];
            perms[0] = Manifest.permission.CAMERA;
            setPermiss(perms, new PermissionUtils.OnPermissionListener() {
                @Override
                public void onPermissionGranted() {
                    handleMedia(mdMedia);
                }

                @Override
                public void onPermissionDenied(String[] permissions) {
                    excuteCallback(mediaCallbackId, null, "需要相机权限才能拍摄");
                }
            });
        } else {
            Logger.log("", 2, "不支持的媒体来源类型:" + mdMedia.sourceType, 0);
            excuteCallback(mediaCallbackId, null, "不支持的媒体来源类型: " + mdMedia.sourceType);
        }
    }

    /**
     * 获取存储数据
     *
     * @param params
     * @param callbackId
     */
    public String getPrefs(String params, String callbackId) {
        try {
            GetPrefsReq getPrefs = MDJsonUtil.fromJson(params, GetPrefsReq.class);
            String value = AppStorage.getInstance(mContext).get(mContext, getPrefs.getKey());
            return value;
        } catch (Exception e) {
            MDModlueUtil.log("获取存储数据异常----" + e.getLocalizedMessage());
        }

        return null;
    }

    /**
     * 获取隐私权限
     *
     * @param params
     * @param callbackId
     */
    public String getPrivacyGrantStatus(String params, String callbackId) {
        return new PrivacyPrefs(mContext).get("notFirstPermission", Boolean.FALSE).toString();
    }

    /**
     * 获取URL对应的真实文件路径
     *
     * @param params
     * @param callbackId
     */
    public String getSchemeURLRealPath(String params, String callbackId) {
        Map map = MDGsonUtil.jsonToMap(params);
        String path = (String) map.get("url");

        return MDModlueUtil.getRealFilePath(path, mContext);
    }


    public void getSystemFilePath(final String params, final String callbackId) {
        requestStoragePermission(new IPermission() {
            @Override
            public void onPermissionGranted() {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Map map = MDGsonUtil.jsonToMap(params);
                        String path = (String) map.get("fileName");
                        InputStream inputStream = null;
                        FileOutputStream fos = null;
                        try {
                            inputStream = MDModlueUtil.getPathStream((String) map.get("filePath"), mContext);
                            String sdCardPath = Environment.getExternalStorageDirectory().getAbsolutePath();
                            if (sdCardPath != null) {
                                String dirPath = sdCardPath + File.separator + mContext.getPackageName() + File.separator + "file/";
                                File file = new File(dirPath);
                                if (file.exists()) {
                                    file.delete();
                                } else {
                                    file.mkdirs();
                                }


                                File file1 = new File(file, path);
                                if (file1.exists()) {
                                    file1.delete();
                                } else {
                                    file1.createNewFile();
                                }

                                fos = new FileOutputStream(file1);

                                byte buffer[] = new byte[1024];
                                int toCount;
                                while ((toCount = inputStream.read(buffer)) > 0) {
                                    fos.write(buffer, 0, toCount);
                                }
                                fos.close();

                                inputStream.close();


                                JSONObject jsonObject = new JSONObject();

                                jsonObject.put("path", dirPath + path);
                                CallbackInfo callbackInfo = new CallbackInfo();
                                callbackInfo.callbackId = callbackId;
                                callbackInfo.data = jsonObject.toString();
                                callbackInfo.error = null;
                                excuteCallbackOnMainThread(callbackInfo);


                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            if (fos != null) {
                                fos.close();
                            }
                            if (inputStream != null) {
                                inputStream.close();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }).start();
            }
        });
    }

    /**
     * 获取数据
     *
     * @param params
     * @param callbackId
     */
    public String getmPrefs(String params, String callbackId) {
        GetPrefsReq request = MDJsonUtil.fromJson(params, GetPrefsReq.class);
        return SharedPrefsStore.getInstance(mContext).getValue(mContext, request.getKey(), true);
    }

}
