/*
 * Lets the page either record a new video with the camera or pick one from storage, uploads it as
 * a multipart "videofile" part, and turns the server reply into a fixed result object. The
 * "chooseVideo" action shows a bottom sheet on the UI thread. Item 0 checks camera permission and
 * then starts the capture intent; item 1 opens a video picker. Both activity results fill the
 * shared file field, which upload reads after a connectivity check. All replies go through
 * mCallbackContext. Request code 1 is used for the camera permission, and VIDEO_CODE and
 * TAKE_VIDEO_CODE tell the two activity results apart.
 */
package com.eldero.android.jssdklib.video;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.MediaStore;

import com.eldero.android.jssdklib.BaseCordovaPlugin;
import com.eldero.android.utils.Constant;
import com.eldero.android.utils.httputils.FileUploadService;
import com.eldero.android.utils.httputils.RetrofitWrapper;
import com.eldero.android.utilslibrary.EncryptUtils;
import com.eldero.android.utilslibrary.FileUtils;
import com.eldero.android.utilslibrary.NetworkUtils;
import com.eldero.android.utilslibrary.ToastUtils;
import com.eldero.android.widget.dialog.JmBottomSheetDialog;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VideoPlugin extends BaseCordovaPlugin {
    /**
     * Request code that onActivityResult matches for a video picked from storage, while
     * TAKE_VIDEO_CODE marks a camera recording. The two must differ, or both results would take
     * the first branch.
     */
    public static int VIDEO_CODE=111;
    public static int TAKE_VIDEO_CODE=222;
    /**
     * Filled by either activity result and read by upload. A result without a Uri leaves the
     * earlier file in place.
     */
    private File file;

    @Override
    protected boolean execute(String action, JSONArray args) throws JSONException {
        if(!Constant.GOT_MEDIA_PLUGIN){
            ToastUtils.showShort("媒体资源组件未被开启");
            return true;
        }
        if("chooseVideo".equals(action)){
            // The dialog is built on the UI thread, as Android dialogs need a looper thread;
            // execute returns true before the user chooses.
            cordova.getActivity().runOnUiThread(this::chooseVideo);
            return true;
        }
        return false;
    }
    private void chooseVideo() {
        new JmBottomSheetDialog.Builder(cordova.getActivity())
                .addItems(new String[]{"拍视频", "选取视频"})
                .setItemClickListener((item, pos) -> {
                    // Positions follow the items array: 0 records and 1 picks; any other position
                    // does nothing.
                    switch (pos) {
                        case 0://拍视频
                            takeVideo();
                            break;
                        case 1://选取
                            chooseLocalVideo();
                            break;
                    }
                }).create().show();
    }

    private void takeVideo() {
        // Only recording checks a permission, and only the camera one; picking from storage opens
        // the picker with no check.
        if(cordova.hasPermission("android.permission.CAMERA")){
            intentVideo();
        }else {
            cordova.requestPermission(this,1,"android.permission.CAMERA");
        }
    }

    private void chooseLocalVideo() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("video/*");
        // createChooser with a null title wraps the intent, so the user chooses which app supplies
        // the video.
        Intent wrapperIntent = Intent.createChooser(intent, null);
        cordova.startActivityForResult(this,wrapperIntent, VIDEO_CODE);
    }

    private void intentVideo() {
        Intent takeVideoIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        // Quality 1 requests high quality. The size limit works out to 1048576 * 1000 + 11 =
        // 1048576011 bytes, passed as a long as the extra expects.
        // The duration limit is in seconds.
        takeVideoIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
        takeVideoIntent.putExtra(MediaStore.EXTRA_SIZE_LIMIT, 1048576L * 1000+11);
        takeVideoIntent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 15);
        // The recording comes back to onActivityResult under TAKE_VIDEO_CODE.
        cordova.startActivityForResult(this,takeVideoIntent, TAKE_VIDEO_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Both OK branches do the same work; they differ only in which request code they match. An
        // OK result with any other code does nothing.
        if(resultCode == Activity.RESULT_OK){
            if (requestCode == VIDEO_CODE) {
                Uri uri = intent.getData();//获取系统返回的视频的Uri
                if (uri != null) {
                    file = FileUtils.getFileFromUri(cordova.getActivity(), uri);
                }
                uploadVideo();
            }else if(requestCode == TAKE_VIDEO_CODE){
                Uri uri = intent.getData();
                if (uri != null) {
                    file = FileUtils.getFileFromUri(cordova.getActivity(), uri);
                }
                uploadVideo();
            }
        }else {
            // Any non-OK result, including a cancelled recording, is sent as a success with result
            // "cancel" rather than as an error.
            JSONObject object=new JSONObject();
            try {
                object.put("result","cancel");
                object.put("message","用户已取消");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            mCallbackContext.success(object);
        }
    }

    private void uploadVideo() {
        // With no connection only a toast is shown, and mCallbackContext gets no reply.
        if(!NetworkUtils.isConnected()){
            ToastUtils.showShort("网络连接异常！");
            return;
        }
        upload();
    }
    private void upload() {
        // Same token scheme as the file upload: the MD5 of the millisecond timestamp followed by a
        // fixed key, with the timestamp also sent as a string.
        long time = System.currentTimeMillis();
        String tokenString = time + "YOUR_UPLOAD_SIGN_KEY";
        String token = EncryptUtils.encryptMD5ToString(tokenString);
        FileUploadService upLoadService = RetrofitWrapper.intance.cerate(FileUploadService.class);
        MultipartBody.Part part = null;
        if (file != null && file.exists()) {
            // The part is named "videofile" and no file type is checked.
            RequestBody requestFile =
                    RequestBody.create(MediaType.parse("multipart/form-data"), file);
            part = MultipartBody.Part.createFormData("videofile", file.getName(), requestFile);
        }
        // Sent to Constant.JSSDK_FILEUP rather than Constant.JSSDK_UPLOAD, with the same device
        // id, timestamp and token.
        Call<String> call = upLoadService.upload(Constant.JSSDK_FILEUP,"YOUR_DEVICE_ID", String.valueOf(time), token, part);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                String body=response.body();
                // Unlike the file upload, an empty body also counts as a failure here.
                if(body==null|| "".equals(body)){
                    ToastUtils.showShort("视频保存到云端失败！");
                    mCallbackContext.error("视频保存到云端失败！");
                    return;
                }
                try {
                    JSONObject object=new JSONObject(body);
                    // A missing result counts as "false". Any value other than "true" gets a
                    // toast and an error callback.
                    String result=object.optString("result","false");
                    // optString also turns a JSON boolean true into "true", so either form passes.
                    // For example, a reply {"result":"true","videojson":"abc"} becomes
                    // {"result":"true","picPath":"","videoPath":"abc","audioPath":""}.
                    String videoId=object.optString("videojson","");
                    if("true".equals(result)){
                        JSONObject videoObject=new JSONObject();
                        videoObject.put("result","true");
                        videoObject.put("picPath","");
                        videoObject.put("videoPath",videoId);
                        videoObject.put("audioPath","");
                        mCallbackContext.success(videoObject);
                    }else {
                        ToastUtils.showShort("视频保存到云端失败！");
                        mCallbackContext.error("视频保存到云端失败！");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Reached when the body is not a JSON object; no toast is shown on this path.
                    mCallbackContext.error("视频保存到云端失败！");
                }
            }
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // Network errors and other call exceptions give the same toast and error as a
                // rejected reply.
                ToastUtils.showShort("视频保存到云端失败！");
                mCallbackContext.error("视频保存到云端失败！");
            }
        });
    }
    @Override
    public void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults) throws JSONException {
        super.onRequestPermissionResult(requestCode, permissions, grantResults);
        // Request code 1 is the camera request from takeVideo. On a grant the capture intent
        // starts; a denial or an empty result array sends an error.
        if(requestCode == 1 && grantResults.length > 0 && grantResults[0]==PackageManager.PERMISSION_GRANTED){
            intentVideo();
        }else {
            ToastUtils.showShort("您已拒绝权限，无法使用拍摄组件");
            mCallbackContext.error("您已拒绝权限，无法使用拍摄组件");
        }
    }
}
