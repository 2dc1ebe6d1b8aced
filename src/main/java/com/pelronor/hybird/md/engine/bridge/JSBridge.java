package com.pelronor.hybird.md.engine.bridge;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.location.Criteria;
import android.location.LocationListener;
import android.location.LocationManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.Uri;
import android.text.TextUtils;
import androidx.fragment.app.FragmentActivity;
import com.pelronor.ActionSheetDialog;
import com.pelronor.ActivityHelper;
import com.pelronor.AppLauncher;
import com.pelronor.ErrorUtil;
import com.pelronor.HttpCallback;
import com.pelronor.HttpClient;
import com.pelronor.NotificationSender;
import com.pelronor.PermissionMapper;
import com.pelronor.RequestParam;
import com.pelronor.SegmentRecorder;
import com.pelronor.ThreadModelUtil;
import com.pelronor.WebViewParamWriter;
import com.pelronor.hybird.md.engine.context.MDApplication;
import com.pelronor.hybird.md.engine.db.SqliteDBControl;
import com.pelronor.hybird.md.engine.entity.CallbackInfo;
import com.pelronor.hybird.md.engine.entity.MDMedia;
import com.pelronor.hybird.md.engine.entity.MDRequest;
import com.pelronor.hybird.md.engine.entity.PermissonParams;
import com.pelronor.hybird.md.engine.entity.UIActionSheetParam;
import com.pelronor.hybird.md.engine.entity.UIAlertParam;
import com.pelronor.hybird.md.engine.util.AndroidWorkaround;
import com.pelronor.hybird.md.engine.util.LocationConverterUtil;
import com.pelronor.hybird.md.engine.util.MDBuildConfigUtil;
import com.pelronor.hybird.md.engine.util.MDConstants;
import com.pelronor.hybird.md.engine.util.MDGsonUtil;
import com.pelronor.hybird.md.engine.util.MDHttpUtil;
import com.pelronor.hybird.md.engine.util.MDJsonUtil;
import com.pelronor.hybird.md.engine.util.MDModlueUtil;
import com.pelronor.hybird.md.engine.util.MDTextUtil;
import com.pelronor.hybird.md.engine.util.PermissionUtils;
import com.pelronor.hybird.md.engine.webview.MDWebview;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JSBridge extends MDModule implements INativieMethod {
    public static final String MODULE_NAME = "md";
    public static final int PHOTO_REQUEST = 101;
    public static final int ALBUM_REQUEST = 102;
    public static final int VIDEO_REQUEST = 103;
    public static final int STORAGE_REQUEST = 1006;
    public static final int PHONE_REQUEST = 1007;
    public static final int REQUEST_CODE_201 = 201;
    public static final int REQUEST_CODE_202 = 202;
    public static final int REQUEST_CODE_203 = 203;
    public static final int REQUEST_CODE_204 = 204;
    public static final int REQUEST_CODE_205 = 205;
    public static final int REQUEST_CODE_301 = 301;
    public Uri cameraUri;

    public ProgressDialog progressDialog;    // 加载框
    public IPermission permissionCallback;
    public int requestCount = 0;
    public String callbackId;

    public SegmentRecorder segmentRecorder;
    public File photoFile;
    public File videoFile;

    public List<File> tempFiles = new ArrayList<File>();

    public ActivityHelper dialogHolder;

    public String callbackId2;
    public static MDModule moduleInstance;

    public String outputPath;
    public MDMedia media;
    public MediaRecorder mediaRecorder;
    public MediaPlayer mediaPlayer;
    public UIActionSheetParam actionSheetParam = null;

    public LocationManager locationManager;
    public Criteria criteria;
    public LocationListener locationListener;
    public double latitude;
    public double longitude;
    public String mediaCallbackId;
    public String recorderCallbackId;

    public static final String DEVICE_UUID_KEY = "deviceUuid";

    public SqliteDBControl dbControl;

    public AtomicReference<String> cachedDeviceId = new AtomicReference<String>();

    public JSBridge(Context context, MDWebview dwebview) {
        super(context, dwebview);
        setModuleName(MODULE_NAME);
        dbControl = new SqliteDBControl();
        moduleInstance = this;
    }

    //申请存储和手机权限
    public final void requestStorageAndPhonePermission(final IPermission callback) {
        setPermiss(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_PHONE_STATE},
                new PermissionUtils.OnPermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        callback.onPermissionGranted();
                    }

                    @Override
                    public void onPermissionDenied(String[] deniedPermissions) {
                        showPermissionDialog("存储权限、手机权限", "");
                    }
                }
        );
    }

    /**
     * 申请手机状态权限
     *
     * @param callback
     */
    public final void requestPhoneStatePermission(final IPermission callback) {
        setPermiss(new String[]{Manifest.permission.READ_PHONE_STATE},
                new PermissionUtils.OnPermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        callback.onPermissionGranted();
                    }

                    @Override
                    public void onPermissionDenied(String[] deniedPermissions) {
                        showPermissionDialog("手机权限", "");
                    }
                }
        );
    }

    //单个存储权限申请回调
    public final void requestStorageWithCallback(final IPermission callback) {
        this.permissionCallback = callback;
        setPermiss(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new PermissionUtils.OnPermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        callback.onPermissionGranted();
                    }

                    @Override
                    public void onPermissionDenied(String[] deniedPermissions) {
                        showPermissionDialog("存储权限", "");
                    }
                }
        );
    }

    public static final String RESTART_ACTION = "com.pelronor.micro.restart";

    public static final String STARTNEW_ACTION = "com.pelronor.micro.startnew";


    public void call(String param, final String callbackId) {
        if (MDTextUtil.isEmpty(param)) {
            MDModlueUtil.log("参数不能为空！");
            return;
        }
        Map<String, String> data = MDGsonUtil.jsonToMap(param);
        Intent i1 = new Intent(Intent.ACTION_DIAL,
                Uri.parse("tel:" + data.get("number")));
        i1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(i1);
    }

    /**
     * 按方法名分发原生调用.
     *
     * @param name       方法名
     * @param param      参数
     * @param callbackId cb
     * @return 方法结果
     */
    @Override
    public String callNative(String name, String param, String callbackId) {
        return ThreadModelUtil.invoke(this, name, param, callbackId);
    }

    public void ajax(String param, final String callbackId) {
        if (MDTextUtil.isEmpty(param)) {
            return;
        }
        final MDRequest request = MDJsonUtil.fromJson(param, MDRequest.class);
        if (MDTextUtil.isEmpty(request.url)) {
            return;
        }

        RequestParam requestParam = MDHttpUtil.createRequestParam(preprocessContentUris(param), mContext);

        final CallbackInfo info = new CallbackInfo();
        info.callbackId = callbackId;
        // 处理url中的中文字符串
        if(request.method.equals("instance")){
            request.url = Uri.encode(request.url, "/?:=&#@+$");
        }
        HttpCallback httpCallback = new HttpCallback() {
            @Override
            public void onProgress(long current, long total) {
                if (total == 0) {
                    return;
                }
                if (!request.report) {
                    return;
                }
                com.mdlife.source.fastjson.com.alibaba.fastjson.JSONObject value = new com.mdlife.source.fastjson.com.alibaba.fastjson.JSONObject();
                try {
                    int progress = (int) (current * 100 / total);
                    value.put("status", 0);
                    value.put("progress", progress);
                } catch (com.mdlife.source.fastjson.com.alibaba.fastjson.JSONException e) {
                    e.printStackTrace();
                }
                info.data = value.toString();
                excuteCallback(info);
            }

            @Override
            public void onSuccess(final Map<String, Object> headersMap, String response) {
                StringBuilder responseJson = new StringBuilder("{");
                try {
                    responseJson.append("\"").append("status").append("\":").append(1).append(",");
                    responseJson.append("\"").append("body").append("\":");
                    if (!TextUtils.isEmpty(response)) {
                        if (response.startsWith("{") || response.startsWith("[")) {
                            responseJson.append(response);
                        }else{
                            responseJson.append("\"");
                            responseJson.append(WebViewParamWriter.escapeString(response)).append("\"");
                        }
                    } else {
                        responseJson.append("{}");
                    }
                    responseJson.append(",");
                    com.mdlife.source.fastjson.com.alibaba.fastjson.JSONObject headers = new com.mdlife.source.fastjson.com.alibaba.fastjson.JSONObject();
                    if (request.returnAll && headersMap != null) {
                        Iterator<Map.Entry<String, Object>> it = headersMap.entrySet().iterator();
                        while (it.hasNext()) {
                            Map.Entry<String, Object> entry = it.next();
                            headers.put(entry.getKey(), entry.getValue());
                        }
                    }
                    responseJson.append("\"").append("headers").append("\":").append(headers.toString());
                } catch (com.mdlife.source.fastjson.com.alibaba.fastjson.JSONException e) {
                    e.printStackTrace();
                }
                responseJson.append("}");
                info.data = responseJson.toString();
                excuteCallback(info);
            }

            @Override
            public void onFailure(int errCode, String errMessage) {
                info.error = ErrorUtil.buildError(errCode, errMessage);
                excuteCallback(info);
            }
        };

        Map<String, String> header = requestParam == null ? null : requestParam.getHeaders();
        Map<String, String> data = requestParam == null ? null : requestParam.getData();
        Map<String, String> form = requestParam == null ? null : requestParam.getForm();

        String body = requestParam != null ? requestParam.getBody() : null;
        if (requestParam != null) {
            requestParam.getBodyType();
        }

        String method = request.method;

        if (MDTextUtil.isEmpty(method) || method.equalsIgnoreCase("get")) {
            HttpClient.getInstance().get(request.dnsV4First, request.url, header, data, form, request.tag, request.timeout, request.cache, request.ignore_cert, httpCallback);
        } else if (method.equalsIgnoreCase("post")) {
            HttpClient.getInstance().post(request.dnsV4First, request.url, header, data, form, requestParam.getBodyType(), body, request.tag, request.timeout, request.cache, request.ignore_cert, httpCallback);
        } else if (method.equalsIgnoreCase("put")) {
            HttpClient.getInstance().put(request.dnsV4First, request.url, header, data, form, request.tag, request.timeout, request.cache, request.ignore_cert, httpCallback);
        } else if (method.equalsIgnoreCase("delete")) {
            HttpClient.getInstance().delete(request.dnsV4First, request.url, header, data, form, request.tag, request.timeout, request.cache, request.ignore_cert, httpCallback);
        } else if (method.equalsIgnoreCase("head")) {
            HttpClient.getInstance().head(request.dnsV4First, request.url, header, data, form, request.tag, request.timeout, request.cache, request.ignore_cert, httpCallback);
        }
    }

    public void bd09ToWgs84(String param, final String callbackId) {
        try {
            final JSONObject o = new JSONObject(param);
            double bd09Latitude = o.optDouble("lat");
            double bd09Longitude = o.optDouble("lon");
            LocationConverterUtil.LatLng oldLatLng = new LocationConverterUtil.LatLng(bd09Latitude, bd09Longitude);
            LocationConverterUtil.LatLng wgs84LatLng = LocationConverterUtil.bd09ToWgs84(oldLatLng);
            double wgs84Longitude = wgs84LatLng.getLongitude();
            double wgs84Latitude = wgs84LatLng.getLatitude();

            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("code", 0);
                jsonObject.put("WGS84lat", wgs84Latitude);
                jsonObject.put("WGS84lon", wgs84Longitude);
                jsonObject.put("status", true);
                excuteCallback(callbackId, jsonObject.toString(), null);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    public String appIsInstalled(String param, String callbackId) {
        Map<String, String> data = MDGsonUtil.jsonToMap(param);
        String appBundle = data.get("appBundle");
        return AppLauncher.isAppInstalled(appBundle, mContext) + "";
    }

    public void checkApiPermiss(String param, String callbackId) {
        if (MDTextUtil.isEmpty(param)) {
            MDModlueUtil.log("检测权限不能为空");
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(param);
            JSONArray type = jsonObject.optJSONArray("type");
            JSONObject result = new JSONObject();
            String[] permiss;
            if (type != null && type.length() != 0) {
                List<String> temp = new ArrayList<>();
                for (int i = 0; i < type.length(); i++) {
                    String[] permissions = PermissionMapper.getInstance().getPermissions(type.getString(i), mContext);
                    if (permissions == null) {
                        result.put("code", -3);
                        result.put("msg", "当前打包项目版本太旧，不支持新版权限");
                        excuteCallback(callbackId, result.toString(), null);
                        return;
                    }
                    List<String> permList = new ArrayList<String>(Arrays.asList(permissions));
                    temp.addAll(permList);
                }
                permiss = temp.toArray(new String[0]);
                if (temp.size() == 0) {
                    result.put("code", -2);
                    result.put("msg", "平台权限未勾选，无法授权");
                    excuteCallback(callbackId, result.toString(), null);
                    return;
                }
            } else {

                JSONArray key = jsonObject.optJSONArray("permissList");
                //通过参数，动态设置权限
                permiss = new String[key.length()];

                String unselectPermis = (String) MDBuildConfigUtil.getBuildConfigValue(mContext, MDConstants.PERMISSCONTENT);
                if (MDTextUtil.isEmpty(unselectPermis)) {
                    result.put("code", -3);
                    result.put("msg", "当前打包项目版本太旧，不支持新版权限");
                    excuteCallback(callbackId, result.toString(), null);
                    return;
                }
                String content = new String(android.util.Base64.decode(unselectPermis, android.util.Base64.DEFAULT));
                PermissonParams permissonParams = MDGsonUtil.getInstance().fromJson(content, PermissonParams.class);
                List<PermissonParams.permissonItem> unSelect = permissonParams.unSelect;

                for (int i = 0; i < key.length(); i++) {
                    if (key.get(i) instanceof String) {
                        String permis = (String) key.get(i);
                        for (PermissonParams.permissonItem item : unSelect) {
                            if (item.permissions.contains(permis)) {
                                result.put("code", -2);
                                result.put("msg", "平台权限未勾选，无法授权");
                                excuteCallback(callbackId, result.toString(), null);
                                return;
                            }
                        }
                        permiss[i] = permis;
                    }
                }
            }
            List<String> deny = checkPermiss(permiss);
            JSONArray array = new JSONArray();
            try {
                if (deny.size() == 0) {
                    result.put("code", 0);
                } else {
                    for (int j = 0; j < deny.size(); j++) {
                        array.put(deny.get(j));
                    }
                    result.put("permissList", array);
                    result.put("code", -1);
                    result.put("msg", "平台权限已勾选，但是用户未授权");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            excuteCallback(callbackId, result.toString(), null);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    public void cancelLocalNotification(String param, final String callbackId) {
        if (MDTextUtil.isEmpty(param)) {
            NotificationSender.getInstance(mContext).cancel(0);
        } else {
            try {
                JSONObject o = new JSONObject(param);
                NotificationSender.getInstance(mContext).cancel(o.getInt("id"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public void cancelAjax(String param, final String callbackId) {
        if (MDTextUtil.isEmpty(param)) {
            return;
        }

        Map data = MDJsonUtil.jsonToMap(param);
        String tag = (String) data.get("tag");
        if (MDTextUtil.isEmpty(tag)) {
            return;
        }

        HttpClient.getInstance().cancel(tag);
    }

    public void actionSheet(String param, final String callbackId) {
        if (!MDTextUtil.isEmpty(param)) {
            actionSheetParam = MDGsonUtil.getInstance().fromJson(param, UIActionSheetParam.class);
            if (actionSheetParam.buttons != null || actionSheetParam.cancelTitle != null || actionSheetParam.destructiveTitle != null || actionSheetParam.title != null) {
                String tag = mContext.getClass().getSimpleName();
                ActionSheetDialog.create(((FragmentActivity) mContext).getSupportFragmentManager())
                        .context(mContext)
                        .title(actionSheetParam.title)
                        .destructiveTitle(actionSheetParam.destructiveTitle)
                        .cancelTitle(actionSheetParam.cancelTitle)
                        .tag(tag)
                        .buttons(actionSheetParam.buttons)
                        .onCancel(new ActionSheetDialog.OnCancelListener() {
                            @Override
                            public void onCancel() {
                                final CallbackInfo info = new CallbackInfo();
                                info.callbackId = callbackId;
                                HashMap<String, Object> map = new HashMap<String, Object>();
                                map.put("cancelClicked", true);
                                map.put("destructiveClicked", false);
                                map.put("buttonIndex", 0);
                                info.data = MDGsonUtil.getInstance().toJson(map);
                                excuteCallback(info);
                            }
                        })
                        .onDestructive(new ActionSheetDialog.OnDestructiveListener() {
                            @Override
                            public void onDestructive() {
                                final CallbackInfo info = new CallbackInfo();
                                info.callbackId = callbackId;
                                HashMap<String, Object> map = new HashMap<String, Object>();
                                map.put("cancelClicked", false);
                                map.put("destructiveClicked", true);
                                map.put("buttonIndex", 0);
                                info.data = MDGsonUtil.getInstance().toJson(map);
                                excuteCallback(info);
                            }
                        })
                        .onItemClick(new ActionSheetDialog.OnItemClickListener() {
                            @Override
                            public void onItemClick(int position) {
                                final CallbackInfo info = new CallbackInfo();
                                info.callbackId = callbackId;
                                HashMap<String, Object> map = new HashMap<String, Object>();
                                map.put("cancelClicked", false);
                                map.put("destructiveClicked", false);
                                map.put("buttonIndex", position + 1);
                                info.data = MDGsonUtil.getInstance().toJson(map);
                                excuteCallback(info);
                            }
                        }).show();
            }
        }
    }

    public void addEventListener(String param, final String callbackId) {
        if (MDTextUtil.isEmpty(param)) {
            return;
        }
        Map<String, String> data = MDGsonUtil.jsonToMap(param);
        String type = data.get("name");
        if (MDTextUtil.isEmpty(type)) {
            return;
        }
        if (type.equals("scrolltotop")) {
            String extra = data.get("extra");
            if (MDTextUtil.isEmpty(extra)) {
                MDConstants.THRESHOLDTOP = 0;
            } else {
                JSONObject jsonDate;
                try {
                    jsonDate = new JSONObject(extra);
                    MDConstants.THRESHOLDTOP = jsonDate.optInt("threshold");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        } else if (type.equals("scrolltobottom")) {
            String extra = data.get("extra");
            if (MDTextUtil.isEmpty(extra)) {
                MDConstants.THRESHOLDBOTTOM = 0;
            } else {
                JSONObject jsonDate;
                try {
                    jsonDate = new JSONObject(extra);
                    MDConstants.THRESHOLDBOTTOM = jsonDate.optInt("threshold");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } else if (type.equals("keyboardshow") || type.equals("keyboardhide")) {
            AndroidWorkaround.assistActivity((Activity) mContext);
        }

        mdWebview.addEvent(type, callbackId);

    }

    public void alert(String param, final String callbackId) {
        UIAlertParam alertParam = null;
        if (!MDTextUtil.isEmpty(param)) {// 非空判断
            alertParam = MDGsonUtil.getInstance().fromJson(param, UIAlertParam.class);
        }
        Activity activity = MDApplication.getInstance().getStack().getTopActivity();
        if (activity.isDestroyed() || activity.isFinishing()) {
            mdWebview.getWindow().alert(alertParam, mContext);
        } else {
            mdWebview.getWindow().alert(alertParam, MDApplication.getInstance().getStack().getTopActivity());
        }

    }

    public void bringFrameToFront(String param, final String callbackId) {
        if (MDTextUtil.isEmpty(param)) {
            return;
        }
        Map<String, String> data = MDGsonUtil.jsonToMap(param);
        String from = data.get("from");
        String name = data.get("to");
        if (MDTextUtil.isEmpty(from)) {
            return;
        }
        mdWebview.getWindow().bringFrameToFront(from, name);
    }

    public void canGoBack(String param, final String callbackId) {
        boolean canGoBack = false;
        if (MDTextUtil.isEmpty(param)) {
            canGoBack = mdWebview.canGoBack();
        } else {
            try {
                JSONObject jsonDate = new JSONObject(param);
                String name = jsonDate.optString("name");
                canGoBack = mdWebview.getWindow().canGoBack(name);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        JSONObject data = new JSONObject();
        try {
            data.put("status", canGoBack);
            excuteCallback(callbackId, data.toString(), null);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void canGoForward(String param, final String callbackId) {
        boolean canGoforward = false;
        if (MDTextUtil.isEmpty(param)) {
            canGoforward = mdWebview.canGoForward();
        } else {
            try {
                JSONObject jsonDate = new JSONObject(param);
                String name = jsonDate.optString("name");
                canGoforward = mdWebview.getWindow().canGoForward(name);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        JSONObject data = new JSONObject();
        try {
            data.put("status", canGoforward);
            excuteCallback(callbackId, data.toString(), null);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void cancelDownload(String param, final String callbackId) {
        if (MDTextUtil.isEmpty(param)) {
            return;
        }

        Map data = MDJsonUtil.jsonToMap(param);
        String url = (String) data.get("url");
        if (MDTextUtil.isEmpty(url)) {
            return;
        }

        HttpClient.getInstance().cancel(url);
    }
}
