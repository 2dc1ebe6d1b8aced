/*
 * Lets the web page pick one file of any type and upload it to the server, then sends the server's
 * JSON reply back through mCallbackContext. The "onSubmit" action moves to the UI thread, where
 * chooseFile either opens the system picker or first asks for storage permission;
 * onRequestPermissionResult reopens the picker once permission is granted. onActivityResult turns
 * the picked Uri into the file field, and uploadFile reads that field. The field is the only state
 * shared between the picker result and the upload. Request code 1 serves both the permission
 * request and the picker.
 */
package com.eldero.android.jssdklib.upload;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.eldero.android.jssdklib.BaseCordovaPlugin;
import com.eldero.android.utils.Constant;
import com.eldero.android.utils.httputils.FileUploadService;
import com.eldero.android.utils.httputils.RetrofitWrapper;
import com.eldero.android.utilslibrary.EncryptUtils;
import com.eldero.android.utilslibrary.FileUtils;
import com.eldero.android.utilslibrary.JLog;
import com.eldero.android.utilslibrary.ToastUtils;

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

public class UploadPlugin extends BaseCordovaPlugin {
    /**
     * Assigned only in onActivityResult and read only by uploadFile; nothing here ever clears it.
     */
    private File file;

    @Override
    protected boolean execute(String action, JSONArray args) throws JSONException {
        if (!Constant.GOT_MEDIA_PLUGIN) {
            ToastUtils.showShort("媒体资源组件未被开启");
            return false;
        }
        if ("onSubmit".equals(action)) {
            // The permission check and picker launch are posted to the UI thread, so execute
            // returns before the user has picked anything.
            cordova.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    chooseFile();
                }
            });
            return true;
        }
        return false;
    }

    private void chooseFile() {
        // Only write-storage permission is checked. With it the picker opens at once; otherwise
        // the request uses code 1 and the flow carries on in onRequestPermissionResult.
        if (cordova.hasPermission("android.permission.WRITE_EXTERNAL_STORAGE")) {
            intentSelectFile();
        } else {
            cordova.requestPermission(this, 1, "android.permission.WRITE_EXTERNAL_STORAGE");
        }
    }

    private void intentSelectFile() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        cordova.startActivityForResult(this, intent, 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == Activity.RESULT_OK) {
            // If the Uri is null, file keeps the value from an earlier pick, or null, and the
            // upload still runs. With no file the request carries no file part.
            if (requestCode == 1) {
                Uri uri = intent.getData();
                if (uri != null) {
                    // The resolved File replaces whatever an earlier pick left in the field.
                    file = FileUtils.getFileFromUri(cordova.getActivity(), uri);
                }
                uploadFile();
            }
        } else {
            // Reached for any result code other than RESULT_OK, whatever the request code. The
            // cancel is sent through success, not error, with result set to "cancel", so the page
            // gets a normal reply.
            JSONObject object = new JSONObject();
            try {
                object.put("result", "cancel");
                object.put("message", "用户已取消");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            mCallbackContext.success(object);
        }
    }
    private void uploadFile() {
        // One millisecond timestamp is both sent as a string and hashed into the token, so the two
        // always match.
        long time = System.currentTimeMillis();
        // The token is the MD5 of the decimal timestamp with a fixed key string appended; for
        // example, at time 1000 the hashed input is "1000" followed by the key.
        String tokenString = time + "YOUR_UPLOAD_SIGN_KEY";
        String token = EncryptUtils.encryptMD5ToString(tokenString);
        FileUploadService upLoadService = RetrofitWrapper.intance.cerate(FileUploadService.class);
        MultipartBody.Part part = null;
        // The exists() check skips a stored File whose path no longer points to a file.
        if (file != null && file.exists()) {
            RequestBody requestFile =
                    RequestBody.create(MediaType.parse("multipart/form-data"), file);
            String fileName = file.getName().toLowerCase();
            // The name is lowercased first, so ".JPG" passes too. A rejected file shows a
            // toast and the page gets an error callback.
            if (!fileName.endsWith(".jpg") &&
                    !fileName.endsWith(".png") &&
                    !fileName.endsWith(".gif") &&
                    !fileName.endsWith(".mp3") &&
                    !fileName.endsWith(".mp4") &&
                    !fileName.endsWith(".3gp") &&
                    !fileName.endsWith(".doc") &&
                    !fileName.endsWith(".docx") &&
                    !fileName.endsWith(".xls") &&
                    !fileName.endsWith(".xlsx") &&
                    !fileName.endsWith(".ppt") &&
                    !fileName.endsWith(".pptx") &&
                    !fileName.endsWith(".pdf")) {
                ToastUtils.showShort("不支持该类型文件上传");
                mCallbackContext.error("不支持该类型文件上传");
                return;
            }
            // The form field is named "file", and the name sent keeps its original case; only the
            // extension check used the lowercased copy.
            part = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        }
        // The request goes to Constant.JSSDK_UPLOAD with a device id, the timestamp string and the
        // token. Retrofit's enqueue runs it asynchronously, and on Android its callbacks come back
        // on the main thread, where the toasts are shown.
        Call<String> call = upLoadService.upload(Constant.JSSDK_UPLOAD, "YOUR_DEVICE_ID", String.valueOf(time), token, part);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                JLog.v("==response==" + response.toString());
                String body = response.body();
                // Retrofit gives a null body for non-2xx responses. That case shows a toast and
                // answers with an error.
                if (body == null) {
                    ToastUtils.showShort("文件保存到云端失败");
                    mCallbackContext.error("文件保存到云端失败");
                    return;
                }
                try {
                    JLog.v("==body==" + body);
                    // A body that is not a JSON object throws here and ends in the same error
                    // message as a failed save, but without a toast.
                    JSONObject object = new JSONObject(body);
                    mCallbackContext.success(object);
                } catch (JSONException e) {
                    e.printStackTrace();
                    mCallbackContext.error("文件保存到云端失败");
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // Covers network errors and any other exception raised while the call runs; the
                // page gets the same message as a rejected response.
                ToastUtils.showShort("文件保存到云端失败");
                mCallbackContext.error("文件保存到云端失败");
            }
        });
    }

    @Override
    public void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults) throws JSONException {
        super.onRequestPermissionResult(requestCode, permissions, grantResults);
        // Only a grant for request code 1 reopens the picker. A denial, or an empty result array,
        // shows a toast and sends an error to the page.
        if (requestCode == 1 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            intentSelectFile();
        } else {
            ToastUtils.showShort("您已拒绝权限，无法使用拍摄组件");
            mCallbackContext.error("您已拒绝权限，无法使用拍摄组件");
        }
    }
}
