/*
 * Connects page actions to a face-verification SDK wrapper and to an HTTP gateway. Each execute
 * call first reads login data from the "user_info" preferences into the token and userType fields.
 * The two liveness actions save their three arguments and the action name in fields, make sure
 * camera and storage permissions are granted, and then start the SDK check;
 * onRequestPermissionResult resumes this same path after a prompt. The gateway action sends its
 * reply through requestCallback. The two user-code actions run their request on Cordova's thread
 * pool and reply to their own caller.
 */
package com.eldero.android.jssdklib.wiiauth;

import android.content.pm.PackageManager;

import com.eldero.android.cloudwalk.CloudWalkApi;
import com.eldero.android.jssdklib.R;
import com.eldero.android.utils.CloudWalk;
import com.eldero.android.utils.http.callback.RequestCallBack;
import com.eldero.android.utils.request.NewHttpUtils;
import com.eldero.android.utilslibrary.SPUtils;
import com.eldero.android.utilslibrary.StringUtils;
import com.eldero.android.utilslibrary.ToastUtils;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Face-auth plugin. The gateway and user-code requests answer the call that made them; the
 * live check answers through the mCallbackContext field.
 */
public class WiiauthPlugin extends CordovaPlugin {
    /**
     * token and userType are refilled from the stored "userinfo" JSON on each execute call. If
     * nothing is stored, or the JSON is invalid, they keep their last values.
     */
    String token = "";
    String userType = "";
    private CallbackContext mCallbackContext;
    /**
     * appid, certify_token and token_type hold the latest liveness arguments, so that
     * startCloudFace can still read them after a permission prompt.
     */
    private String appid = "";
    private String certify_token = "";
    private String token_type = "";
    /**
     * Name of the action that started the current liveness check; startCloudFace adds the image to
     * the success reply only for the portrait action.
     */
    private String fromMsg = "";

