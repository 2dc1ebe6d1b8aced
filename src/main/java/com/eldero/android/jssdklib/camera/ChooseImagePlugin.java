/*
 * Lets a web page, through a Cordova bridge, take a photo, pick up to six album images or record a
 * short video, then either return the images as Base64 JPEG strings or upload the files and report
 * the server's paths. execute reads the size limit and output mode, then opens a bottom-sheet menu
 * or the camera. Each choice checks runtime permissions first; onRequestPermissionResult resumes
 * the same launch once permission is granted. onActivityResult recompresses the images into
 * filelist and mBitmaps, which encoded and uploadImg then read. The camera flow depends on the
 * static mTmpFile and mPhotoUri set before launch and read when the result arrives.
 */
package com.eldero.android.jssdklib.camera;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Base64;
import android.widget.Toast;

import com.eldero.android.jssdklib.BaseCordovaPlugin;
import com.eldero.android.jssdklib.R;
import com.eldero.android.utils.Constant;
import com.eldero.android.utils.ElderoJSSDKUtil;
import com.eldero.android.utils.http.callback.RequestCallBack;
import com.eldero.android.utils.request.NewHttpUtils;
import com.eldero.android.utilslibrary.BitmapUtils;
import com.eldero.android.utilslibrary.EncryptUtils;
import com.eldero.android.utilslibrary.NetworkUtils;
import com.eldero.android.utilslibrary.StringUtils;
import com.eldero.android.utilslibrary.ToastUtils;
import com.eldero.android.utilslibrary.UtilsInit;
import com.eldero.android.widget.audioRecoder.AudioTimeUtils;
import com.eldero.android.widget.choose_image.MultiImageSelectorActivity;
import com.eldero.android.widget.choose_image.utils.FileUtils;
import com.eldero.android.widget.dialog.JmBottomSheetDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps state in fields between the launch of a system activity and its result, so only one pick
 * or capture should be in flight per instance.
 */
public class ChooseImagePlugin extends BaseCordovaPlugin {


    /**
     * Activity request codes passed to startActivityForResult and matched again in
     * onActivityResult; the permission request codes 1, 2 and 3 are separate literals.
     */
    public static int IMAGE_CODE = 1;
    public static int CAPTURE_CODE = 2; //拍照
    public static int TAKE_VIDEO_CODE = 3; // 拍摄视频
    /**
     * Static, so it is shared by every instance; intentCamera sets it and the CAPTURE_CODE branch
     * reads or replaces it.
     */
    public static File mTmpFile;
    /**
     * Size threshold in kilobytes for the second, stronger compression pass; it keeps the last
     * value set by execute, so a call with no size argument reuses the previous limit.
     */
    private Double filesize = 500d;

    /**
     * Decoded images kept for encoded, which Base64-encodes these instead of reading the files
     * back.
     */
    private ArrayList<Bitmap> mBitmaps;
    private ArrayList<File> filelist;
    /**
     * Content URI created by getCameraIntent for the camera to write into; the CAPTURE_CODE branch
     * resolves it back to a file.
     */
    private static Uri mPhotoUri;

    /**
     * Only the value "1" selects Base64 output; anything else, including the empty default,
     * uploads the files.
     */
    private String type;//判断是否需要base64编码

    @Override
    protected boolean execute(String action, JSONArray args) throws JSONException {
        // When the media component flag is off, the call still counts as handled and no callback
        // is sent.
        if (!Constant.GOT_MEDIA_PLUGIN) {
            ToastUtils.showShort("媒体资源组件未被开启");
            return true;
        }
        if ("chooseImage".equals(action)) {
            // Both arguments are optional: index 0 is the size in KB and index 1 is the output
            // mode; a non-numeric size makes Double.valueOf throw NumberFormatException.
            String sizeKb = args.optString(0, "");
            type = args.optString(1, "");
            if(sizeKb != null && !"".equals(sizeKb))
                filesize = Double.valueOf(sizeKb);
            chooseImage();
        } else if ("chooseVideoAndPic".equals(action)) {//拍照混合拍摄的入口
            chooseVideoAndPic();
        } else if ("takingPictures".equals(action)) {//拍照
            String sizeKb = args.optString(0, "");
            type = args.optString(1, "");
            if(sizeKb != null && !"".equals(sizeKb))
                filesize = Double.valueOf(sizeKb);
            // Unlike chooseImage, this path goes straight to the camera and skips the menu.
            cordova.getActivity().runOnUiThread(() -> takingPicture());
        } else {
            // Returning false tells Cordova the action is unknown.
            return false;
        }
        return true;
    }

