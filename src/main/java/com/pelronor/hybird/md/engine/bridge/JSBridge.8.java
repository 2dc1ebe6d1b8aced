package com.pelronor.hybird.md.engine.bridge;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.UriPermission;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.location.Criteria;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.core.content.FileProvider;
import com.pelronor.DownloadCallback;
import com.pelronor.Logger;
import com.pelronor.hybird.md.engine.bridge.luban.Luban;
import com.pelronor.hybird.md.engine.db.SqliteDBControl;
import com.pelronor.hybird.md.engine.entity.CallbackInfo;
import com.pelronor.hybird.md.engine.entity.MDMedia;
import com.pelronor.hybird.md.engine.util.AppInfoUtil;
import com.pelronor.hybird.md.engine.util.MDFileUtil;
import com.pelronor.hybird.md.engine.util.MDGsonUtil;
import com.pelronor.hybird.md.engine.util.MDImageUtil;
import com.pelronor.hybird.md.engine.util.MDModlueUtil;
import com.pelronor.hybird.md.engine.util.MDTextUtil;
import com.pelronor.hybird.module.mdyhModule.JNIUtils;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CountDownLatch;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JSBridge extends MDModule implements INativieMethod {
    public Uri cameraUri;
    public IPermission permission;
    public ProgressDialog progressDialog;
    public Criteria criteria;
    public MDMedia media;
    public File photoFile;
    public File videoFile;
    public String callbackId2;
    public int requestCount = 0;
    public SqliteDBControl dbControl;

    public boolean hasPersistedDataPermission(Context context) {
        List<UriPermission> persistedUriPermissions = context.getContentResolver().getPersistedUriPermissions();
        for (UriPermission uriPermission : persistedUriPermissions) {
            // This is an exact string match on the persisted tree URI for primary storage's
            // Android/data folder, in percent-encoded form (%3A is ":", %2F is "/"). Any other
            // granted tree does not count.
            if(uriPermission.getUri().toString().equals("content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fdata")) {
                return true;
            }
        }
        return false;
    }

    /**
     * 尝试使用各种方案启动相机
     * @param encodingType 文件编码类型
     * @param direction 相机方向
     * @return 是否成功启动相机
     */
    public final boolean launchCameraOrPicker(String encodingType, int direction) {
        try {
            // 方案1: 尝试使用最简单的相机意图(不指定保存路径)
            Intent simpleCaptureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // Fallbacks are tried in order, and the first one that resolves wins. Capture intents
            // here carry no EXTRA_OUTPUT, so the picture comes back in the result intent rather
            // than in photoFile.
            if (simpleCaptureIntent.resolveActivity(mContext.getPackageManager()) != null) {
                Logger.log("JSBridge", 1,"使用简化相机意图", 0);
                startActivityForResult(simpleCaptureIntent, 201);
                return true;
            }
            
            // 方案2: 尝试使用通用相机按钮意图
            Intent cameraButtonIntent = new Intent("android.intent.action.CAMERA_BUTTON");
            if (cameraButtonIntent.resolveActivity(mContext.getPackageManager()) != null) {
                Logger.log("JSBridge", 1,"使用通用相机按钮意图", 0);
                startActivityForResult(cameraButtonIntent, 201);
                return true;
            }
            
            // 方案3: 尝试找到所有可能的相机应用
            List<ResolveInfo> cameraApps = mContext.getPackageManager()
                    .queryIntentActivities(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), 
                            PackageManager.MATCH_DEFAULT_ONLY);
            if (cameraApps != null && !cameraApps.isEmpty()) {
                for (ResolveInfo info : cameraApps) {
                    // Each candidate app has its own try block, so one app that throws on launch
                    // does not stop the loop from trying the next one.
                    try {
                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        intent.setComponent(new ComponentName(info.activityInfo.packageName, 
                                info.activityInfo.name));
                        Logger.log("JSBridge", 1,"尝试调用相机应用: " + info.activityInfo.packageName, 0);
                        startActivityForResult(intent, 201);
                        return true;
                    } catch (Exception e) {
                        Logger.log("JSBridge", 1,"调用相机应用失败: " + info.activityInfo.packageName + 
                                ", " + e.getMessage(), 0);
                        // 继续尝试其他应用
                    }
                }
            }
            
            // 方案4: 尝试使用图片选择
            Logger.log("JSBridge", 1,"相机不可用，尝试使用相册选择", 0);
            Intent pickIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            if (pickIntent.resolveActivity(mContext.getPackageManager()) != null) {
                // Request code 202 tells the result handler that this is a gallery pick, not a
                // capture result (201).
                startActivityForResult(pickIntent, 202); // 使用不同的RequestCode
                return true;
            }
            
            // 所有方案都失败
            return false;
        } catch (Exception e) {
            // Any failure reports false, and the caller then sends the error callback.
            Logger.log("JSBridge", 1,"所有备选相机方案失败: " + e.getMessage(), 0);
            return false;
        }
    }

    public final void showLocationServiceDialog() {
        AlertDialog.Builder builer = new AlertDialog.Builder(mContext);

        builer.setTitle("开启位置服务");
        builer.setMessage("本应用需要开启位置服务，是否去设置界面开启位置服务？");
        builer.setPositiveButton("是", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int arg1) {

                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);

                // NEW_TASK lets startActivity run when mContext is not an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                mContext.startActivity(intent);

            }

        });

        builer.setNegativeButton("否", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int arg1) {

                // Declining only logs the message. No callback is sent to the page.
                MDModlueUtil.log("定位服务未打开！");

            }

        });

        AlertDialog dialog = builer.create();

        dialog.show();

    }

    public final void fillEncryptedLocation(JSONArray lonArr, Set<String> addressInfo, JSONObject jsResult
            , double lon, double lat) {
        JSONObject extraTmp = new JSONObject();

        try {
            String appCurrentFilePath = mContext.getFilesDir().getPath();
            String reasonStr = "";
            String codeStr = "0";
            // Only this exact path counts as normal. Any other files directory, including one
            // under a user id other than 0, sets code 2 and probability 1.
            String defaultFilePath = "/data/user/0/" + mContext.getPackageName() + "/files";

            // For example, lon 104.06 and lat 30.67 give "104.06,30.67".
            String loc = String.valueOf(lon) + "," + String.valueOf(lat);

            // lonArr is written only when it is non-empty.
            if (lonArr != null && lonArr.length() > 0) {
                extraTmp.put("lonArr", lonArr);
            }

            //检测应用私有目录是否为默认路径
            if (!defaultFilePath.equals(appCurrentFilePath)) {
                reasonStr = "应用地址异常:" + appCurrentFilePath;
                codeStr = "2";
                jsResult.put("probability", 1);
            }

            //位置信息与检测结果统一加密后写入结果
            String commonEncodeInfo = "lon=" + lon + "&lat=" + lat;
            commonEncodeInfo += "&code=" + codeStr;
            commonEncodeInfo += "&reason=" + reasonStr;

            String encodingLocation = JNIUtils.encryptString(loc);
            String extraEncodingData = JNIUtils.encryptString(commonEncodeInfo);

            // Only the encrypted location is trimmed. The extra content is stored as returned.
            jsResult.put("encryptloc", encodingLocation.trim());
            jsResult.put("encryptLocContent", extraEncodingData);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 将内容加密后写入文件
     *
     * @param base64AesContent 待加密的字符串
     * @param saveFile         保存文件
     */
    public final void writeBase64ToFile(String base64AesContent, File saveFile) {
        FileOutputStream fos;
        try {
            String aesString = new String(encryptAes(base64AesContent), "ISO-8859-1");
            fos = new FileOutputStream(saveFile);
            fos.write(aesString.getBytes());
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * 回调主线程中的原接口回调接口
     *
     * @param countDownLatch 回调工作线程中的同步计数器
     * @param data           回调原始字符串数据
     * @param callbackId     回调消息编号
     */

    public void notifyCallback(CountDownLatch countDownLatch, String data, String callbackId) {
        // The waiting worker thread is released before the callback is handled. A null latch
        // simply skips that step.
        if (countDownLatch != null) {
            countDownLatch.countDown();
        }

        handleCallback(data, callbackId);
    }

    /**
     * 将参数封装为 json 字符串
     *
     * @param code   结果码
     * @param msg    信息
     * @param result 结果，为空时不写入
     * @return json字符串
     */

    public final String buildResponse(int code, String msg, String result) {
        JSONObject resultJson = new JSONObject();
        try {
            resultJson.put("code", code);
            resultJson.put("msg", msg);

            // For example, buildResponse(0, "ok", null) gives {"code":0,"msg":"ok"}.
            if (!MDTextUtil.isEmpty(result)) {
                resultJson.put("result", result);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return resultJson.toString();
    }

    public static String getMacAddress2(Context context) {
        //wifi mac地址
        WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifi.getConnectionInfo();
        String mac = info.getMacAddress();
        // Colons are stripped only from a non-empty address. For example, "aa:bb:cc:dd:ee:ff"
        // becomes "aabbccddeeff". A null or empty value is returned unchanged.
        if (!((mac == null) || (mac.length() <= 0))) {
            mac = mac.replace(":", "");
        }

        return mac;
    }

    public void launchIntent(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode);
    }

    /**
     * 根据媒体类型和来源打开相册、相机或录像
     */
    public final void selectMedia(MDMedia mdMedia) {
        // mdMedia and both of its type strings must be non-null, since equals is called on them
        // directly. Results and errors go to callbackId2.
        if (mdMedia.mediaType.equals("video")) {
            if (mdMedia.sourceType.equals("album")) {
                chooseVideo();
            } else if (mdMedia.sourceType.equals("camera")) {
                openVideoCamera(mdMedia.cameraId);
            } else {
                Logger.log("", 2, "不支持类型:" + mdMedia.sourceType, 0);
            }
        } else if (mdMedia.mediaType.equals("pic")) {
            if (mdMedia.sourceType.equals("album")) {
                openAlbum();
            } else if (mdMedia.sourceType.equals("camera")) {
                openCamera(mdMedia.encodingType, mdMedia.cameraId);
            } else {
                Logger.log("", 2, "不支持类型:" + mdMedia.sourceType, 0);
                excuteCallback(callbackId2, null, "不支持的媒体来源类型: " + mdMedia.sourceType);
            }
        } else {
            Logger.log("", 2, "不支持类型:" + mdMedia.mediaType, 0);
            excuteCallback(callbackId2, null, "不支持的媒体类型: " + mdMedia.mediaType);
        }
    }

    /**
     * 为PCM数据加上44字节的WAV文件头
     */
    public static byte[] buildWavData(byte[] pcmData, int sampleRate, int channels, int bitsPerSample) {
        // The header is always 44 bytes, so the file is pcmData.length + 44. For example, 1000 PCM
        // bytes give a 1044-byte file.
        int totalLength = pcmData.length + 44;
        // Integer division turns 8 bits into 1 byte and 16 bits into 2 bytes.
        int bytesPerSample = bitsPerSample / 8;
        byte[] wavData = new byte[totalLength];
        ByteBuffer buffer = ByteBuffer.wrap(wavData);
        // WAV header fields are little-endian. Without this order, ByteBuffer's default big-endian
        // order would write every size and rate byte-swapped.
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        buffer.put("RIFF".getBytes());
        // The RIFF chunk size excludes the 4-byte "RIFF" tag and this 4-byte field itself. For
        // example, 1044 - 8 = 1036.
        buffer.putInt(totalLength - 8);
        buffer.put("WAVE".getBytes());
        buffer.put("fmt ".getBytes());
        // The fmt chunk is 16 bytes long, and format tag 1 marks uncompressed PCM.
        buffer.putInt(16);
        buffer.putShort((short) 1);
        buffer.putShort((short) channels);
        buffer.putInt(sampleRate);
        // The byte rate is sampleRate * channels * bytesPerSample. For example, 16000 Hz mono
        // 16-bit gives 16000 * 1 * 2 = 32000 bytes per second.
        buffer.putInt(sampleRate * channels * bytesPerSample);
        // The block align is the size of one frame across all channels. For example, stereo 16-bit
        // gives 2 * 2 = 4 bytes.
        buffer.putShort((short) (channels * bytesPerSample));
        buffer.putShort((short) bitsPerSample);
        buffer.put("data".getBytes());
        buffer.putInt(pcmData.length);
        buffer.put(pcmData);
        return wavData;
    }

    /**
     * 从参数中取出路径（url优先）并转为真实文件路径
     */
    public final String getRealPath(String callbackId, String params) {
        if (params == null) {
            excuteCallback(callbackId, null, "参数不能为空 ");
            Logger.log("", 2, "参数不能为空", 0);
            return null;
        }
        HashMap<String, String> paramMap = MDGsonUtil.jsonToMap(params);
        String path = paramMap.get("path");
        // A non-empty "url" takes precedence over "path".
        if (!TextUtils.isEmpty(paramMap.get("url"))) {
            path = paramMap.get("url");
        }
        // When null is returned, the error callback has already been sent, so callers should just
        // stop.
        if (MDTextUtil.isEmpty(path)) {
            excuteCallback(callbackId, null, "参数不能为空 ");
            Logger.log("", 2, "参数不能为空", 0);
            return null;
        }
        return MDModlueUtil.getRealFilePath(path, mContext);
    }

    /**
     * 打开相机录制视频
     */
    public final void openVideoCamera(int cameraFacing) {
        try {
            // videoFile is set before resolving the intent, so it names the target even when
            // recording cannot start.
            videoFile = new File(MDFileUtil.getVideoBaseFile(mContext), getTimestamp() + ".mp4");
            Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
            if (intent.resolveActivity(mContext.getPackageManager()) == null) {
                Logger.log("JSBridge", 1, "没有找到可以处理视频录制意图的应用", 0);
                excuteCallback(callbackId2, null, "设备不支持视频录制功能或相机应用被禁用");
                return;
            }
            // A quality value of 1 requests high quality, and 0 would request low quality.
            intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
            int sdkInt = Build.VERSION.SDK_INT;
            // The authority must match the manifest's provider entry, "<package>.fileProvider".
            // Otherwise getUriForFile throws, which lands in the catch below.
            Uri uriForFile = FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".fileProvider", videoFile);
            intent.putExtra("android.intent.extras.CAMERA_FACING", cameraFacing);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uriForFile);
            // setFlags replaces any flags already on the intent. That is why the persistable grant
            // is added afterward with addFlags.
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            if (sdkInt >= 28) {
                intent.addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
            }
            // Request code 204 marks a video capture result.
            startActivityForResult(intent, 204);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.log("JSBridge", 1, "打开视频录制失败: " + e.getMessage(), 0);
            excuteCallback(callbackId2, null, "打开视频录制失败: " + e.getMessage());
        }
    }

    /**
     * 打开相机拍照，无可用相机意图时尝试备选方案
     */
    public final void openCamera(String encodingType, int cameraFacing) {
        try {
            File photoBaseFile = MDFileUtil.getPhotoBaseFile(mContext.getApplicationContext());
            String fileName = getTimestamp() + "." + encodingType;
            // photoFile is assigned before the resolve check. The fallback path in
            // launchCameraOrPicker never writes to it.
            photoFile = new File(photoBaseFile, fileName);
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            PackageManager packageManager = mContext.getPackageManager();
            if (intent.resolveActivity(packageManager) == null) {
                Logger.log("JSBridge", 1, "没有找到可以处理相机意图的应用", 0);
                // The fallback chain is tried only when camera hardware exists. Otherwise the
                // error is reported immediately.
                if (!packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)) {
                    Logger.log("JSBridge", 1, "设备没有相机硬件", 0);
                    excuteCallback(callbackId2, null, "设备不支持相机功能");
                    return;
                }
                if (!launchCameraOrPicker(encodingType, cameraFacing)) {
                    excuteCallback(callbackId2, null, "设备相机功能不可用，请检查相机权限或尝试从相册选择图片");
                }
                // The success callback comes later through the activity result, so only failures
                // are reported here.
                return;
            }
            int sdkInt = Build.VERSION.SDK_INT;
            Uri uriForFile = FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".fileProvider", photoFile);
            intent.putExtra("android.intent.extras.CAMERA_FACING", cameraFacing);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uriForFile);
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            if (sdkInt >= 28) {
                intent.addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
            }
            // The photo is written to photoFile through EXTRA_OUTPUT, and request code 201 marks
            // the result.
            startActivityForResult(intent, 201);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.log("JSBridge", 1, "打开相机失败: " + e.getMessage(), 0);
            excuteCallback(callbackId2, null, "打开相机失败: " + e.getMessage());
        }
    }

    /**
     * 发送图片数据回调
     */
    public final void sendImageResult(boolean needCompress, String compressFilePath,
                                 String cameraUri, String requestResultPath,
                                 String requestResultData) {

        JSONObject successJson = new JSONObject();
        String base64DataStr = null;

        // media must already be set before this runs.
        if (media.destinationType.equals("base64")) {

            File responeDataFile = null;
            // base64 data exists only when the compressed file is present on disk.
            if (null != compressFilePath && (responeDataFile = new File(compressFilePath)).exists()) {
                base64DataStr = MDImageUtil.encodeImageTo64(responeDataFile);
            }

            // When the original is requested and exists, compressImage sends the callback itself.
            // Returning here avoids a second callback.
            if (null != cameraUri && media.isGetOriginDate && new File(cameraUri).exists()) {

                // 需要原图时先压缩原图再回调
                compressImage(cameraUri, compressFilePath, base64DataStr);

                return;
            }

        }

        if (needCompress) {
            try {
                if (!TextUtils.isEmpty(compressFilePath)) {
                    successJson.put("data", compressFilePath);
                }

                if (!TextUtils.isEmpty(compressFilePath)) {
                    successJson.put("base64Data", base64DataStr);
                }


                if (!TextUtils.isEmpty(cameraUri)) {
                    successJson.put("originData", cameraUri);
                }

                if (!TextUtils.isEmpty(cameraUri)) {
                    // Putting a null value removes the key in org.json, so originBase64 is absent
                    // from this response.
                    successJson.put("originBase64", null);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

            excuteCallback(callbackId2, successJson.toString(), null);
        } else {
            // needCompress false is treated as a failed capture.
            excuteCallback(callbackId2, null, "获取照片出错");
        }
    }

    /**
     * 压缩照片
     */
    public final void compressImage(String cameraUri, String compressFilePath, String base64DataStr) {

        // The callback is delivered through excuteCallbackOnMainThread rather than excuteCallback.
        Luban.a(mContext, new File(cameraUri), new File(compressFilePath))
                .c(4096)
                .b(0)
                .d(0)
                .a(4)
                .a(new DownloadCallback() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {

                        // 存入相册
                        if (media.saveToPhotoAlbum) {
                            MDImageUtil.saveImageToAlbum(file, mContext);
                        }

                        JSONObject jsonObject = new JSONObject();
                        try {
                            // The original capture file is deleted only on Q or later with
                            // targetSdk 30 or above, and only when it differs from the output
                            // file.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                if (AppInfoUtil.isTargetOverOrThirty(mContext)) {
                                    File oldFile = new File(cameraUri);
                                    if (!(cameraUri.equals(file.getAbsolutePath())) && oldFile.exists()) {
                                        oldFile.delete();
                                    }
                                }
                            }
                            jsonObject.put("code", 0);
                            jsonObject.put("msg", "压缩完成");

                            // "data" and "base64Data" are the values passed in. "originData" and
                            // "originBase64" come from the file that Luban produced.
                            jsonObject.put("data", compressFilePath);
                            jsonObject.put("base64Data", base64DataStr);
                            jsonObject.put("originData", file.getAbsolutePath());
                            jsonObject.put("originBase64", MDImageUtil.encodeImageTo64(file));

                            CallbackInfo callbackInfo = new CallbackInfo();
                            callbackInfo.callbackId = callbackId2;
                            callbackInfo.data = jsonObject.toString();

                            excuteCallbackOnMainThread(callbackInfo);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The error result carries only code -1 and the message, with no paths.
                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put("code", -1);
                            jsonObject.put("msg", e.getLocalizedMessage());
                            CallbackInfo callbackInfo = new CallbackInfo();
                            callbackInfo.callbackId = callbackId2;
                            callbackInfo.data = jsonObject.toString();

                            excuteCallbackOnMainThread(callbackInfo);
                        } catch (JSONException ex) {
                            ex.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 发送视频数据回调
     */
    public final void sendVideoResult(boolean needCompress, String videoFilePath,
                                 int duration, String videoFileData) {
        JSONObject resultJson = new JSONObject();
        if (needCompress) {
            try {
                if (!TextUtils.isEmpty(videoFilePath)) {
                    resultJson.put("data", videoFilePath);
                }
                // duration is written only when a path is present.
                if (!TextUtils.isEmpty(videoFilePath)) {
                    resultJson.put("duration", duration);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            excuteCallback(callbackId2, resultJson.toString(), null);
        } else {
            excuteCallback(callbackId2, null, "获取照片出错");
        }
    }

    public final void copyFile(File sourceFile, File targetFile) {
        // A missing or null source copies nothing and reports nothing.
        if (sourceFile != null && sourceFile.exists()) {
            FileInputStream is = null;
            FileOutputStream os = null;

            try {
                is = new FileInputStream(sourceFile);
                os = new FileOutputStream(targetFile);
                //创建一个缓冲区
                byte[] temp = new byte[1024 * 4];
                //执行读写操作
                int len = -1;
                //将读到的内容赋值给len，如果len=-1，表示读完了
                while ((len = is.read(temp)) != -1) {
                    //将缓冲区里面的内容写入到硬盘
                    os.write(temp, 0, len);
                }

            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    if (is != null) {
                        is.close();
                    }
                    if (os != null) {
                        os.close();
                    }
                } catch (Exception e2) {

                }

            }
        }
    }
}