    @Override
    public boolean execute(String action, final JSONArray args, final CallbackContext callbackContext) throws JSONException {
        // The live check answers through the stored context, as startCloudFace may run later from
        // the permission callback; the other actions answer their own caller.
        if ("livenessFaceAuth".equals(action) || "livenessPortraitAuth".equals(action)) {
            mCallbackContext = callbackContext;
        }
        // This runs before any action is handled, including actions that never use token or
        // userType.
        SPUtils spUtils = SPUtils.init("user_info");
        String userinfo = spUtils.getString("userinfo", "");
        if (!StringUtils.isEmpty(userinfo)) {
            try {
                JSONObject object = new JSONObject(userinfo);
                token = object.optString("token", "");
                userType = object.optString("userType", "");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if ("livenessFaceAuth".equals(action)) {
            // Exactly three arguments are needed; any other count returns true with no reply. An
            // empty argument shows a toast only, also with no reply.
            if (args.length() == 3) {
                appid = args.optString(0);
                certify_token = args.optString(1);
                token_type = args.optString(2);
                if (StringUtils.isEmpty(appid)
                        || StringUtils.isEmpty(certify_token)
                        || StringUtils.isEmpty(token_type)) {
                    ToastUtils.showShort("必填参数不能为空");
                } else {
                    getSilentLiveness("livenessFaceAuth");
                }
            }
            return true;
        }
        // Same checks as livenessFaceAuth. Only the action name passed on differs, and that name
        // makes startCloudFace put the image in the success reply.
        if ("livenessPortraitAuth".equals(action)) {
            if (args.length() == 3) {
                appid = args.optString(0);
                certify_token = args.optString(1);
                token_type = args.optString(2);
                if (StringUtils.isEmpty(appid)
                        || StringUtils.isEmpty(certify_token)
                        || StringUtils.isEmpty(token_type)) {
                    ToastUtils.showShort("必填参数不能为空");
                } else {
                    getSilentLiveness("livenessPortraitAuth");
                }
            }
            return true;
        }
        if ("faceAuthBusiness".equals(action)) {
            // The first argument is expected to be an object holding appId, token, interfaceId and
            // params.
            if (args.length() >= 1) {
                try {
                    JSONObject object = args.optJSONObject(0);
                    // getString throws on a missing key, and the error is reported to the page.
                    // The token sent is this local one from the argument object, which
                    // shadows the field.
                    String appId = object.getString("appId");
                    String token = object.getString("token");
                    String interfaceId = object.getString("interfaceId");
                    String params = object.getString("params");
                    // requestCallback answers both outcomes through success, with a result flag of
                    // true or false.
                    requestJpaasWithHead(appId, token, interfaceId, params, callbackContext);
                } catch (JSONException e) {
                    e.printStackTrace();
                    callbackContext.error(e.getMessage());
                }
            }
            return true;
        }
        if ("authFaceCode".equals(action)) {
            // The arguments are a name, an ID number and a certificate type; the type falls back
            // to "1" when it is empty.
            if (args.length() == 3) {
                String name = args.optString(0);
                String certNo = args.optString(1);
                String certificatetype = "1";
                if (!StringUtils.isEmpty(args.optString(2))) {
                    certificatetype = args.optString(2);
                }
                if (StringUtils.isEmpty(name) || StringUtils.isEmpty(certNo)) {
                    ToastUtils.showShort("必填参数不能为空");
                    return true;
                }
                // The ID-card format check runs whatever certificate type was given. Like the
                // empty-field check above, it only shows a toast and sends no reply.
                if (!StringUtils.isIDCard(certNo)) {
                    ToastUtils.showShort("身份证格式有误");
                    return true;
                }
                // Copied into an effectively final local so that the lambda can capture it.
                String finalCertificatetype = certificatetype;
                // The user-code request runs on Cordova's thread pool rather than on the thread
                // that called execute.
                cordova.getThreadPool().execute(() -> {
                    requestCertifyToken(name, certNo, "", finalCertificatetype, callbackContext);
                });

            }
            return true;
        }
        // Takes one object with name, cert_no, mobile and papertype. papertype defaults to "1",
        // and no ID format check is made here. A first argument that is not an object returns true
        // with no reply.
        if ("authFaceCodeNew".equals(action)) {
            if (args.length() >= 1) {
                JSONObject object = args.optJSONObject(0);
                if (object == null) {
                    return true;
                }
                String name = object.optString("name", "");
                String certno = object.optString("cert_no", "");
                String mobile = object.optString("mobile", "");
                String papertype = object.optString("papertype", "1");

                if (StringUtils.isEmpty(name) || StringUtils.isEmpty(certno)) {
                    ToastUtils.showShort("必填参数不能为空");
                    return true;
                }
                cordova.getThreadPool().execute(() -> {
                    requestCertifyToken(name, certno, mobile, papertype, callbackContext);
                });
            }
        }
        // Every path in execute returns true, including unknown actions, so no action is reported
        // as unhandled.
        return true;
    }

    private void requestJpaasWithHead(String appId, String token, String interfaceId, String params, CallbackContext callback) {
        // The gateway request is built from appId and interfaceId with params attached, and is
        // sent with the token the caller gave. Both outcomes go through requestCallback.
        NewHttpUtils.jpaasPost(appId, interfaceId).upForms(params).execute(token, new RequestCallBack<String>() {
            @Override
            public void onSuccess(String data) {
                if (callback != null) {
                    requestCallback(callback, true, data, "成功");
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                if (callback != null) {
                    requestCallback(callback, false, "", errMsg);
                }
            }
        });
    }

    /**
     * Success and failure both reach the page through success(), and the result flag tells them
     * apart. For example, data {"a":1} becomes a nested object, "ok" stays a string, and empty
     * data becomes "".
     */
    private void requestCallback(CallbackContext callback, boolean result, String data, String message) {
        JSONObject object = new JSONObject();
        try {
            object.put("result", result);
            // If data is not a JSON object, it is passed on as the raw string.
            if (!StringUtils.isEmpty(data)) {
                try {
                    JSONObject dataObject = new JSONObject(data);
                    object.put("data", dataObject);
                } catch (JSONException e) {
                    object.put("data", data);
                }
            } else {
                object.put("data", "");
            }
            object.put("message", message);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        callback.success(object);
    }


    /**
     * 申请获取云从token
     */
    private void requestCertifyToken(String username, String idcard, String mobile, String certificatetype, CallbackContext callback) {
        // On success only the returned user name goes to the page; user_code is not used. On
        // failure the error is toasted on the UI thread, and the callback gets no reply.
        CloudWalk.getInstance().getUserCode(username, idcard, mobile, certificatetype, new CloudWalkApi.CloudWalkUserCodeCallback() {
            @Override
            public void onSuccess(String user_name, String user_code) {
                callback.success(user_name);
            }

            @Override
            public void onFail(String error) {
                cordova.getActivity().runOnUiThread(() -> {
                    ToastUtils.showShort(error);
                });

            }
        });
    }

    /**
     * SDK静默活体检测
     *
     * @param in_fromMsg 发起检测的 action 名称
     */
    private void getSilentLiveness(String in_fromMsg) {

        // fromMsg is set before the permission check, so a check resumed from
        // onRequestPermissionResult still knows which action started it.
        fromMsg = in_fromMsg;
        if (cordova.hasPermission("android.permission.CAMERA") && cordova.hasPermission("android.permission.WRITE_EXTERNAL_STORAGE")) {
            startCloudFace();
        } else {
            // Both permissions are asked for in one request with code 1, and both must be granted
            // before the check starts.
            cordova.requestPermissions(this, 1, new String[]{"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"});
        }
    }

    /**
     * 请求权限回调
     *
     * @param requestCode  Request Code
     * @param permissions  权限
     * @param grantResults 权限回调值
     * @throws JSONException JSON异常
     */
    @Override
    public void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults) throws JSONException {
        super.onRequestPermissionResult(requestCode, permissions, grantResults);
        // grantResults must hold two entries, both granted. A partial grant or an empty array
        // counts as a refusal and sends an error to the stored context.
        if (requestCode == 1 && grantResults.length == 2
                && grantResults[0] == PackageManager.PERMISSION_GRANTED
                && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
            startCloudFace();
        } else {
            ToastUtils.showShort(R.string.refusing_authorization);
            mCallbackContext.error(cordova.getActivity().getString(R.string.refusing_authorization));
        }
    }

    /**
     * 人脸识别相关
     */
    private void startCloudFace() {
        // Uses the fields set by the latest liveness action, so a newer call made before this runs
        // replaces the arguments.
        CloudWalk.getInstance().startLiveNew(
                cordova.getActivity(),
                appid,
                certify_token,
                token_type,
                fromMsg,
                (message, success, data, image, extra) -> {
                    // Both outcomes are sent through success as a JSON string, not an object.
                    // retcode "000000" means the check passed and "000001" means it failed, so the
                    // page has to read retcode to tell them apart.
                    if (success) {
                        try {
                            JSONObject object = new JSONObject();
                            object.put("retcode", "000000");
                            object.put("msg", "认证成功");
                            // Only the portrait action adds the image returned by the SDK.
                            if ("livenessPortraitAuth".equals(fromMsg)) {
                                object.put("image", image);
                            }
                            mCallbackContext.success(object.toString());
                        } catch (JSONException e1) {
                            // A JSON error on the success path is rethrown as an unchecked
                            // exception, whereas the failure path only logs it.
                            throw new RuntimeException(e1);
                        }
                    } else {
                        ToastUtils.showShort(message);
                        try {
                            JSONObject failObject = new JSONObject();
                            failObject.put("msg", message);
                            failObject.put("retcode", "000001");
                            mCallbackContext.success(failObject.toString());
                        } catch (JSONException e1) {
                            e1.printStackTrace();
                        }

                    }
                }
        );
    }
}
