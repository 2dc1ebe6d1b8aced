package com.pelronor.hybird.md.engine.bridge;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.telephony.SmsManager;
import android.text.TextUtils;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.blankj.utilcode.util.ActivityUtils;
import com.pelronor.hybird.md.engine.bridge.luban.Luban;
import com.pelronor.hybird.md.engine.db.SqliteDBControl;
import com.pelronor.hybird.md.engine.entity.CallbackInfo;
import com.pelronor.hybird.md.engine.entity.MDMedia;
import com.pelronor.hybird.md.engine.entity.SmsParam;
import com.pelronor.hybird.md.engine.ui.MDMainActivity;
import com.pelronor.hybird.md.engine.ui.mob.MobActivity;
import com.pelronor.hybird.md.engine.ui.mob.lunch.widget.WidgetParams;
import com.pelronor.hybird.md.engine.util.AppInfoUtil;
import com.pelronor.hybird.md.engine.util.MDConstants;
import com.pelronor.hybird.md.engine.util.MDFileUtil;
import com.pelronor.hybird.md.engine.util.MDGsonUtil;
import com.pelronor.hybird.md.engine.util.MDImageUtil;
import com.pelronor.hybird.md.engine.util.MDModlueUtil;
import com.pelronor.hybird.md.engine.util.PermissionUtils;
import com.pelronor.hybird.md.engine.webview.MDWebview;
import com.pelronor.CommandParams;
import com.pelronor.CommandResult;
import com.pelronor.CompressCallback;
import com.pelronor.ZipExtractor;
import com.pelronor.mdmodule.R;
import com.pelronor.microapplication.MicroApplication;
import com.pelronor.microapplication.entity.UnZipResult;
import com.pelronor.microapplication.utils.DefaultZip;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JSBridge extends MDModule implements INativieMethod {

    public ProgressDialog progressDialog;
    public int requestCount = 0;
    public AtomicReference<String> cachedDeviceId = new AtomicReference<>();
    public String deviceId;
    public String callbackId2;
    public SqliteDBControl dbControl;
    public IPermission permissionCallback;
    public Uri cameraUri;

    // ================================= mob 启动 =================================

    public final void loadWidgetResources(final String callbackId, final String appData, final WidgetParams params) {
        final MicroApplication application = MicroApplication.getInstance(((Activity) mContext).getApplication());
        String resourceDir = null;
        String appPrefx = null;
        String flag = null;
        if (!TextUtils.isEmpty(params.identifier)) {
            resourceDir = application.getResourceDir(params.identifier);
            appPrefx = params.identifier;
            flag = "identifier";
        } else if (!TextUtils.isEmpty(params.alias)) {
            resourceDir = application.getResourceDir(params.alias);
            appPrefx = params.alias;
            flag = "alias";
        } else {
            return;
        }
        File widgetFile = new File(resourceDir);
        if (!widgetFile.exists()) {
            try {
                String content = MDModlueUtil.getMicAppConfigInfo(mContext);
                if (TextUtils.isEmpty(content)) {
                    openMobActivity(callbackId, appData, params);
                    return;
                }
                JSONObject appsConfig = new JSONObject(content);
                if (appsConfig.has("apps")) {
                    JSONArray apps = appsConfig.getJSONArray("apps");
                    boolean isFind = false;
                    for (int i = 0; i < apps.length(); i++) {
                        JSONObject item = apps.getJSONObject(i);
                        if (item.optString(flag).equals(appPrefx)) {
                            isFind = true;
                            String path = item.optString("path");
                            String version = item.optString("version");
                            boolean isVerify = item.optBoolean("verify");

                            String realPath = MDModlueUtil.getRealFilePath(path,mContext);
                            if (MDConstants.PATH_MODULE) {
                                InputStream is = mContext.getAssets().open("widget" + File.separator + realPath);
                                boolean isUnzip = new DefaultZip().unzip(is, resourceDir + File.separator + version);
                                is.close();
                                if (!isUnzip) {
                                    showMissingResourceDialog((Activity) mContext);
                                    return;
                                } else {
                                    openMobActivity(callbackId, appData, params);
                                }
                            } else if (MDConstants.PATH_LOADER) {
                                //从loader路径加载
                                File zipFile = new File(realPath);
                                if (zipFile.exists()) {
                                    InputStream is = new FileInputStream(zipFile);
                                    boolean isUnzip = new DefaultZip().unzip(is, resourceDir + File.separator + version);
                                    is.close();
                                    if (!isUnzip) {
                                        showMissingResourceDialog((Activity) mContext);
                                        return;
                                    } else {
                                        openMobActivity(callbackId, appData, params);
                                    }
                                }
                            } else {
                                //从本地路径加载
                                File zipFile = new File(MDModlueUtil.getRealFilePath(path,mContext));
                                if (zipFile.exists()) {
                                    //先校验文件再解压
                                    if (isVerify) {
                                        String key = MDModlueUtil.getMicroAppPublicKey(mContext);
                                        String zipPath = zipFile.getAbsolutePath();
                                        UnzipResultCallback unzipResultCallback = new UnzipResultCallback(this, application, version, resourceDir, path, callbackId, appData, params);
                                        application.verify(key, zipPath, unzipResultCallback);
                                    } else {
                                        //不校验直接解压
                                        application.unzipResourceFile(version, resourceDir + File.separator + version, MDModlueUtil.getRealFilePath(path,mContext), new MicroApplication.ZipListener() {
                                            @Override
                                            public void onZipResponse(UnZipResult result) {
                                                if (result.getErrcode() == 0) {
                                                    openMobActivity(callbackId, appData, params);
                                                } else {
                                                    showMissingResourceDialog((Activity) mContext);
                                                }
                                            }
                                        });
                                    }
                                }
                            }
                        }
                    }
                    if (!isFind) {
                        openMobActivity(callbackId, appData, params);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                showMissingResourceDialog((Activity) mContext);
            }
            catch (IOException e) {
                e.printStackTrace();
                showMissingResourceDialog((Activity) mContext);
            }
        } else {
            openMobActivity(callbackId, appData, params);
        }
    }

    /**
     * 弹出模块资源包缺失时的弹窗
     */
    public void showMissingResourceDialog(final Activity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage("根据配置找不到相应的资源包\\n请联系软件开发商");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * 解压缩任务
     */
    public class UnzipTask extends AsyncTask<Void, Void, Boolean> {
        public MDMainActivity activity;
        public String zipFilePath;
        public String targetDir;
        public String callbackId;
        public String key;

        public UnzipTask(MDMainActivity activity, String zipFilePath, String targetDir, String callbackId, String key) {
            this.activity = activity;
            this.zipFilePath = zipFilePath;
            this.targetDir = targetDir;
            this.callbackId = callbackId;
            this.key = key;
        }

        @Override
        public Boolean doInBackground(Void... params) {
            return ZipExtractor.extract(activity, zipFilePath, targetDir, key);
        }

        @Override
        public void onPostExecute(Boolean result) {
            int code = -1;
            String message = "解压失败";
            if (result) {
                code = 0;
                message = "解压完成";
            }
            JSONObject json = new JSONObject();
            try {
                json.put("code", code);
                json.put("msg", message);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            excuteCallback(callbackId, json.toString(), null);
        }
    }

    // ================================= 广播监听 =================================


    public class MobLaunchReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Intent intentToMob = new Intent(mContext, MobActivity.class);
            intentToMob.putExtra("identification", intent.getStringExtra("identification"));
            intentToMob.putExtra("paramsWhat", intent.getStringExtra("paramsWhat"));
            intentToMob.putExtra("isShowSplashActivity", false);
            ActivityUtils.startActivity(intentToMob, R.anim.up_from_in, android.R.anim.fade_out);
        }
    }

    public class AppStartReceiver extends BroadcastReceiver {


        public boolean needUnregister;
        public String appId;
        public String appVersion;

        public AppStartReceiver(boolean needUnregister, String appId, String appVersion) {
            this.needUnregister = needUnregister;
            this.appId = appId;
            this.appVersion = appVersion;
        }

        @Override
        public void onReceive(Context context, Intent intent) {


            if (needUnregister) {
                LocalBroadcastManager lbm = LocalBroadcastManager.getInstance(mContext.getApplicationContext());
                if (((MDMainActivity) mContext).broadcastReceiverMap.containsKey("com.pelronor.micro.startnew")) {
                    lbm.unregisterReceiver(((MDMainActivity) mContext).broadcastReceiverMap.get("com.pelronor.micro.startnew").getReceiver());
                    ((MDMainActivity) mContext).broadcastReceiverMap.remove("com.pelronor.micro.startnew");
                }
                openMApp(appId, appVersion);
            }
        }
    }

    // ================================= 回调信息 =================================

    public class CallbackMessage {

        public static final int TYPE_1 = 1;
        public static final int TYPE_2 = 2;
        public static final int TYPE_3 = 3;
        public static final int TYPE_4 = 4;
        public static final int TYPE_5 = 5;
        public static final int TYPE_6 = 6;


        public String id;
        public int type;

        public CallbackMessage(String id, int type) {
            this.id = id;
            this.type = type;
        }
    }

    // ================================= 图片相关 =================================

    public static class SmsPermissionListener implements PermissionUtils.OnPermissionListener {
        public WeakReference<MDWebview> webviewRef;
        public String callbackId;
        public SmsParam smsParam;

        public SmsPermissionListener(MDWebview webview, String callbackId, SmsParam smsParam) {
            this.webviewRef = new WeakReference<>(webview);
            this.callbackId = callbackId;
            this.smsParam = smsParam;
        }

        public final void sendSms(MDWebview webview, String callbackId, SmsParam smsParam) {

            if (!TextUtils.isEmpty(smsParam.text)) {
                //获取短信管理器
                SmsManager smsManager = SmsManager.getDefault();
                for (int i = 0; i < smsParam.numbers.size(); i++) {
                    smsManager.sendTextMessage(smsParam.numbers.get(i), null, smsParam.text, null, null);
                }
            }
            Map<String, Boolean> result = new HashMap<>();
            result.put("status", true);
            CallbackInfo callbackInfo = new CallbackInfo();
            callbackInfo.callbackId = callbackId;
            callbackInfo.data = MDGsonUtil.getInstance().toJson(result);
            webview.excuteCallback(callbackInfo);

        }

        @Override
        public void onPermissionGranted() {
            sendSms(webviewRef.get(), callbackId, smsParam);
        }

        @Override
        public void onPermissionDenied(String[] deniedPermissions) {

        }
    }

    public class PhotoTask extends AsyncTask<CommandParams, String, CommandResult> {

        public Context context;

        public PhotoTask(Context context) {
            this.context = context;
        }

        @Override
        public CommandResult doInBackground(CommandParams... params) {
            CommandParams commandParams = params[0];
            if (commandParams == null) {
                return null;
            }
            int code = commandParams.code;
            CommandResult commandResult = new CommandResult();
            switch (code) {
                case 101:
                    handleTakePhoto(commandParams, commandResult);
                    break;
                case 102:
                    handleSelectPhoto(commandParams, commandResult);
                    break;
                case 1007:
                    if (null != permissionCallback) {
                        permissionCallback.onPermissionGranted();
                    }
                    break;
                default:
                    break;
            }
            return commandResult;
        }

        @Override
        public void onPostExecute(CommandResult result) {
            if (result != null) {
                int code = result.code;
                switch (code) {
                    case 101:
                        sendResult(result);
                        break;
                    case 102:
                        sendResult(result);
                        break;
                    default:
                        break;
                }
            }
        }

        public final void handleTakePhoto(CommandParams commandParams, CommandResult commandResult) {
            File takePhotoFile = (File) commandParams.params.get("takePhotoPath");
            MDMedia mdMedia = (MDMedia) commandParams.params.get("mdMedia");
            commandResult.code = 101;
            String savePicPath = savePhotoToCache(takePhotoFile, mdMedia);
            if (savePicPath != null) {
                if (mdMedia.compressMaxSize > 0) {
                    commandResult.put("code", 1);
                    compressPhoto(takePhotoFile.getAbsolutePath(),
                            savePicPath, savePicPath, mdMedia, commandResult,
                            mdMedia.compressMaxSize, mdMedia.targetWidth, mdMedia.targetHeight);
                } else {
                    commandResult.success = true;
                    commandResult.put("code", 0);
                    commandResult.put("msg", "图片获取成功");
                    commandResult.put("originPhotoPath", takePhotoFile.getAbsolutePath());
                    commandResult.put("savePhotoPath", savePicPath);
                    if (mdMedia.saveToPhotoAlbum) {
                        MDImageUtil.saveImageToAlbum(takePhotoFile, context);
                    }
                }
            } else {
                commandResult.put("error", "操作出错,请重试");
            }
        }

        public final void handleSelectPhoto(CommandParams commandParams, CommandResult commandResult) {
            MDMedia mdMedia = (MDMedia) commandParams.params.get("mdMedia");
            commandResult.code = 102;
            String selectPhotoPath = "";
            if (Build.VERSION.SDK_INT >= 29 && AppInfoUtil.isTargetOverOrThirty(context)) {
                selectPhotoPath = saveUriToFile((Uri) commandParams.params.get("selectedImageUri"),
                        mdMedia, context);
            } else {
                selectPhotoPath = commandParams.params.get("picPath").toString();
            }
            //如果限制了图片最大大小,就判断是不是超过了限制
            if (mdMedia.selectMaxSize > 0) {
                File selectPhotoFile = new File(selectPhotoPath);
                if (MDImageUtil.limitMaxSize(selectPhotoFile, mdMedia.selectMaxSize)) {
                    commandResult.success = true;
                    commandResult.put("code", -2);
                    commandResult.put("msg", "图片大小超过最大限制");
                    return;
                }
            }
            String savePicPath = savePhotoToCache(new File(selectPhotoPath), mdMedia);
            if (savePicPath != null) {
                if (mdMedia.compressMaxSize > 0) {
                    commandResult.put("code", 1);
                    compressPhoto(selectPhotoPath,
                            savePicPath, savePicPath, mdMedia, commandResult,
                            mdMedia.compressMaxSize, mdMedia.targetWidth, mdMedia.targetHeight);
                } else {
                    commandResult.success = true;
                    commandResult.put("code", 0);
                    commandResult.put("msg", "图片获取成功");
                    commandResult.put("originPhotoPath", selectPhotoPath);
                    commandResult.put("savePhotoPath", savePicPath);
                    if (mdMedia.saveToPhotoAlbum) {
                        MDImageUtil.saveImageToAlbum(new File(savePicPath), context);
                    }
                }
            } else {
                commandResult.put("error", "操作出错,请重试");
            }
        }

        public final void compressPhoto(final String originPath,
                                   final String orginSavePath,
                                   final String compressPath,
                                   final MDMedia mdMedia,
                                   final CommandResult commandResult, int maxSize, int targetWidth, int targetHeight) {

            Luban.a(mContext, new File(orginSavePath), new File(compressPath)).
                    c(maxSize).
                    b(targetHeight).
                    d(targetWidth).
                    a(4).
                    a(new CompressCallback() {
                        @Override
                        public void onStart() {
                            //开始压缩

                        }


                        @Override
                        public void onSuccess(File file) {
                            //压缩完成
                            if (mdMedia.saveToPhotoAlbum) {
                                MDImageUtil.saveImageToAlbum(file, context);
                            }
                            //删除缓存文件
                            File orginSaveFile = new File(orginSavePath);

                            if (!orginSavePath.equals(file.getAbsolutePath()) && orginSaveFile.exists()) {
                                orginSaveFile.delete();
                            }

                            commandResult.success = true;
                            commandResult.put("code", 0);
                            commandResult.put("msg", "压缩完成");
                            commandResult.put("originPhotoPath", originPath);
                            commandResult.put("savePhotoPath", file.getAbsolutePath());
                            sendResult(commandResult);
                        }

                        @Override
                        public void onError(Throwable e) {
                            //压缩失败
                            commandResult.success = false;
                            commandResult.put("code", -1);
                            commandResult.put("msg", e.getLocalizedMessage());
                            sendResult(commandResult);

                        }
                    });

        }

        public final void sendResult(CommandResult commandResult) {
            try {
                String msgtemp = null;
                String originPhotoPathtemp = null;
                String savePhotoPathtemp = null;
                String errortemp = null;

                Object codeObj = commandResult.data.get("code");
                int code = codeObj == null ? 0 : Integer.valueOf(codeObj.toString());
                if (code == 1) {
                    return;
                }
                Object msgObj = commandResult.data.get("msg");
                msgtemp = msgObj == null ? null : msgObj.toString();

                //超过限制
                if (code == -2) {
                    JSONObject json = new JSONObject();
                    try {
                        json.put("code", code);
                        json.put("msg", msgtemp);
                        excuteCallback(callbackId2, json.toString(), null);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    return;
                }

                Object originPhotoPathObj = commandResult.data.get("originPhotoPath");
                Object savePhotoPathObj = commandResult.data.get("savePhotoPath");
                savePhotoPathtemp = savePhotoPathObj == null ? null : savePhotoPathObj.toString();
                originPhotoPathtemp = originPhotoPathObj == null ? null : originPhotoPathObj.toString();
                Object err = commandResult.data.get("error");

                errortemp = err == null ? null : err.toString();

                sendImageResult(commandResult.success, savePhotoPathtemp, originPhotoPathtemp, null, errortemp);

            } catch (Exception e) {
                MDModlueUtil.log("回调异常----" + e.getLocalizedMessage());
            }
        }

        public final String savePhotoToCache(File file, MDMedia mdMedia) {
            File cacheDir = MDFileUtil.getPhotoCompressBaseFile(context);
            String suffix = "jpg";
            if (!mdMedia.encodingType.equals("jpg")) {
                suffix = "png";
            }
            File localImgFile = new File(cacheDir, getTimestamp() + "." + suffix);
            if (MDImageUtil.savePhotoImage(file, localImgFile, mdMedia.quality, mdMedia.targetWidth, mdMedia.targetHeight)) {
                return localImgFile.getPath();
            }
            return null;
        }

        public final String saveUriToFile(Uri uri, MDMedia mdMedia, Context context) {
            String filePath = null;
            File ContentResolver = context.getFilesDir();
            File localImgFile = new File(ContentResolver, getTimestamp() + "." + getImageSuffix(mdMedia.encodingType));
            if (MDImageUtil.saveImageFromUri(context, uri, localImgFile)) {
                filePath = localImgFile.getAbsolutePath();
            }
            return filePath;
        }

        public String getImageSuffix(String encodingType) {
            if (encodingType == null || encodingType.isEmpty()) {
                return "jpg";
            }

            String baseType = encodingType;
            switch (baseType.toLowerCase()) {
                case "jpg":
                case "jpeg":
                    return "jpg";
                case "png":
                    return "png";
                case "webp":
                    return "webp";
                default:
                    return "jpg";
            }
        }

    }
}
