/*
 * Lets script in an MDWebview pick or capture photos and videos and compress images, answering
 * with JSON to a callback id. open parses a MediaStyle and stores it with the callback id in
 * fields. It then takes one of three routes: the camera after a runtime permission check, the
 * system picker on Android 14 devices whose app targets a lower SDK, or the in-app gallery. Every
 * route ends in dealResult, which turns each item into a file path and optional base64 and posts
 * the JSON on the main thread. Because the result listener reads mediaStyle and openMediaCallback
 * from fields, open must run before a result arrives, and a later open replaces the earlier
 * callback id. compress works on its own: it copies the source into the cache, may center-crop it,
 * runs Luban on it, and reports status 1 or 0 through excuteCallback.
 */
package com.pelronor.hybird.module.mdMediaSelector;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.dialog.RemindDialog;
import com.luck.picture.lib.engine.CropFileEngine;
import com.luck.picture.lib.engine.UriToFileTransformEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;
import com.luck.picture.lib.interfaces.OnPermissionDeniedListener;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.luck.picture.lib.permissions.PermissionUtil;
import com.luck.picture.lib.utils.SandboxTransformUtils;
import com.luck.pictureselector.GlideEngine;
import com.luck.pictureselector.ImageCompressEngine;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropImageEngine;
import com.pelronor.hybird.md.engine.bridge.IPermission;
import com.pelronor.hybird.md.engine.bridge.MDModule;
import com.pelronor.hybird.md.engine.entity.CallbackInfo;
import com.pelronor.hybird.md.engine.util.MDImageUtil;
import com.pelronor.hybird.md.engine.util.MDJsonUtil;
import com.pelronor.hybird.md.engine.util.MDModlueUtil;
import com.pelronor.hybird.md.engine.util.MDTextUtil;
import com.pelronor.hybird.md.engine.util.PermissionUtils;
import com.pelronor.hybird.md.engine.webview.MDWebview;
import com.pelronor.hybird.module.mdMediaSelector.entity.MediaStyle;
import com.pelronor.hybird.module.mdMediaSelector.me.shaohui.advancedluban.Luban;
import com.pelronor.hybird.module.mdMediaSelector.me.shaohui.advancedluban.OnCompressListener;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MDMediaSelector extends MDModule {
    public static final String BROADCAST_ACTION = "com.pelronor.mdMediaSelector";
    /**
     * Callback id from the latest open call; dealResult answers to this id, so each new open
     * overwrites it.
     */
    private String openMediaCallback;
    /**
     * Latest JSON reply; dealResult and getJsonObj each build a new object here rather than
     * reusing it.
     */
    private JSONObject resultObj = null;
    /**
     * Items from the latest confirmed selection, replaced as a whole in dealResult.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Options parsed in open and null until then; most picker helpers read it without a null
     * check, so they must only be reached after open.
     */
    private MediaStyle mediaStyle = null;

    public MDMediaSelector(Context context, MDWebview mBridgeWebView) {
        super(context, mBridgeWebView);
    }

    public void init() {

    }

    /**
     * Photo capture needs only the camera, while video capture also needs RECORD_AUDIO;
     * requestCameraAndOpen picks between the two by media style 2.
     */
    private String[] buildCameraPhotoPermission() {
        return new String[]{Manifest.permission.CAMERA};
    }

    private String[] buildCameraVideoPermission() {
        return new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
    }

    /**
     * Sandbox engine for PictureSelector: copies the source into app-private storage and reports
     * the source path together with its copy through the key-value callback.
     */
    private UriToFileTransformEngine createUriToFileTransformEngine() {
        return new UriToFileTransformEngine() {
            @Override
            public void onUriToFileAsyncTransform(Context context, String srcPath, String mineType, OnKeyValueResultCallbackListener call) {
                String copyPath = SandboxTransformUtils.copyPathToSandbox(context, srcPath, mineType);
                call.onCallback(srcPath, copyPath);
            }
        };
    }

    /**
     * All picker routes share this listener. A confirmed selection goes to dealResult, and a
     * cancel sends nothing back to the web side.
     */
    private OnResultCallbackListener<LocalMedia> createResultCallback() {
        return new OnResultCallbackListener<LocalMedia>() {
            @Override
            public void onResult(ArrayList<LocalMedia> result) {
                dealResult(result);
            }

            @Override
            public void onCancel() {
            }
        };
    }

    /**
     * Runs when PictureSelector reports denied permissions: shows a reminder dialog whose button
     * opens the app's settings page for the same request code.
     */
    private OnPermissionDeniedListener createPermissionDeniedListener() {
        return new OnPermissionDeniedListener() {
            @Override
            public void onDenied(final Fragment fragment, final String[] permissionArray, final int requestCode, com.luck.picture.lib.interfaces.OnCallbackListener<Boolean> call) {
                // With no context no dialog can be built, so it goes straight to settings.
                if (fragment.getContext() == null) {
                    PermissionUtil.goIntentSetting(fragment, requestCode);
                    return;
                }
                // Only the first denied permission chooses the message, and a null or empty array
                // falls through to the storage text. For example, a video capture that denies
                // [CAMERA, RECORD_AUDIO] shows the camera message.
                String firstPermission = permissionArray != null && permissionArray.length > 0 ? permissionArray[0] : "";
                String message;
                if (TextUtils.equals(firstPermission, Manifest.permission.CAMERA)) {
                    message = "缺少相机权限\n可能会导致不能使用摄像头功能";
                } else if (TextUtils.equals(firstPermission, Manifest.permission.RECORD_AUDIO)) {
                    message = "缺少录音权限\n可能会导致不能录制视频";
                } else {
                    message = "缺少存储权限\n可能会导致不能访问设备上的照片和视频";
                }

                RemindDialog dialog = RemindDialog.buildDialog(fragment.getContext(), message);
                dialog.setButtonText("去设置");
                dialog.setButtonTextColor(0xFF7D7DFF);
                dialog.setContentTextColor(0xFF333333);
                // The listener captures the dialog so that it can close it after launching
                // settings.
                dialog.setOnDialogClickListener(new RemindDialog.OnDialogClickListener() {
                    @Override
                    public void onClick(View view) {
                        PermissionUtil.goIntentSetting(fragment, requestCode);
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        };
    }

    /**
     * Takes the first non-empty value of the available path, the real path and the original path,
     * in that order. A content URI is not a file path, so it is replaced by a sandbox copy, either
     * one already stored on the item or one created and stored now. If the copy fails, the URI is
     * returned unchanged.
     */
    private String resolveMediaPath(LocalMedia localMedia) {
        String avaliableRealPath = localMedia.getAvailablePath();
        if (TextUtils.isEmpty(avaliableRealPath)){
            avaliableRealPath = localMedia.getRealPath();
        }
        if (TextUtils.isEmpty(avaliableRealPath)){
            avaliableRealPath = localMedia.getPath();
        }
        // Only content URIs are copied; plain file paths come back as they are.
        if (!TextUtils.isEmpty(avaliableRealPath) && PictureMimeType.isContent(avaliableRealPath)) {
            String sandbox = localMedia.getSandboxPath();
            if (TextUtils.isEmpty(sandbox)) {
                sandbox = SandboxTransformUtils.copyPathToSandbox(mContext, avaliableRealPath, localMedia.getMimeType(), localMedia.getFileName());
                if (!TextUtils.isEmpty(sandbox)) {
                    // Storing the copy on the item means a later call for the same item does not
                    // copy again.
                    localMedia.setSandboxPath(sandbox);
                }
            }
            if (!TextUtils.isEmpty(sandbox)) {
                avaliableRealPath = sandbox;
            }
        }
        return avaliableRealPath;
    }

    /**
     * Adds one path per item, so mediaPath keeps the selection order. Base64 is skipped for style
     * 2 (video), so a video selection gets an empty mediaPathBase64 array even when base64 was
     * requested.
     */
    private void appendMediaResult(JSONArray array, JSONArray base64Array, LocalMedia localMedia) {
        String resultPath = resolveMediaPath(localMedia);
        array.put(resultPath);
        if (mediaStyle.isGetPathBase64() && mediaStyle.getMediaStyle() != 2) {
            base64Array.put(getPathBase64(resultPath));
        }
    }

    /**
     * Direct capture, reached only after the permission grant in requestCameraAndOpen. The style
     * picks photo or video, and the same duration limits and the same crop, compress and sandbox
     * engines as the gallery apply.
     */
    private void openCameraInternal() {
        PictureSelector.create((Activity) mContext)
                .openCamera(mediaStyle.getMediaStyle())
                .setRecordVideoMaxSecond(mediaStyle.getVideoTime())
                .setRecordVideoMinSecond(mediaStyle.getVideoMinTime())
                .setCropEngine(createCropEngine())
                .setCompressEngine(mediaStyle.isCompress() ? new ImageCompressEngine() : null)
                .setSandboxFileEngine(createUriToFileTransformEngine())
                .setPermissionDeniedListener(createPermissionDeniedListener())
                .forResult(createResultCallback());
    }

    /**
     * In-app gallery picker. maxNum comes from open already clamped to 1..9, and a value of 1
     * switches to single selection.
     */
    private void openGalleryInternal(int maxNum) {
        // Any value other than exactly "png", null included, gives ".jpeg" for photos taken from
        // the grid's camera cell.
        String imageFormat = "png".equals(mediaStyle.getImageFormat()) ? ".png" : ".jpeg";
        Log.d("MDMediaSelector_Debug", "LOCAL_OPEN_GALLERY_V20260509 mode=" + mediaStyle.getMediaStyle() + ", max=" + maxNum);
        PictureSelector.create((Activity) mContext)
                .openGallery(mediaStyle.getMediaStyle())
                .setMaxSelectNum(maxNum)
                .setMinSelectNum(1)
                .setSelectionMode(maxNum == 1 ? SelectModeConfig.SINGLE : SelectModeConfig.MULTIPLE)
                .isPageStrategy(true)
                .isPageSyncAlbumCount(true)
                .isPreviewImage(true)
                .isPreviewVideo(true)
                .isDisplayCamera(mediaStyle.isShowMedia())
                .setCameraImageFormat(imageFormat)
                .setImageEngine(GlideEngine.createGlideEngine())
                .isGif(mediaStyle.isGif())
                .setCropEngine(createCropEngine())
                .setCompressEngine(mediaStyle.isCompress() ? new ImageCompressEngine() : null)
                .setSandboxFileEngine(createUriToFileTransformEngine())
                .setSelectMaxDurationSecond(mediaStyle.getVideoTime())
                .setSelectMinDurationSecond(mediaStyle.getVideoMinTime())
                .setRecordVideoMaxSecond(mediaStyle.getVideoTime())
                .setRecordVideoMinSecond(mediaStyle.getVideoMinTime())
                .setPermissionDeniedListener(createPermissionDeniedListener())
                .forResult(createResultCallback());
    }

    /**
     * Route for Android 14 devices when the app targets a lower SDK. The system picker's result
     * comes back through forSystemResult to the same listener, and maxNum only decides single
     * versus multiple mode here.
     */
    private void openSystemGalleryInternal(int maxNum) {
        Log.d("MDMediaSelector_Debug", "LOCAL_OPEN_SYSTEM_GALLERY_FALLBACK_V20260509 mode=" + mediaStyle.getMediaStyle()
                + ", max=" + maxNum + ", target=" + getTargetSdkVersion());
        PictureSelector.create((Activity) mContext)
                .openSystemGallery(mediaStyle.getMediaStyle())
                // the system picker takes no count limits (PictureSelector v3.11.1): single or multiple only
                .setSelectionMode(maxNum == 1 ? SelectModeConfig.SINGLE : SelectModeConfig.MULTIPLE)
                .setCropEngine(createCropEngine())
                .setCompressEngine(mediaStyle.isCompress() ? new ImageCompressEngine() : null)
                .setSandboxFileEngine(createUriToFileTransformEngine())
                .setSelectMaxDurationSecond(mediaStyle.getVideoTime())
                .setSelectMinDurationSecond(mediaStyle.getVideoMinTime())
                .setPermissionDeniedListener(createPermissionDeniedListener())
                .forSystemResult(createResultCallback());
    }

    /**
     * Returns null, meaning no crop step, unless options exist, crop is requested and the style is
     * not 2. The engine hands UCrop the source URI, the destination URI and the library's list of
     * sources, configured by buildCropOptions.
     */
    private CropFileEngine createCropEngine() {
        if (mediaStyle != null && mediaStyle.isCrop() && mediaStyle.getMediaStyle() != 2) {
            return new CropFileEngine() {
                @Override
                public void onStartCrop(Fragment fragment, Uri srcUri, Uri destinationUri, ArrayList<String> dataSource, int requestCode) {
                    UCrop uCrop = UCrop.of(srcUri, destinationUri, dataSource);
                    uCrop.withOptions(buildCropOptions());
                    uCrop.setImageEngine(createUCropImageEngine());
                    uCrop.start(fragment.requireActivity(), fragment, requestCode);
                }
            };
        }
        return null;
    }

    private UCrop.Options buildCropOptions() {
        UCrop.Options options = new UCrop.Options();
        // Crop output goes to cache/img_crop, and the directory is created on first use.
        File cropCache = new File(mContext.getCacheDir(), "img_crop");
        if (!cropCache.exists()) {
            cropCache.mkdirs();
        }
        options.setCropOutputPathDir(cropCache.getAbsolutePath());
        options.setToolbarColor(0xFF333333);
        options.setStatusBarColor(0xFF333333);
        options.setToolbarWidgetColor(0xFFFFFFFF);
        options.setRootViewBackgroundColor(0xFF000000);
        // Square mode locks a 1:1 ratio; otherwise the crop frame can be dragged freely.
        if (mediaStyle.isSquare()) {
            options.withAspectRatio(1, 1);
        } else {
            options.setFreeStyleCropEnabled(true);
        }
        // GIF and WebP images are left out of cropping.
        options.isForbidCropGifWebp(true);
        options.isCropDragSmoothToCenter(false);
        return options;
    }

    /**
     * Image loader for UCrop: thumbnails are loaded at a fixed 180x180, and full bitmaps are
     * bounded by the size UCrop asks for.
     */
    private UCropImageEngine createUCropImageEngine() {
        return new UCropImageEngine() {
            @Override
            public void loadImage(Context context, String url, ImageView imageView) {
                // Glide cannot start without a context, so the method returns without loading.
                if (context == null) {
                    return;
                }
                Glide.with(context)
                        .load(url)
                        .override(180, 180)
                        .into(imageView);
            }

            @Override
            public void loadImage(Context context, Uri url, int maxWidth, int maxHeight, OnCallbackListener<Bitmap> call) {
                // Answers null so the caller is not left waiting when there is no context.
                if (context == null) {
                    if (call != null) {
                        call.onCall(null);
                    }
                    return;
                }
                Glide.with(context)
                        .asBitmap()
                        .load(url)
                        .override(maxWidth, maxHeight)
                        .into(new CustomTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                if (call != null) {
                                    call.onCall(resource);
                                }
                            }

                            @Override
                            public void onLoadCleared(Drawable placeholder) {
                                if (call != null) {
                                    call.onCall(null);
                                }
                            }
                        });
            }
        };
    }

    /**
     * True only on an Android 14 (UPSIDE_DOWN_CAKE, API 34) or newer device whose app targets a
     * lower SDK. For example, device 34 with target 33 gives true, device 34 with target 34 gives
     * false, and device 33 gives false.
     */
    private boolean shouldUseSystemGalleryFallback() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE && getTargetSdkVersion() < Build.VERSION_CODES.UPSIDE_DOWN_CAKE;
    }

    /**
     * Gives 0 without a context, which makes the fallback true on any Android 14 device.
     */
    private int getTargetSdkVersion() {
        return mContext == null ? 0 : mContext.getApplicationInfo().targetSdkVersion;
    }

    /**
     * Video capture (style 2) asks for the camera and the microphone, and any other style asks
     * only for the camera. The tip names the same permissions for the denial dialog.
     */
    private void requestCameraAndOpen() {
        initPermison(mediaStyle.getMediaStyle() == 2 ? buildCameraVideoPermission() : buildCameraPhotoPermission(),
                buildPermissionTip(true, mediaStyle.getMediaStyle()),
                new IPermission() {
                    @Override
                    public void onPermissionGranted() {
                        openCameraInternal();
                    }
                });
    }

    /**
     * Wraps setPermiss. On a grant it forwards to the given IPermission; on a denial it shows the
     * base module's permission dialog with the tip text and does not look at which permissions
     * were denied.
     */
    public void initPermison(String[] permissions, final String permissiontool, final IPermission iPermission){
        setPermiss(permissions, new PermissionUtils.OnPermissionListener() {
            @Override
            public void onPermissionGranted() {
                iPermission.onPermissionGranted();
            }
            @Override
            public void onPermissionDenied(String[] deniedPermissions) {
                showPermissionDialog(permissiontool,"");
            }
        });
    }

    /**
     * Entry point from script. The callback id is stored first so that dealResult can answer
     * later. Empty params are only logged and parsing still runs. Camera mode takes priority over
     * both gallery routes.
     */
    public void open(String params, String callback) {
        openMediaCallback = callback;
        isNull(params);
        mediaStyle = MDJsonUtil.fromJson(params,MediaStyle.class);
        Log.d("MDMediaSelector_Debug", "LOCAL_OPEN_ENTRY_V20260509 params=" + params);
        init();
        // Clamps the requested count to 1..9: 0 or -3 becomes 1, 4 stays 4, and 20 becomes 9.
        int maxNum = Math.max(1, Math.min(mediaStyle.getSelectNum(), 9));
        if (mediaStyle.isCamera()) {
            requestCameraAndOpen();
        } else if (shouldUseSystemGalleryFallback()) {
            openSystemGalleryInternal(maxNum);
        } else {
            openGalleryInternal(maxNum);
        }
    }

    /**
     * Builds {status:true, mediaPath:[...]} and adds mediaPathBase64 only when requested, then
     * posts it on the main thread to the stored callback id. Resolving paths may copy content
     * URIs, and base64 reads each file, both on the thread that delivers the picker result.
     */
    private void dealResult(ArrayList<LocalMedia> result) {
        resultObj = new JSONObject();
        selectList = result;
        try {
            resultObj.put("status", true);
            JSONArray mediaPaths = new JSONArray();
            JSONArray mediaPathBase64s = new JSONArray();
            for (LocalMedia localMedia : selectList){
                appendMediaResult(mediaPaths, mediaPathBase64s, localMedia);
            }
            resultObj.put("mediaPath", mediaPaths);
            if (mediaStyle.isGetPathBase64()){
                resultObj.put("mediaPathBase64", mediaPathBase64s);
            }
            handleCallbackOnUi(resultObj.toString(), openMediaCallback);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 根据文件路径获取图片的base64
     */
    private String getPathBase64(String imgPath) {
        // Returns null when base64 is off, the path is null or no file exists there; otherwise
        // returns MDImageUtil's encoding of the file.
        String imgBase64 = null;
        if (mediaStyle.isGetPathBase64() && imgPath != null) {
            File file = new File(imgPath);
            if (file.exists())
                imgBase64 = MDImageUtil.encodeImageTo64(file);
        }
        return imgBase64;
    }

    /**
     * Compresses one image described by JSON {path, maxDataSize, height, width, isCrop,
     * isGetPathBase64}. The source is copied to cache/img_compress, so the original file is left
     * as it was. When both dimensions are positive and isCrop is true, the copy is replaced by a
     * center crop before Luban runs with the size limits at gear 4. The outcome goes to
     * onCompressSuccess or onCompressFail.
     */
    public void compress(String params, String callback) {
        try {
            JSONObject jsonObject = new JSONObject(params);
            String path = jsonObject.optString("path");
            int maxDataSize = jsonObject.optInt("maxDataSize");
            int height = jsonObject.optInt("height");
            int width = jsonObject.optInt("width");
            boolean origin = jsonObject.optBoolean("isCrop");
            boolean isGetPathBase64 = jsonObject.optBoolean("isGetPathBase64");
            // A missing, zero or negative maxDataSize falls back to 500.
            if (maxDataSize <= 0) {
                maxDataSize = 500;
            }
            Environment.getExternalStorageDirectory().getAbsolutePath();
            String file = path;
            if (path.startsWith("fs://") || path.startsWith("wgt://")) {
                file = MDModlueUtil.getRealFilePath(path, mContext.getApplicationContext());
            }

            File sourceFile = new File(file);
            String targetPath = mContext.getCacheDir().getPath() + File.separator + "img_compress";

            File compressFile = new File(targetPath);
            if (!compressFile.exists()){
                compressFile.mkdirs();
            }
            // The output keeps the source's file name, so two sources with the same name share one
            // output file and the later copy overwrites the earlier one.
            targetPath = targetPath + File.separator + sourceFile.getName();

            File outputFile = new File(targetPath);
            // Copies first, so a missing or unreadable source fails here with status 0 before any
            // compression.
            if (!writeFileFromIS(outputFile, sourceFile, false)) {
                onCompressFail(new IOException("copy failed: " + sourceFile.getPath()), callback);
                return;
            }
            OnCompressListener onCompressListener = new OnCompressListener() {
                @Override
                public void onStart() {
                }

                @Override
                public void onSuccess(File file) {
                    onCompressSuccess(file, isGetPathBase64, callback);
                }

                @Override
                public void onError(Throwable e) {
                    onCompressFail(e, callback);
                }
            };
            // Width and height limits apply only when both are positive; for example, width 300
            // with height 0 takes the size-only branch.
            if (height > 0 && width > 0) {
                // The isCrop flag is read into origin, and cropping only happens together with
                // explicit dimensions.
                if (origin) {
                    Bitmap bitmap = cropImg(new File(targetPath), width, height);
                    if (bitmap == null) {
                        onCompressFail(new IOException("decode failed: " + targetPath), callback);
                        return;
                    }
                    try {
                        // The copy is deleted and rewritten with the cropped bitmap as JPEG at
                        // quality 90, whatever the source format was.
                        outputFile.delete();
                        FileOutputStream fos = new FileOutputStream(outputFile);
                        try {
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
                            fos.flush();
                        } finally {
                            fos.close();
                        }
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                Luban.compress(mContext, outputFile)
                        .setMaxSize(maxDataSize)            // limit the final image size
                        .setMaxHeight(height)        // limit image height
                        .setMaxWidth(width)        // limit image width
                        .putGear(4)
                        .launch(onCompressListener);
            } else {
                Luban.compress(mContext, outputFile)
                        .setMaxSize(maxDataSize)            // limit the final image size
                        .putGear(4)
                        .launch(onCompressListener);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Replies through the error slot with status 0 and the throwable's text.
     */
    private void onCompressFail(Throwable e, String callback) {
        JSONObject resultObj = new JSONObject();
        try {
            resultObj.put("status", 0);
            resultObj.put("msg", e.toString());
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        excuteCallback(callback, null, resultObj.toString());
    }

    /**
     * Encodes base64 on every success, but adds it only when isGetPathBase64 is true. Status here
     * is 1, whereas the picker reply uses a boolean status.
     */
    private void onCompressSuccess(File file, boolean isGetPathBase64, String callback) {
        String base64Str = MDImageUtil.encodeImageTo64(file);
        JSONObject resultObj = new JSONObject();
        try {
            resultObj.put("status", 1);
            resultObj.put("mediaPath", file.getAbsolutePath());
            if (isGetPathBase64) {
                resultObj.put("mediaPathBase64", base64Str);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        excuteCallback(callback, resultObj.toString(), null);
    }

    /**
     * Center crop to at most width x height. An axis larger than the target is offset by half the
     * surplus, and a smaller axis keeps its full size. For example, 1000x600 cropped to 400x800
     * gives x = 300, y = 0 and a 400x600 result. Returns null if the file cannot be decoded.
     */
    public Bitmap cropImg(File imgPath, int width, int height) {
        String fileName = imgPath.getPath();
        Bitmap bm = BitmapFactory.decodeFile(fileName);
        if (bm == null) {
            return null;
        }
        //获取Bitmap对象的宽
        int bmpWidth = bm.getWidth();
        //获取Bitmap对象的高
        int bmpHeight = bm.getHeight();
        int x = 0;
        int y = 0;
        if (bmpWidth > width) {
            x = (bmpWidth - width) / 2;
        } else {
            width = bmpWidth;
        }
        if (bmpHeight > height) {
            y = (bmpHeight - height) / 2;
        } else {
            height = bmpHeight;
        }
        //对图片进行居中剪裁
        bm = Bitmap.createBitmap(bm, x, y, width, height);
        return bm;
    }

    /**
     * Buffer size in bytes for each read in writeFileFromIS.
     */
    private static int sBufferSize = 8192;

    /**
     * Copies file2 into file. Any existing target is deleted first, so append only applies to a
     * freshly created file. Returns false if the source cannot be opened, createNewFile returns
     * false, or a read or write fails, and true once the input ends. The finally block closes both
     * streams.
     */
    public static boolean writeFileFromIS(final File file,
                                          final File file2,
                                          final boolean append) {
        InputStream is = null;
        try {
            is = new FileInputStream(file2);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return false;
        }
        if (file.exists()) {
            file.delete();
        }
        try {
            if (!file.createNewFile()) {
                is.close();
                return false;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        OutputStream os = null;
        try {
            os = new BufferedOutputStream(new FileOutputStream(file, append));
            byte data[] = new byte[sBufferSize];
            int len;
            // Writes only the len bytes read in each pass, since the last chunk is usually shorter
            // than the buffer.
            while ((len = is.read(data, 0, sBufferSize)) != -1) {
                os.write(data, 0, len);
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            try {
                is.close();
                if (os != null) {
                    os.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void clean() {
        super.clean();
    }

    /**
     * Only logs empty params, and the caller carries on.
     */
    private void isNull(String params) {
        if (MDTextUtil.isEmpty(params))
            MDModlueUtil.log("参数不能为空！");
    }

    /**
     * Builds {status, code, msg} and also keeps it in resultObj.
     */
    private String getJsonObj(boolean success, int code, String msg) {
        resultObj = new JSONObject();
        try {
            resultObj.put("status", success);
            resultObj.put("code", code);
            resultObj.put("msg", msg);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return resultObj.toString();
    }

    /**
     * Replies on the calling thread with no error; handleCallbackOnUi does the same on the main
     * thread and is the one dealResult uses.
     */
    public void handleCallback(String data, String callbackId){
        CallbackInfo callbackInfo = new CallbackInfo();
        callbackInfo.callbackId = callbackId;
        callbackInfo.data = data;
        callbackInfo.error = null;
        excuteCallback(callbackInfo);
    }

    public void handleCallbackOnUi(String data, String callbackId){
        CallbackInfo callbackInfo = new CallbackInfo();
        callbackInfo.callbackId = callbackId;
        callbackInfo.data = data;
        callbackInfo.error = null;
        excuteCallbackOnMainThread(callbackInfo);
    }

    /**
     * Text for the denial dialog. Requests other than camera get an empty tip, and style 2 adds
     * the microphone permission, matching buildCameraVideoPermission.
     */
    private String buildPermissionTip(boolean camera, int mediaStyle) {
        if (!camera) {
            return "";
        }
        return mediaStyle == 2 ? "相机权限、录音权限" : "相机权限";
    }

}
