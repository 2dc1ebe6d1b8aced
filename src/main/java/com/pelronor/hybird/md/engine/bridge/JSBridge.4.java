package com.pelronor.hybird.md.engine.bridge;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.location.Criteria;
import android.location.LocationManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodManager;

import androidx.core.content.FileProvider;
import com.github.gzuliyujiang.oaid.DeviceID;
import com.pelronor.AppLauncher;
import com.pelronor.BridgeDelegate;
import com.pelronor.BridgeRequest;
import com.pelronor.GlobalProgressManager;
import com.pelronor.Logger;
import com.pelronor.MicroAppManager;
import com.pelronor.hybird.md.engine.context.MDApplication;
import com.pelronor.hybird.md.engine.db.SqliteDBControl;
import com.pelronor.hybird.md.engine.entity.CallbackInfo;
import com.pelronor.hybird.md.engine.entity.EmailBodyParam;
import com.pelronor.hybird.md.engine.entity.MDMedia;
import com.pelronor.hybird.md.engine.entity.WindowParam;
import com.pelronor.hybird.md.engine.ui.MDMainActivity;
import com.pelronor.hybird.md.engine.ui.mob.lunch.widget.WidgetParams;
import com.pelronor.hybird.md.engine.util.MDConstants;
import com.pelronor.hybird.md.engine.util.MDFileUtil;
import com.pelronor.hybird.md.engine.util.MDGsonUtil;
import com.pelronor.hybird.md.engine.util.MDJsonUtil;
import com.pelronor.hybird.md.engine.util.MDModlueUtil;
import com.pelronor.hybird.md.engine.util.MDTextUtil;
import com.pelronor.hybird.md.engine.util.MDUriUtils;
import com.pelronor.hybird.md.engine.util.MDWebPathUtil;
import com.pelronor.immersionbar.ImmersionUtils;
import com.pelronor.microapplication.MicroApplication;
import java.io.File;
import java.io.IOException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JSBridge extends MDModule implements INativieMethod {


    public IPermission permissionCallback;

    public SqliteDBControl dbControl;

    public BridgeDelegate delegate;
    public LocationManager locationManager;
    public Criteria criteria;
    public MDMedia media;
    public File photoFile;
    public String outputPath;
    public String pendingCallbackId;
    public int counter = 0;
    public AtomicReference<String> resultHolder = new AtomicReference<>();

    public byte[] getDisplayDigest() throws NoSuchAlgorithmException {
        String display = Build.DISPLAY;
        return sha256Truncated16(display);
    }

    public void hideBar(String data, String cbId) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            int type = jsonObject.optInt("type", 0);
            ImmersionUtils.ins().hideBar((MDMainActivity) mContext);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    public void mail(final String json, final String callbackId) {
        requestPermission(new IPermission() {
            @Override
            public void onPermissionGranted() {
                EmailBodyParam emailBodyParam = null;
                if (!MDTextUtil.isEmpty(json)) {
                    emailBodyParam = MDGsonUtil.getInstance().fromJson(json, EmailBodyParam.class);
                }

                Intent emailIntent = new Intent(Intent.ACTION_SEND_MULTIPLE);
                int len = emailBodyParam.recipients.size();
                String[] recipients = new String[len];
                for (int i = 0; i < len; i++) {
                    recipients[i] = emailBodyParam.recipients.get(i);
                }
                emailIntent.putExtra(Intent.EXTRA_EMAIL, recipients);
                emailIntent.putExtra(Intent.EXTRA_TEXT, emailBodyParam.body);
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, emailBodyParam.subject);
                ArrayList<Uri> uris = new ArrayList<>();
                File attachmentBase = new File(MDFileUtil.getAppSdcardPath());
                for (int i = 0; i < emailBodyParam.attachments.size(); i++) {
                    emailIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    File attachment = new File(MDFileUtil.getAppSdcardPath() + "/" + MDWebPathUtil.getFsPath(emailBodyParam.attachments.get(i)));
                    if (!isInsideFolder(attachmentBase, attachment)) {
                        MDModlueUtil.log("mail--------------->" + emailBodyParam.attachments.get(i));
                        continue;
                    }
                    uris.add(FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".fileProvider", attachment));

                }
                try {
                    emailIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
                    emailIntent.setType("*/*");
                    emailIntent.setType("message/rfc822");
                    Intent.createChooser(emailIntent, "Choose Email Client");
                    mContext.startActivity(emailIntent);
                } catch (Exception e) {
                    MDModlueUtil.log("mail--------------->" + e.getLocalizedMessage());
                }


            }
        });

    }

    private static boolean isInsideFolder(File base, File file) {
        try {
            String basePath = base.getCanonicalPath();
            String filePath = file.getCanonicalPath();
            String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
            return filePath.equals(basePath) || filePath.startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }

    public void moveTaskToBack(String data, String cbId) {
        if (mContext instanceof MDMainActivity) {
            ((MDMainActivity) mContext).moveTaskToBack(true);
        }

    }

    public void openApp(String data, String cbId) {
        if (MDTextUtil.isEmpty(data)) {
            MDModlueUtil.log("参数不能为空！");
            return;
        }

        AppLauncher.launchApp(data, mdWebview.getName(), cbId, mContext, this);
    }

    public void openFrame(String data, String cbId) {

        if (!MDTextUtil.isEmpty(data)) {
            WindowParam param = MDGsonUtil.getInstance().fromJson(data, WindowParam.class);
            if (MDTextUtil.isEmpty(param.name) || MDTextUtil.isEmpty(param.url)) {
                Logger.log("", 2, "name或者url为空", 0);
                return;
            }
            if (MDTextUtil.isEmpty(param.bgColor)) {
                param.bgColor = MDConstants.FRAME_BACKGROUNDCOLOR;
            }

            if (param.pageParam != null) {
                param.mdpageParams = param.pageParam.toString();
            }
            String path = MDWebPathUtil.getUrlNativePath(mContext, param.url, mdWebview.getUrl());
            param.realUrl = path;
            mdWebview.getWindow_2().openFrame(mdWebview.getMdModleManager(), param);

        }
    }

    public void openFrameGroup(String data, String cbId) {
        if (!MDTextUtil.isEmpty(data)) {
            WindowParam param = MDGsonUtil.getInstance().fromJson(data, WindowParam.class);
            if (param.pageParam != null) {
                param.mdpageParams = param.pageParam.toString();
            }
            if (param.frames != null) {
                for (WindowParam item : param.frames) {
                    item.realUrl = MDWebPathUtil.getUrlNativePath(mContext, item.url, this.mdWebview.getUrl());
                    if (item.pageParam != null) {
                        item.mdpageParams = item.pageParam.toString();
                    }
                }

            }
            mdWebview.getWindow_2().openFrameGroup(mdWebview, param, mdWebview.getName(), cbId);
        }

    }

    public void openKeyboard(String data, String cbId) {
        if (mContext != null && ((MDMainActivity) mContext).getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
            }
        }

    }

    public void openMApp(String data, String cbId) {
        if (MDTextUtil.isEmpty(data)) return;
        MicroAppManager.getInstance().init(MDApplication.getInstance());
        WidgetParams params_json = MDJsonUtil.fromJson(data, WidgetParams.class);
        //设置公钥信息
        MicroApplication.getInstance(((Activity) mContext).getApplication()).setPublicKey(MDModlueUtil.getMicroAppPublicKey(mContext));
        loadWidgetResources(data, cbId, params_json);

    }

    public String openDatabase(String data, String cbId) {

        boolean f = false;
        try {
            f = dbControl.openDatabase(mContext, data);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (SqliteDBControl.DataBaseOpenFailException e) {
            e.printStackTrace();
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("code", -10);
                jsonObject.put("msg", "缺少数据库访问权限，请检查存储权限或尝试更换数据库位置");
                excuteCallback(cbId, jsonObject.toString(), null);
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
            return "-10";
        }

        Map<String, Object> status = new HashMap<>();
        status.put("status", f);
        String json = MDGsonUtil.getInstance().toJson(status);
        if (TextUtils.isEmpty(cbId)) {
            return json;
        } else {
            CallbackInfo callbackInfo = new CallbackInfo();
            callbackInfo.callbackId = cbId;
            callbackInfo.data = json;
            mdWebview.excuteCallback(callbackInfo);
            return null;
        }


    }

    public void openDatabaseAsyn(final String data, final String cbId) {

        if (TextUtils.isEmpty(cbId)) {
            MDModlueUtil.log("当前 api 不支持同步数据返回");
            return;
        }
        requestPermission(new IPermission() {
            @Override
            public void onPermissionGranted() {
                boolean f = false;
                try {
                    f = dbControl.openDatabase(mContext, data);
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (SqliteDBControl.DataBaseOpenFailException e) {
                    e.printStackTrace();
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("code", -1);
                        jsonObject.put("msg", "缺少数据库访问权限，请检查存储权限或尝试更换数据库位置");
                        excuteCallback(cbId, jsonObject.toString(), null);
                    } catch (JSONException ex) {
                        ex.printStackTrace();
                    }
                    return;
                }
                Map<String, Object> status = new HashMap<>();
                status.put("status", f);
                String json = MDGsonUtil.getInstance().toJson(status);
                CallbackInfo callbackInfo = new CallbackInfo();
                callbackInfo.callbackId = cbId;
                callbackInfo.data = json;
                mdWebview.excuteCallback(callbackInfo);
            }
        });

    }

    public void handleCallback(String data, String cbId) {
        CallbackInfo callbackInfo = new CallbackInfo();
        callbackInfo.callbackId = cbId;
        callbackInfo.data = data;
        callbackInfo.error = null;
        excuteCallback(callbackInfo);
    }

    public void goBack(String data, String cbId) {
        if (MDTextUtil.isEmpty(data)) {
            mdWebview.goBack();
        } else {
            try {
                JSONObject jsonObject = new JSONObject(data);
                String name = jsonObject.optString("name");
                mdWebview.getWindow_2().goBack(name, mdWebview);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public void goForward(String data, String cbId) {
        if (MDTextUtil.isEmpty(data)) {
            mdWebview.goForward();
        } else {
            try {
                JSONObject jsonObject = new JSONObject(data);
                String name = jsonObject.optString("name");
                mdWebview.getWindow_2().goForward(name);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    public void installApp(final String json, final String callbackId) {

        requestPermission(new IPermission() {
            @Override
            public void onPermissionGranted() {
                String path = null;
                Map<String, Object> map = MDGsonUtil.jsonToMap(json);
                String appUri = (String) map.get("appUri");
                path = MDModlueUtil.getRealFilePath(appUri, mContext.getApplicationContext());
                AppLauncher.installApk(path, mContext);
            }
        });
    }

    public void hideProgress(String paramString, final String paramString2) {
        try {
            GlobalProgressManager.getInstance().hideProgress();
        } catch (Exception e) {
            Logger.log("JSBridge", 1, "hideProgress异常: " + e.getMessage(), 3);
            e.printStackTrace();
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }

    /**
     * 从坐标数组中随机取经度和纬度
     */
    public final JSONObject randomLocation() {
        try {
            if (MDTextUtil.isEmpty(null)) {
                return null;
            }
            JSONArray locations = new JSONArray((String) null);
            int lastIndex = locations.length() - 1;
            if (lastIndex > 0) {
                Random random = new Random();
                double lon = locations.getJSONObject(random.nextInt(lastIndex)).getDouble("lon");
                double lat = locations.getJSONObject(random.nextInt(lastIndex)).getDouble("lat");
                JSONObject location = new JSONObject();
                location.put("lon", lon);
                location.put("lat", lat);
                return location;
            }
            System.out.println("The JSON array is empty.");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }


    public ProgressDialog progressDialog;
    public Uri cameraUri;
    public String callbackId2;

    public String isDeveloperModel(String json, String callBackid) {
        int enabled = Settings.Secure.getInt(
                mContext.getContentResolver(),
                Settings.Secure.DEVELOPMENT_SETTINGS_ENABLED, 0
        );

        if (enabled > 0) {
            return "true";
        } else {
            return "false";
        }
    }

    public String isAdbEnable(String json, String callBackid) {
        int enabled = Settings.Secure.getInt(
                mContext.getContentResolver(),
                Settings.Secure.ADB_ENABLED, 0
        );

        if (enabled > 0) {
            return "true";
        } else {
            return "false";

        }
    }

    public String locationServicesEnabled(String json, String callBackid) {
        boolean toSetting = false;

        LocationManager locationManager;

        try {
            JSONObject jsonObject = new JSONObject(json);
            toSetting = jsonObject.optBoolean("isJumpSetting");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);

        boolean gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

        if (gpsEnabled || networkEnabled) {
            return "true";
        } else {
            if (toSetting) {
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                mContext.startActivity(intent);
            }
            return "false";

        }

    }

    public class CallbackMessage {
        public String id;
        public int type;
        public static final int TYPE_1 = 1;
        public static final int TYPE_2 = 2;
        public static final int TYPE_3 = 3;
        public static final int TYPE_4 = 4;
        public static final int TYPE_5 = 5;

        public static final int TYPE_6 = 6;

        public CallbackMessage(String id, int type) {
            this.id = id;
            this.type = type;
        }
    }

    /**
     * 支持OAID时取OAID，OAID为空或全为0时随机生成UUID
     * 不支持OAID时依次尝试AndroidID、SERIAL、WIDEVINE_ID、DeviceID.getUniqueID
     * 都取不到时随机生成一个UUID
     *
     * @return 根据支持程度依次降级获取设备id
     */
    public CallbackMessage getDeviceIdInfo() {
        String deviceId;
        if (!DeviceID.supportedOAID(mContext)) {

            deviceId = DeviceID.getAndroidID(mContext);
            if (!MDTextUtil.isEmpty(deviceId)) {
                return new CallbackMessage(deviceId, CallbackMessage.TYPE_2);
            }

            deviceId = Build.SERIAL;
            if (!MDTextUtil.isEmpty(deviceId) && !deviceId.equals(Build.UNKNOWN)) {
                return new CallbackMessage(deviceId, CallbackMessage.TYPE_3);
            }

            deviceId = DeviceID.getWidevineID();
            if (!MDTextUtil.isEmpty(deviceId)) {
                return new CallbackMessage(deviceId, CallbackMessage.TYPE_4);
            }

            deviceId = DeviceID.getUniqueID(mContext);
            if (!TextUtils.isEmpty(deviceId)) {
                return new CallbackMessage(deviceId, CallbackMessage.TYPE_5);
            }

            deviceId = UUID.randomUUID().toString().replace("-", "");
            return new CallbackMessage(deviceId, CallbackMessage.TYPE_6);
        }

        deviceId = DeviceID.getOAID();
        if (!TextUtils.isEmpty(deviceId)) {
            //OAID可能返回 0000000-0000-0000-0000-000000000000
            String replace = deviceId.replaceAll(" ", "").replaceAll("-", "").replaceAll("0", "");
            if (TextUtils.isEmpty(replace)) {
                deviceId = UUID.randomUUID().toString().replace("-", "");
                return new CallbackMessage(deviceId, CallbackMessage.TYPE_6);
            }
            return new CallbackMessage(deviceId, CallbackMessage.TYPE_1);
        }

        deviceId = UUID.randomUUID().toString().replace("-", "");
        return new CallbackMessage(deviceId, CallbackMessage.TYPE_6);
    }


    public final void openAlbum() {
        try {
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            if (intent.resolveActivity(mContext.getPackageManager()) != null) {
                startActivityForResult(intent, 202);
            } else {
                Logger.log("JSBridge", 1, "没有找到可以处理相册选择意图的应用", 0);
                excuteCallback(callbackId2, null, "设备不支持相册功能或相册应用被禁用");
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.log("JSBridge", 1, "打开相册失败: " + e.getMessage(), 0);
            excuteCallback(callbackId2, null, "打开相册失败: " + e.getMessage());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 201:
                    BridgeRequest bridgeRequest = new BridgeRequest();
                    bridgeRequest.type = 101;
                    bridgeRequest.put("mdMedia", media);
                    bridgeRequest.put("takePhotoPath", photoFile);
                    MediaResultTask mediaResultTask = new MediaResultTask(mContext.getApplicationContext());
                    mediaResultTask.execute(bridgeRequest);
                    break;
                case 202:
                    String selectVideoPath = null;
                    Uri imageUri = data.getData();
                    selectVideoPath = MDUriUtils.getPath(mContext, imageUri);
                    BridgeRequest imageRequest = new BridgeRequest();
                    imageRequest.type = 102;
                    imageRequest.put("mdMedia", media);
                    imageRequest.put("picPath", selectVideoPath);
                    imageRequest.put("selectedImageUri", data.getData());
                    MediaResultTask imageResultTask = new MediaResultTask(mContext.getApplicationContext());
                    imageResultTask.execute(imageRequest);
                    break;
                case 203:
                    // 相册选取视频的结果

                    MediaPlayer player = new MediaPlayer();
                    Uri videoUri = data.getData();
                    String videoPath = MDUriUtils.getPath(mContext, videoUri);
                    try {
                        if (videoPath != null && videoPath.startsWith("content://")) {
                            // content URI 直接交给系统处理
                            player.setDataSource(mContext, videoUri);
                        } else if (videoPath != null) {
                            player.setDataSource(videoPath);
                        } else {
                            // 作为兜底，也交给系统处理Uri
                            player.setDataSource(mContext, videoUri);
                        }
                        player.prepare();
                        int duration = player.getDuration();
                        sendVideoResult(true, videoPath != null && !videoPath.startsWith("content://") ? videoPath : videoUri.toString(), duration, null);
                    } catch (Exception e) {
                        MDModlueUtil.log("回调异常-----" + e.getMessage());
                        sendVideoResult(false, null, 0, "无法播放选择的视频: " + e.getMessage());
                    } finally {
                        try {
                            player.release();
                        } catch (Exception ignored) {
                        }
                    }
                    break;
                case 204:
                    MediaPlayer player2 = new MediaPlayer();
                    try {
                        player2.setDataSource(videoFile.getPath());
                        player2.prepare();
                        int duration = player2.getDuration();
                        sendVideoResult(true, videoFile.getPath(), duration, null);
                    } catch (Exception ignored) {
                    }
                    break;
                case 205:
                    String localPath = MDUriUtils.getPath(mContext, data.getData());
                    copyFile(new File(localPath), new File(outputPath));
                    break;
                case 1006: // 处理文件夹访问权限请求结果
                    JSONObject callbackData = new JSONObject();
                    if (resultCode == Activity.RESULT_OK) {
                        mContext.getContentResolver().takePersistableUriPermission(data.getData(),
                                Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                        try {
                            callbackData.put("code", 0);
                            excuteCallback(pendingCallbackId, callbackData.toString(), null);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        try {
                            callbackData.put("code", -1);
                            excuteCallback(pendingCallbackId, callbackData.toString(), null);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }                    }
                    break;
                case 1007:
                    if (permissionCallback != null) {
                        permissionCallback.onPermissionGranted();
                    }
                    break;
            }
        }
        else if (resultCode == 0 && !TextUtils.isEmpty(callbackId2)) {
            JSONObject jsonObject2 = new JSONObject();
            try {
                jsonObject2.put("msg", "用户取消");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            excuteCallback(callbackId2, null, jsonObject2.toString());


        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    public File videoFile;

}
