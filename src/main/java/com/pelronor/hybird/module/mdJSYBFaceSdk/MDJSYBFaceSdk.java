/*
 * Bridges web page requests to a face liveness check and reports the outcome back to the page.
 * startFaceDetact and startLiveMultiType first request camera and storage permission. Once
 * granted, they initialise the JS SDK with a fixed base URL, read app ids and personal details
 * from the JSON content, and start the CloudWalk singleton's check. The SDK result is wrapped as
 * JSON and sent to the web callback id through handleCallback. Any exception while parsing or
 * starting returns code -1 built by getJsonObj. Helpers also copy a raw resource to storage and
 * Base64-encode a file.
 */
package com.pelronor.hybird.module.mdJSYBFaceSdk;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.util.Base64;

import com.eldero.android.jssdklib.ElderoJSSDK;
import com.eldero.android.utils.CloudWalk;
import com.eldero.android.utils.Constant;
import com.pelronor.hybird.md.engine.bridge.IPermission;
import com.pelronor.hybird.md.engine.bridge.MDModule;
import com.pelronor.hybird.md.engine.entity.CallbackInfo;
import com.pelronor.hybird.md.engine.ui.MDMainActivity;
import com.pelronor.hybird.md.engine.util.MDModlueUtil;
import com.pelronor.hybird.md.engine.util.MDTextUtil;
import com.pelronor.hybird.md.engine.util.PermissionUtils;
import com.pelronor.hybird.md.engine.webview.MDWebview;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class MDJSYBFaceSdk extends MDModule {
    /**
     * 开始人脸识别回调
     */
    private String startCheckCallback;
    private int code = -1;
    private String msg = "";
    /**
     * Shared result object that each getJsonObj call replaces with a new instance.
     */
    JSONObject resultObj;
    /**
     * Used by copyFilesFromRaw to join the directory and the file name into one path.
     */
    String SEPARATOR = File.separator;

    public MDJSYBFaceSdk(Context context, MDWebview webView) {
        super(context, webView);
    }

    /**
     * 申请相机与存储权限，授权后回调
     */
    public void initPermison(IPermission iPermission) {
        // Both permissions are requested together. On denial only a dialog naming both is shown,
        // so iPermission is not called and the page gets no reply from this path.
        String[] permission = new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        setPermiss(permission, new PermissionUtils.OnPermissionListener() {
            @Override
            public void onPermissionGranted() {
                iPermission.onPermissionGranted();
            }

            @Override
            public void onPermissionDenied(String[] deniedPermissions) {
                showPermissionDialog("相机权限、存储权限", "");
            }
        });
    }

    public void startFaceDetact(String content, String callback) {
        initPermison(new IPermission() {
            @Override
            public void onPermissionGranted() {
                // The result lambda below replies to the captured callback parameter, not to this
                // field.
                startCheckCallback = callback;
                ElderoJSSDK.initJSSDK(mContext, "https://www.jszwfw.gov.cn/jmopen/");

                try {
                    // content must be a JSON object, or the JSONException is caught below and
                    // returned as code -1. optString yields "" for missing keys, so absent fields
                    // reach the SDK as empty strings.
                    JSONObject loginInfo = new JSONObject(content);
                    String nameAppid = loginInfo.optString("nameAppId");
                    String faceAppId = loginInfo.optString("faceAppId");

                    Constant.init(nameAppid, faceAppId);

                    String name = loginInfo.optString("name");
                    String idCard = loginInfo.optString("idCard");
                    // The order number is read from the "appId" key, not from a separate key.
                    String orderNo = loginInfo.optString("appId");
                    String mobile = loginInfo.optString("mobile");
                    // tokenType falls back to "1" when the key is missing.
                    String tokenType = loginInfo.optString("tokenType", "1");

                    // The cast requires mContext to be an MDMainActivity; a ClassCastException is
                    // caught below and reported as code -1. The SDK's desc argument is not
                    // forwarded to the page.
                    CloudWalk.getInstance().startLiveNew((MDMainActivity) mContext, orderNo, name, idCard, mobile, tokenType, (faceResult, isSuccess, token, image64, desc) -> {
                        JSONObject data = new JSONObject();
                        try {
                            data.put("faceResult", faceResult);
                            data.put("isSuccess", isSuccess);
                            data.put("token", token);
                            data.put("image64", image64);
                            // Derived from isSuccess alone: true gives {"code":0,...} and false
                            // gives {"code":-1,...}, whatever faceResult holds.
                            data.put("code", isSuccess ? 0 : -1);

                            handleCallback(data.toString(), callback);

                        } catch (JSONException e) {
                            // getJsonObj stores the exception message under "detectionString", so
                            // error text arrives in that field.
                            handleCallback(getJsonObj(-1, "异常返回", e.getLocalizedMessage()), callback);
                        }
                    });
                } catch (Exception e) {
                    handleCallback(getJsonObj(-1, "异常返回", e.getLocalizedMessage()), callback);
                }
            }
        });
    }

    /**
     * Same flow as startFaceDetact, but reads paperType instead of tokenType and passes paperType
     * before mobile to the SDK.
     */
    public void startLiveMultiType(String content, String callback) {
        initPermison(new IPermission() {
            @Override
            public void onPermissionGranted() {
                startCheckCallback = callback;
                ElderoJSSDK.initJSSDK(mContext, "https://www.jszwfw.gov.cn/jmopen/");
                try {
                    JSONObject loginInfo = new JSONObject(content);

                    String nameAppid = loginInfo.optString("nameAppId");
                    String faceAppId = loginInfo.optString("faceAppId");

                    Constant.init(nameAppid, faceAppId);

                    String name = loginInfo.optString("name");
                    String idCard = loginInfo.optString("idCard");
                    String orderNo = loginInfo.optString("appId");
                    String mobile = loginInfo.optString("mobile");
                    String paperType = loginInfo.optString("paperType");

                    CloudWalk.getInstance().startLiveMultiType((MDMainActivity) mContext, orderNo, name, idCard, paperType, mobile, (faceResult, isSuccess, token, image64, desc) -> {
                        JSONObject data = new JSONObject();
                        try {
                            data.put("faceResult", faceResult);
                            data.put("isSuccess", isSuccess);
                            data.put("token", token);
                            data.put("image64", image64);
                            data.put("code", isSuccess ? 0 : -1);

                            handleCallback(data.toString(), callback);

                        } catch (JSONException e) {
                            handleCallback(getJsonObj(-1, "异常返回", e.getLocalizedMessage()), callback);
                        }

                    });
                } catch (Exception e) {
                    handleCallback(getJsonObj(-1, "异常返回", e.getLocalizedMessage()), callback);
                }
            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }


    /**
     * Reads the whole file with a single read into a buffer sized by file length cast to int.
     * Returns "" when the path is a directory or does not exist.
     */
    private String getBase64(File file) throws IOException {
        if (file.isFile()) {
            FileInputStream inputStream = new FileInputStream(file);
            byte[] bytes = new byte[(int) file.length()];
            inputStream.read(bytes);
            inputStream.close();
            return Base64.encodeToString(bytes, Base64.DEFAULT);
        } else {
            return "";
        }
    }


    /**
     * Creates the storagePath directories if needed, then writes fileName inside them. Nothing is
     * written if that file already exists.
     */
    public void copyFilesFromRaw(Context context, int id, String fileName, String storagePath) {
        InputStream inputStream = context.getResources().openRawResource(id); //id为R.raw中的资源ID
        File file = new File(storagePath);
        if (!file.exists()) {
            file.mkdirs();
        }
        readInputStream(storagePath + SEPARATOR + fileName, inputStream);
    }

    /**
     * storagePath here is the full target file path. The copy runs only when the file is absent,
     * so an existing file is left unchanged. The buffer is sized from available().
     */
    public void readInputStream(String storagePath, InputStream inputStream) {

        File file = new File(storagePath);
        FileOutputStream fos = null;
        try {
            if (!file.exists()) {

                fos = new FileOutputStream(file);
                byte[] buffer = new byte[inputStream.available()];
                int lenght = 0;
                while ((lenght = inputStream.read(buffer)) != -1) {
                    fos.write(buffer, 0, lenght);
                }
                fos.flush();
                fos.close();
                inputStream.close();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
            // On a write error the partially written file is closed and deleted so no truncated
            // copy remains.
            if (fos != null) {
                closeQuietly(fos);
                file.delete();
            }
        } finally {
            // Runs after the explicit closes above as well; closeQuietly skips null and only logs
            // a failing close.
            closeQuietly(fos);
            closeQuietly(inputStream);
        }

    }

    private void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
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
     * Only logs when msg is null or empty; it neither throws nor returns a flag.
     */
    private void isNull(String msg) {
        if (MDTextUtil.isEmpty(msg)) {
            MDModlueUtil.log("参数不能为空！");
        }
    }

    /**
     * detectionImg is added as "detectionString" only when non-empty, e.g. (-1, "异常返回", null)
     * yields just code and msg.
     */
    private String getJsonObj(int code, String msg, String detectionImg) {
        resultObj = new JSONObject();
        try {
            resultObj.put("code", code);
            resultObj.put("msg", msg);
            if (!MDTextUtil.isEmpty(detectionImg)) {
                resultObj.put("detectionString", detectionImg);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return resultObj.toString();
    }

    /**
     * 回调
     */
    public void handleCallback(String json, String callBackId) {
        // Sends json as data with no error set, so failures reach the page only through the "code"
        // inside the json.
        CallbackInfo info = new CallbackInfo();
        info.callbackId = callBackId;
        info.data = json;
        info.error = null;
        excuteCallback(info);
    }

    /**
     * 主线程回调
     */
    public void handleCallbackOnUi(String json, String callBackId) {
        // Same payload as handleCallback, but dispatched through excuteCallbackOnMainThread.
        CallbackInfo info = new CallbackInfo();
        info.callbackId = callBackId;
        info.data = json;
        info.error = null;
        excuteCallbackOnMainThread(info);
    }

}