    /**
     * 拍照
     */
    private void takingPicture() {
        //申请相机权限和内存卡读写权限
        if (cordova.hasPermission(Manifest.permission.CAMERA)
                && cordova.hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            // Both permissions must already be held; otherwise request code 1 asks for both and
            // onRequestPermissionResult calls intentCamera later.
            intentCamera();
        } else {
            String[] strings = new String[2];
            strings[0] = Manifest.permission.CAMERA;
            strings[1] = Manifest.permission.WRITE_EXTERNAL_STORAGE;
            cordova.requestPermissions(this, 1, strings);
        }
    }

    /**
     * 从相册中获取
     */
    private void chooseAlbum() {
        // Album access needs only storage permission, requested with code 2.
        if (cordova.hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            intentSelectImg();
        } else {
            cordova.requestPermission(this, 2, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
    }

    /**
     * 摄像
     */
    private void takeVideo() {
        // Video capture needs only the camera permission, requested with code 3.
        if (cordova.hasPermission(Manifest.permission.CAMERA)) {
            intentVideo();
        } else {
            cordova.requestPermission(this, 3, Manifest.permission.CAMERA);
        }
    }

    /**
     * 从拍照和相册上传照片
     */
    private void chooseImage() {

        new JmBottomSheetDialog.Builder(cordova.getActivity())
                .addItems(new String[]{"拍照", "从相册中获取"})
                .setItemClickListener((dialog, position) -> {
                    // Positions follow the two menu labels: 0 takes a photo, 1 opens the album.
                    switch (position) {
                        case 0:
                            takingPicture();
                            break;
                        case 1:
                            chooseAlbum();
                            break;
                        default:
                            break;
                    }
                }).create().show();
    }

    /**
     * 摄像，拍照和相册上传照片
     */
    private void chooseVideoAndPic() {

        new JmBottomSheetDialog.Builder(cordova.getActivity())
                .addItems(new String[]{"拍摄", "拍照", "从相册中获取"})
                .setItemClickListener((dialog, position) -> {
                    // Positions follow the three menu labels: 0 records video, 1 takes a photo, 2
                    // opens the album.
                    switch (position) {
                        case 0:
                            takeVideo();
                            break;
                        case 1:
                            takingPicture();
                            break;
                        case 2:
                            chooseAlbum();
                            break;
                        default:
                            break;
                    }
                }).create().show();
    }

    /**
     * 启动相机
     */
    public void intentCamera() {
        try {
            // If createTmpFile throws, mTmpFile keeps any earlier value, so the exists check below
            // guards the launch rather than the catch.
            mTmpFile = FileUtils.createTmpFile(cordova.getActivity());
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (mTmpFile != null && mTmpFile.exists()) {
            // 打开相机的 Intent
            Intent intent = getCameraIntent(mTmpFile);
            // getCameraIntent has already set mPhotoUri, which the CAPTURE_CODE result branch
            // needs.
            cordova.startActivityForResult(this, intent, CAPTURE_CODE);

        } else {
            ToastUtils.showShort(R.string.mis_error_image_not_exist);
            Toast.makeText(cordova.getActivity(), R.string.mis_error_image_not_exist, Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * 创建照相的 Intent
     */
    public static Intent getCameraIntent(File file) {

        Intent intent;
        intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Only when some app can handle the capture intent is a MediaStore row inserted, with its
        // DATA column set to the temp file's path, and its URI passed as EXTRA_OUTPUT; otherwise
        // the intent goes back without an output URI after a toast.
        if (intent.resolveActivity(UtilsInit.getApp().getPackageManager()) != null) {
            ContentValues values = new ContentValues(1);
            values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
            mPhotoUri = UtilsInit.getApp().getContentResolver()
                    .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, mPhotoUri);

        } else {
            Toast.makeText(UtilsInit.getApp(), "没有系统相机", Toast.LENGTH_SHORT).show();
        }
        return intent;
    }

    /**
     * 启动图片选择器
     */
    public void intentSelectImg() {
        Intent intent = new Intent(cordova.getActivity(), MultiImageSelectorActivity.class);
        // 最大图片选择数量
        intent.putExtra("max_select_count", 6);
        cordova.startActivityForResult(this, intent, IMAGE_CODE);
    }

    /**
     * 摄像
     */
    public void intentVideo() {
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);

        // Quality 1 is the high setting; recording is also capped at 15 seconds and by the byte
        // limit on the next lines.
        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1); //1/0 - 高/低质量
        intent.putExtra(MediaStore.EXTRA_SIZE_LIMIT, 1048576011L);//限制文件大小
        intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 15);//录制时长15秒
        // 处理结果
        cordova.startActivityForResult(this, intent, TAKE_VIDEO_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any non-OK result, such as a back press, is reported through success with result
        // "cancel", not through error.
        if (resultCode == Activity.RESULT_OK) {
            // 处理结果
            if (requestCode == IMAGE_CODE) {
                // The selector returns file paths under the key select_result.
                List<String> selectedImages = data.getStringArrayListExtra("select_result");
                filelist = new ArrayList<>();
                mBitmaps = new ArrayList<>();

                for (String s : selectedImages) {
                    try {
                        File file = new File(s);
                        // Each image is decoded through BitmapUtils.getBitmap with bounds 480 and
                        // 800 and added to mBitmaps before the copy, so encoded sees it even if
                        // the copy below fails.
                        Bitmap bitmap = BitmapUtils.getBitmap(s, 480, 800);
                        mBitmaps.add(bitmap);
                        //图片压缩
                        String current = AudioTimeUtils.getTimestamp();
                        // The copy is named by a timestamp plus the source extension: photo.png
                        // becomes the upload folder + timestamp + ".png"; a name with no dot keeps
                        // the whole name, since lastIndexOf gives -1 and substring(0) returns all
                        // of it.
                        String fileName = Constant.JSSDK_UPLOADFOLDER + current + "."
                                + file.getName().substring(file.getName().lastIndexOf(".") + 1);

                        boolean copyStatus = com.eldero.android.utilslibrary.FileUtils.copyFile(file.getAbsolutePath(), fileName);

                        if (copyStatus) {
                            File f = new File(fileName);
                            // The copied file is overwritten with the decoded bitmap as JPEG at
                            // quality 40.
                            FileOutputStream out = new FileOutputStream(f);
                            try {
                                bitmap.compress(Bitmap.CompressFormat.JPEG, 40, out);
                            } finally {
                                out.close();
                            }
                            // Example: with filesize 500, a 620 KB result gives 620 > 500, so the
                            // file is rewritten at quality 30; the second pass is not checked
                            // again.
                            if (com.eldero.android.utilslibrary.FileUtils.getFileLength(f) / 1024 > filesize) {
                                out = new FileOutputStream(f);
                                bitmap.compress(Bitmap.CompressFormat.JPEG, 30, out);
                                out.close();
                            }
                            filelist.add(f);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
                if ("1".equals(type)) {//需要base64编码
                    encoded();
                } else {
                    upload();
                }

            } else if (requestCode == CAPTURE_CODE) {
                if (mTmpFile != null) {
                    filelist = new ArrayList<>();
                    mBitmaps = new ArrayList<>();

                    try {
                        // The camera wrote into mPhotoUri, so its file path replaces mTmpFile when
                        // it resolves; otherwise the temp file created before launch is used.
                        File filePath = com.eldero.android.utilslibrary.FileUtils.getFileFromUri(cordova.getActivity(), mPhotoUri);
                        if (filePath != null) {
                            mTmpFile = filePath;
                        }
                        Bitmap bitmap = BitmapUtils.getBitmap(mTmpFile.getPath(), 480, 800);
                        mBitmaps.add(bitmap);
                        // The captured photo is overwritten in place, using the same 40-then-30
                        // quality rule as album images.
                        FileOutputStream out = new FileOutputStream(mTmpFile);
                        try {
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 40, out);
                        } finally {
                            out.close();
                        }
                        if (com.eldero.android.utilslibrary.FileUtils.getFileLength(mTmpFile) / 1024 > filesize) {
                            out = new FileOutputStream(mTmpFile);
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 30, out);
                            out.close();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The file is added even if decoding or compression threw above.
                    filelist.add(mTmpFile);
                    if ("1".equals(type)) {//需要base64编码
                        encoded();
                    } else {
                        upload();
                    }
                }
            } else if (requestCode == TAKE_VIDEO_CODE) {//拍摄
                filelist = new ArrayList<>();
                // The recorder returns the video's URI in the result data; the video always goes
                // to upload, whatever type is.
                Uri videoUri = data.getData();
                if (videoUri != null) {
                    File filePath = com.eldero.android.utilslibrary.FileUtils.getFileFromUri(cordova.getActivity(), videoUri);
                    if (filePath != null) {
                        filelist.add(filePath);
                        upload();
                    } else {
                        mCallbackContext.error("视频文件获取失败！");
                    }
                }
            }
        } else {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("result", "cancel");
                jsonObject.put("message", "用户已取消");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            mCallbackContext.success(jsonObject);
        }
    }

    private void encoded() {
        JSONArray jsonArray = new JSONArray();
        for (Bitmap bitmap : mBitmaps) {
            // Each bitmap is encoded as JPEG bytes, then as Base64 without line breaks, so each
            // element of picPath is one plain string.
            jsonArray.put(Base64.encodeToString(BitmapUtils.bitmap2Bytes(bitmap, Bitmap.CompressFormat.JPEG), Base64.NO_WRAP));
        }
        JSONObject resultObject = new JSONObject();
        try {
            // The result has the same keys as a finished upload, with empty video and audio paths.
            resultObject.put("result", "true");
            resultObject.put("picPath", jsonArray);
            resultObject.put("videoPath", "");
            resultObject.put("audioPath", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mCallbackContext.success(resultObject);
    }

    private void upload() {
        String netType = NetworkUtils.getNetworkType();
        // With no network the method returns after a toast, and no callback reaches the page.
        if ("none".equals(netType)) {
            ToastUtils.showShort("网络连接异常！");
            return;
        }
        uploadImg();
    }

    private void uploadImg() {
        // 上传图片
        Long currentTime = new Date().getTime();
        // The token is the MD5 of the current millisecond time joined to a fixed string; the same
        // time is also sent as uniquecode.
        String uuid = currentTime + "YOUR_TOKEN_SALT";
        uuid = EncryptUtils.encryptMD5ToString(uuid);
        Map<String, File> map = new HashMap<>();

        for (int i = 0; filelist != null && i < filelist.size(); i++) {
            String name = filelist.get(i).getName().toLowerCase();
            // Files ending in mp4 or 3gp go under the one key videofile, so a second video would
            // replace the first.
            if (name.endsWith("mp4") || name.endsWith("3gp")) {//判断是否是视频
                //视频1个
                map.put("videofile", filelist.get(i));
            } else {
                // Image keys follow list positions: three photos give picfile, picfile1 and
                // picfile2; if index 0 were a video, the first photo would be picfile1.
                if (i == 0) {
                    map.put("picfile", filelist.get(i));
                } else {
                    map.put("picfile" + i, filelist.get(i));
                }
            }
        }

        NewHttpUtils.jpaasUpload("YOUR_APP_MARK", "YOUR_INTERFACE_ID")
                .upForms("udid", "YOUR_UDID")
                .upForms("uniquecode", currentTime)
                .upForms("tokenuuid", uuid)
                .addFiles(map)
                .execute(new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(String response) {
                        // An empty body is treated as failure before any JSON parsing.
                        if (StringUtils.isEmpty(response)) {
                            mCallbackContext.error("图片保存到云端失败！");
                        } else {
                            try {
                                JSONObject json = new JSONObject(response);
                                String info = json.optString("msg", "图片保存到云端失败！");
                                String code = json.optString("code", "0");
                                // Success needs code "200", a data field holding a JSON string,
                                // and result "true" inside it; any other outcome reports msg, or
                                // the default failure text when msg is absent.
                                if (code.equals("200")) {
                                    String data = json.optString("data", "");
                                    if (!StringUtils.isSpace(data)) {
                                        JSONObject dataJson = new JSONObject(data);
                                        String result = dataJson.optString("result", "false");
                                        String picjsonArray = dataJson.optString("picjsonArray", "");
                                        String videojson = dataJson.optString("videojson", "");
                                        if ("true".equals(result)) {
                                            // picjsonArray comes as a string and is turned into a
                                            // JSONArray so picPath matches the array form used by
                                            // encoded.
                                            JSONArray jsonArray = ElderoJSSDKUtil.jsontojsonarray(picjsonArray);
                                            //上传成功删除文件夹中的文件
                                            deleteFile();

                                            JSONObject resultObject = new JSONObject();
                                            resultObject.put("result", "true");
                                            resultObject.put("picPath", jsonArray);
                                            resultObject.put("videoPath", videojson);
                                            resultObject.put("audioPath", "");

                                            mCallbackContext.success(resultObject);
                                        } else {
                                            mCallbackContext.error(info);
                                        }
                                    } else {
                                        mCallbackContext.error(info);
                                    }
                                } else {
                                    mCallbackContext.error(info);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                // Malformed JSON, including a data string that is not an object,
                                // ends in this generic failure.
                                mCallbackContext.error("图片保存到云端失败！");
                            }
                        }
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        // Transport failures add the library's message to the fixed failure text.
                        mCallbackContext.error("图片保存到云端失败！" + errMsg);
                    }
                });


    }

    //删除上传文件夹下的缓存图片
    private void deleteFile() {
        // Every entry in the upload folder is removed, not only the files from this upload.
        File file = new File(Constant.JSSDK_UPLOADFOLDER);
        File[] files = file.listFiles();
        if (files == null || files.length == 0) {
            return;
        }
        for (File f : files) {
            // Each entry is first renamed to its path plus the current milliseconds, and deleted
            // only when that rename succeeds; a failed rename leaves it in place.
            File to = new File(f.getAbsolutePath() + System.currentTimeMillis());
            if (f.renameTo(to)) {
                to.delete();
            }
        }
    }

    /**
     * 权限申请结果
     *
     * @param requestCode  请求码
     * @param permissions  权限列表参数
     * @param grantResults 授权结果参数
     * @throws JSONException call back的JSON异常
     */
    @Override
    public void onRequestPermissionResult(int requestCode,
                                          String[] permissions, int[] grantResults) throws JSONException {
        super.onRequestPermissionResult(requestCode, permissions, grantResults);

        // Only the first result is checked, so for code 1 storage permission may still be denied
        // when camera is granted.
        boolean granted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
        // Codes 1, 2 and 3 match the requests made by takingPicture, chooseAlbum and takeVideo,
        // and each resumes the launch it was blocking.
        if (requestCode == 1 && granted) {
            intentCamera();
        } else if (requestCode == 2 && granted) {
            intentSelectImg();
        } else if (requestCode == 3 && granted) {
            intentVideo();
        } else {
            // A denial of any request is both shown as a toast and sent to the page as an error.
            ToastUtils.showShort("您已拒绝权限，无法使用组件");
            mCallbackContext.error("您已拒绝权限，无法使用组件");
        }
    }
}
