package com.pelronor.hybird.md.engine.bridge;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.location.Location;
import android.location.LocationManager;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.text.TextUtils;
import android.util.Base64;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.blankj.utilcode.util.ActivityUtils;
import com.mdlife.source.fastjson.com.alibaba.fastjson.JSON;
import com.pelronor.WinCloseListener;
import com.pelronor.ToastUtil2;
import com.pelronor.hybird.md.engine.db.SqliteDBControl;
import com.pelronor.hybird.md.engine.device.MDAudioManager;
import com.pelronor.hybird.md.engine.entity.UIActionSheetParam;
import com.pelronor.hybird.md.engine.entity.UIToastParam;
import com.pelronor.hybird.md.engine.ui.MDMainActivity;
import com.pelronor.hybird.md.engine.ui.mob.MobActivity;
import com.pelronor.hybird.md.engine.ui.mob.lunch.widget.WidgetParams;
import com.pelronor.hybird.md.engine.util.LocationConverterUtil;
import com.pelronor.hybird.md.engine.util.MDConstants;
import com.pelronor.hybird.md.engine.util.MDFileUtil;
import com.pelronor.hybird.md.engine.util.MDGsonUtil;
import com.pelronor.hybird.md.engine.util.MDModlueUtil;
import com.pelronor.hybird.md.engine.util.MDTextUtil;
import com.pelronor.ThreadModelUtil;
import com.pelronor.mdmodule.R;
import com.pelronor.SegmentRecorder;
import com.pelronor.Logger;
import com.pelronor.ProgressDialogFactory;
import com.pelronor.BroadcastRegistration;
import com.pelronor.ActivityHelper;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JSBridge extends MDModule implements INativieMethod {
    public Uri cameraUri;
    public IPermission pendingPermission;
    public ProgressDialog progressDialog;
    public String videoCallbackId;
    public MediaRecorder mediaRecorder;
    public String deviceId;
    public SqliteDBControl dbControl;
    public SegmentRecorder segmentRecorder;

    public LocationManager locationManager;
    public ActivityHelper dialogHolder;
    // 临时文件列表
    public List<File> tempFiles = new ArrayList<>();

    public final void deleteTempFiles() {
        if (tempFiles != null) {
            synchronized (tempFiles) {
                Iterator<File> iterator = tempFiles.iterator();
                while (iterator.hasNext()) {
                    File file = iterator.next();
                    if (file != null && file.exists()) {
                        try {
                            boolean deleted = file.delete();
                            if (deleted) {
                                Logger.log("JSBridge", 1, "清理临时文件: " + file.getName(), 0);
                            }
                        } catch (Exception e) {
                            Logger.log("JSBridge", 1, "清理临时文件失败: " + e.getMessage(), 3);
                        }
                    }
                    iterator.remove();
                }
            }
        }
    }

    /**
     * 将 content URI 转换为临时文件
     */
    public final String resolveContentUri(String contentUri) {
        try {
            Uri uri = Uri.parse(contentUri);
            InputStream fileStream = mContext.getContentResolver().openInputStream(uri);
            if (fileStream == null) {
                Logger.log("JSBridge", 1, "无法读取 content URI: " + contentUri, 3);
                return null;
            }

            // 获取文件名
            String filename = queryDisplayName(uri);
            if (MDTextUtil.isEmpty(filename)) {
                filename = "upload_file_" + System.currentTimeMillis();
                if (contentUri.contains("media")) {
                    filename += ".jpg";
                }
            }

            // 创建临时文件
            File tempFile = writeTempFile(fileStream, filename);
            fileStream.close();

            if (tempFile != null && tempFile.exists()) {
                // 将临时文件添加到列表中以便后续清理
                addTempFile(tempFile);
                return tempFile.getAbsolutePath();
            }
        } catch (Exception e) {
            Logger.log("JSBridge", 1, "转换 content URI 到临时文件失败: " + e.getMessage(), 3);
        }
        return null;
    }

    /**
     * 获取文件显示名称
     */
    public final String queryDisplayName(Uri uri) {
        String displayName = null;
        if ("content".equals(uri.getScheme())) {
            Cursor cursor = null;
            try {
                cursor = mContext.getContentResolver().query(uri, null, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    int columnIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                    if (columnIndex >= 0) {
                        displayName = cursor.getString(columnIndex);
                    }
                }
            } catch (Exception e) {
                Logger.log("JSBridge", 1, "获取文件名失败: " + e.getMessage(), 3);
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return displayName;
    }

    /**
     * 创建临时文件
     */
    public final File writeTempFile(InputStream inputStream, String filename) {
        try {
            // 创建临时目录
            File tempDir = new File(mContext.getCacheDir(), "temp_uploads");
            if (!tempDir.exists()) {
                tempDir.mkdirs();
            }

            // 创建临时文件（只取文件名部分，防止路径穿越）
            File tempFile = new File(tempDir, new File(filename).getName());
            FileOutputStream outputStream = new FileOutputStream(tempFile);

            // 复制文件内容
            byte[] buffer = new byte[8192];
            int bytesRead;
            while ((bytesRead = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, bytesRead);
            }

            outputStream.close();
            return tempFile;
        } catch (IOException e) {
            Logger.log("JSBridge", 1, "创建临时文件失败: " + e.getMessage(), 3);
            return null;
        }
    }

    /**
     * 添加临时文件到列表
     */
    public final void addTempFile(File file) {
        if (tempFiles == null) {
            tempFiles = new ArrayList<>();
        }
        tempFiles.add(file);

        // 延迟清理临时文件（5分钟后）
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                deleteTempFiles();
            }
        }, 5 * 60 * 1000); // 5分钟
    }


    public UIActionSheetParam actionSheetParam = null;

    /**
     * 操作事务控制
     * 请求参数：name、path、operation
     * 返回：{"status": boolean}
     */
    public String transaction(String message, String callback) {
        HashMap<String, String> maps = MDGsonUtil.jsonToMap(message);
        String name = maps.get("name");
        String path = maps.get("path");
        String operation = maps.get("operation");
        boolean result = dbControl.handleTransaction(name, path, operation, mContext.getApplicationContext());
        Map map = new HashMap();
        map.put("status", result);
        String resultString = MDGsonUtil.getInstance().toJson(map);
        if (TextUtils.isEmpty(callback)) {
            return resultString;
        } else {
            excuteCallback(callback, resultString, null);
            return null;
        }
    }

    /**
     * 解压功能
     * sourcePath:压缩包路径，tarPath:解压路径，fileName:文件名
     *
     * @param message
     * @param callback
     */
    public void unZip(String message, String callback) {
        requestStoragePermission(new IPermission() {
            @Override
            public void onPermissionGranted() {
                Map preMaps = MDGsonUtil.jsonToMap(message);
                String fromPath = (String) preMaps.get("sourcePath");
                String toPath = (String) preMaps.get("tarPath");
                String fileName = (String) preMaps.get("fileName");

                final MDMainActivity mDMainActivity = (MDMainActivity) mContext;
                new UnzipTask(mDMainActivity, fromPath, toPath, callback, fileName).execute();
            }
        });
    }

    public final void setWinCloseListener(WinCloseListener mIWinClose) {
        MDConstants.mIWinClose = mIWinClose;
    }

    public int requestCount = 0;

    @Override
    public int threadModel(String msg) {
        return ThreadModelUtil.getThreadModel(msg);
    }


    public void toast(String json, String callback) {
        UIToastParam param = null;
        if (!MDTextUtil.isEmpty(json)) {
            try {
                param = MDGsonUtil.getInstance().fromJson(json, UIToastParam.class);
            } catch (Exception e) {
                MDModlueUtil.log("参数异常！");
            }
        }
        ToastUtil2.show(param);
    }


    /**
     * 停止录音，回调录音文件路径(path)和时长(duration，秒)
     */
    public void stopRecord(String message, String callback) {
        JSONObject jsonObject = new JSONObject();
        try {
            long duration = MDAudioManager.getInstance().stopReord();
            jsonObject.put("path", MDAudioManager.getInstance().getCurrentFilePath());
            jsonObject.put("duration", duration / 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
        MDAudioManager.getInstance().setCurrentFilePath();
        excuteCallback(callback, jsonObject.toString(), null);
    }


    /**
     * 停止分段录音
     *
     * @param message  String
     * @param callback
     */
    public void stopRecordSegment(String message, String callback) {
        if (segmentRecorder != null)
            segmentRecorder.stop();
        JSONObject o = new JSONObject();
        try {
            o.put("code", 0);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        excuteCallback(callback, o.toString(), null);
    }

    public final String getTimestamp() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmsss",
                Locale.getDefault());
        Date date = new Date();
        return dateFormat.format(date);
    }

    /**
     * 打开视频文件
     *
     * @param uri
     */
    public final void openVideoFile(String uri) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        
        if (uri.startsWith("http://") || uri.startsWith("https://")) {
            // 网络URL：设置MIME类型以供Android自动选择应用
            String extension = MimeTypeMap.getFileExtensionFromUrl(uri);
            String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
            intent.setDataAndType(Uri.parse(uri), mimeType);
        } else if (uri.startsWith("content://")) {
            // 媒体库URI：设置MIME类型让Android自动选择应用
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(Uri.parse(uri), "video/*");
        } else {
            // 本地文件路径：使用FileProvider并设置MIME类型
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri contentUri = FileProvider.getUriForFile(mContext, mContext
                    .getPackageName() + ".fileProvider", new File(uri));
            intent.setDataAndType(contentUri, "video/*");
        }

        mContext.startActivity(intent);
    }

    /**
     * 打开视频选择
     */
    public final void chooseVideo() {
        try {
            Intent intent = new Intent();
            intent.setType("video/*");
            intent.setAction(Intent.ACTION_GET_CONTENT);
            if (intent.resolveActivity(mContext.getPackageManager()) == null) {
                Logger.log("JSBridge", 1, "没有找到可以处理视频选择意图的应用", 0);
                excuteCallback(videoCallbackId, null, "设备不支持视频选择功能或文件管理器被禁用");
                return;
            }
            startActivityForResult(intent, 203);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.log("JSBridge", 1, "打开视频选择失败: " + e.getMessage(), 0);
            excuteCallback(videoCallbackId, null, "打开视频选择失败: " + e.getMessage());
        }
    }

    public final void showProgress2(String title, boolean bForce) {
        try {
            if (progressDialog != null && progressDialog.isShowing()) return;

            Context context = getCurrentActivityContext();

            if (context == null) {
                Logger.log("JSBridge", 1, "无法获取当前Activity，showProgress失败", 2);
                return;
            }

            progressDialog = ProgressDialogFactory.create(context);
            progressDialog.setCanceledOnTouchOutside(!bForce);
            progressDialog.setMessage(title);
            progressDialog.setCancelable(!bForce);

            if (!((Activity) context).isFinishing()) {
                progressDialog.show();
            }
        } catch (Exception e) {
            Logger.log("JSBridge", 1, "showProgressLocal异常: " + e.getMessage(), 3);
            e.printStackTrace();
        }
    }

    /**
     * 设备唯一标识优化
     *
     * @return
     */
    public final String buildDeviceIdentity() {
        CallbackMessage callbackMessage = getDeviceIdInfo();
        String info = Build.MODEL + "_" + Build.MANUFACTURER + "_" + Build.DISPLAY;
        String fingerprint = new String(Base64.encode(info.getBytes(), Base64.NO_PADDING)).replaceAll("\n", "");
        if (!TextUtils.isEmpty(callbackMessage.id))
            callbackMessage.id = callbackMessage.id.toUpperCase();
        return deviceId = callbackMessage.type + fingerprint + "|" + callbackMessage.id;
    }

    public byte[] encryptAes(String msg) {
        try {
            final Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(getDisplayDigest(), "AES"));
            return cipher.doFinal(msg.getBytes());
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (BadPaddingException e) {
            e.printStackTrace();
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        }
        return null;
    }

    public byte[] decryptAes(String msg) {
        try {
            final Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(getDisplayDigest(), "AES"));
            return cipher.doFinal(msg.getBytes("ISO-8859-1"));
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (BadPaddingException e) {
            e.printStackTrace();
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }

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

    public final boolean isActivityAlive(Context tmpContext) {
        if (tmpContext == null) {
            return false;
        }
        if (!(tmpContext instanceof Activity)) {
            return false;
        }

        Activity activity = (Activity) tmpContext;
        return !activity.isFinishing() && !activity.isDestroyed();
    }

    public final void startRecordAudio(String langType) {
        Intent intent = new Intent(
                MediaStore.Audio.Media.RECORD_SOUND_ACTION);
        ContentValues contentValues = new ContentValues(1);
        File audioFile = new File(langType);
        String audioPath = audioFile.getAbsolutePath();
        contentValues.put(MediaStore.Audio.Media.DATA, audioPath);
        Uri uri = mContext.getContentResolver().insert(
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, contentValues);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        startActivityForResult(intent, 205);
    }


    /**
     * 创建音频文件路径
     */
    public final String createAudioFilePath() {
        File dirFile = new File(MDFileUtil.getAppSdcardPath(), "audio");
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }
        return dirFile.getPath() + File.separator + getTimestamp() + ".amr";
    }


    public class MobLaunchReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Intent intent2 = new Intent(mContext, MobActivity.class);
            intent2.putExtra("identification", intent.getStringExtra("identification"));
            intent2.putExtra("paramsWhat", intent.getStringExtra("paramsWhat"));
            intent2.putExtra("isShowSplashActivity", false);

            ActivityUtils.startActivity(intent2, R.anim.up_from_in, android.R.anim.fade_out);
        }
    }

    public final void openMobActivity(final String appId, String identification, WidgetParams params) {
        Intent intent = new Intent(this.mContext, MobActivity.class);
        intent.putExtra("identification", getDeviceId(appId, identification));
        intent.putExtra("paramsWhat", JSON.toJSONString(params));
        intent.putExtra("isShowSplashActivity", false);
        // animation
        if (params.animation != null) {
            if (params.animation.getType() != null && !params.animation.getType().equals("none")) {
                int enterAnim;
                int exitAnim = android.R.anim.fade_out;
                switch (params.animation.getSubType()) {
                    case "from_bottom":
                        enterAnim = R.anim.up_from_in;
                        break;
                    case "from_top":
                        enterAnim = R.anim.down;
                        break;
                    case "from_left":
                        enterAnim = R.anim.left_from_in;
                        break;
                    case "from_right":
                        enterAnim = R.anim.right_from_out;
                        break;
                    default:
                        enterAnim = R.anim.up_from_in;
                        break;
                }
                ActivityUtils.startActivity(intent, enterAnim, exitAnim);
            } else {
                ActivityUtils.startActivity(intent);
            }
        } else {
            ActivityUtils.startActivity(intent, R.anim.up_from_in, android.R.anim.fade_out);
        }
        //针对刷新，加入广播接收器
        if (mContext instanceof MDMainActivity && !((MDMainActivity) mContext).broadcastReceiverMap.containsKey("com.pelronor.micro.restart")) {
            LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(mContext.getApplicationContext());
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("com.pelronor.micro.restart");
            MobLaunchReceiver mobLaunchReceiver = new MobLaunchReceiver();
            localBroadcastManager.registerReceiver(mobLaunchReceiver, intentFilter);
            BroadcastRegistration broadcastRegistration = new BroadcastRegistration(intentFilter, mobLaunchReceiver);
            ((MDMainActivity) mContext).broadcastReceiverMap.put("com.pelronor.micro.restart", broadcastRegistration);
        }
    }

    public final void reportLocation(String callbackId, Location location, boolean isEncryptional, String locationType, int locLimitNumber, JSONArray encryptLocationList, Set<String> encryptLocationSet) {
        if (location == null) {
            JSONObject callback = new JSONObject();
            try {
                callback.put("code", -1);
                callback.put("status", false);
                excuteCallback(callbackId, callback.toString(), null);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            JSONObject simulationLocationJson = pickRandomLocation();
            double belongToLat = 0;
            double belongToLon = 0;
            double encryptLat = 0;
            double encryptLon = 0;
            if (simulationLocationJson != null) {
                LocationConverterUtil.LatLng latLngBD09 = new LocationConverterUtil.LatLng(simulationLocationJson.optDouble("lat"), simulationLocationJson.optDouble("lon"));
                LocationConverterUtil.LatLng latLngWGS84 = LocationConverterUtil.bd09ToWgs84(latLngBD09);
                belongToLat = latLngWGS84.getLatitude();
                belongToLon = latLngWGS84.getLongitude();
                encryptLat = latLngBD09.getLatitude();
                encryptLon = latLngBD09.getLongitude();
            } else {
                encryptLat = location.getLatitude();
                encryptLon = location.getLongitude();
            }

            if (belongToLat == 0) {
                belongToLat = location.getLatitude();
            }
            if (belongToLon == 0) {
                belongToLon = location.getLongitude();
            }

            if (simulationLocationJson == null) {
                // 位置类型（BD09（百度地图） BD09（百度地图） | GCJ02（腾讯、阿里地图） | WGS84 (GPS等默认)
                switch (locationType) {
                    case "BD09":
                        LocationConverterUtil.LatLng bd09Location = LocationConverterUtil.wgs84ToBd09(new LocationConverterUtil.LatLng(encryptLat, encryptLon));
                        encryptLat = bd09Location.getLatitude();
                        encryptLon = bd09Location.getLongitude();
                        break;
                    case "GCJ02":
                        LocationConverterUtil.LatLng gcj02Location = LocationConverterUtil.wgs84ToGcj02(new LocationConverterUtil.LatLng(encryptLat, encryptLon));
                        encryptLat = gcj02Location.getLatitude();
                        encryptLon = gcj02Location.getLongitude();
                        break;
                }
            }
            String currentLocation = String.valueOf(encryptLon) + "," + String.valueOf(encryptLat);
            if (encryptLocationList != null && encryptLocationList.length() < locLimitNumber) {
                encryptLocationList.put(currentLocation);
                encryptLocationSet.add(currentLocation);
            }
            JSONObject callback = new JSONObject();
            try {
                MDModlueUtil.log("位置改变：-------" + location.getProvider() + " : " + location.getLongitude() + " : " + location.getLatitude());
                callback.put("code", 0);
                // 位置类型（BD09（百度地图） | GCJ02（腾讯、阿里地图） | WGS84 (GPS等默认)
                callback.put("lat", encryptLat);
                callback.put("lon", encryptLon);

                callback.put("WGS84lat", belongToLat);
                callback.put("WGS84lon", belongToLon);
                callback.put("timestamp", location.getTime());
                callback.put("status", true);
                callback.put("probability", 0);
                if (isEncryptional) {
                    fillEncryptedLocation(encryptLocationList, encryptLocationSet, callback, encryptLon, encryptLat);
                }
                excuteCallback(callbackId, callback.toString(), null);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
