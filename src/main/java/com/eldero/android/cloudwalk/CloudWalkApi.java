package com.eldero.android.cloudwalk;

import com.eldero.android.utils.Constant;
import com.eldero.android.utils.http.callback.RequestCallBack;
import com.eldero.android.utils.request.NewHttpUtils;

import org.json.JSONObject;

/**
 * The gateway side of a CloudWalk face check: a user code for a person (name + certificate),
 * then the check of a live capture against the code or token it was started with.
 */
public class CloudWalkApi {

    public interface CloudWalkUserCodeCallback {
        void onSuccess(String user_name, String user_code);

        void onFail(String error);
    }

    /** result of a live check: message, success, token used, captured image (Base64), detail */
    public interface CloudWalkLiveCallback {
        void onResult(String message, boolean success, String token, String image, String desc);
    }

    public static void getUserCode(String name, String certNo, String mobile, String paperType, final CloudWalkUserCodeCallback callback) {
        NewHttpUtils.jpaasPost(Constant.FACE_APPID, "cloudwalk.getUserCode")
                .upForms("name", name).upForms("cert_no", certNo)
                .upForms("mobile", mobile).upForms("papertype", paperType)
                .execute(new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(String data) {
                        try {
                            JSONObject json = new JSONObject(data);
                            callback.onSuccess(json.optString("user_name"), json.optString("user_code"));
                        } catch (Exception e) {
                            callback.onFail("获取用户编码失败");
                        }
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        callback.onFail(errMsg == null ? "获取用户编码失败" : errMsg);
                    }
                });
    }

    public static void faceAuth(String appId, String token, String tokenType, String image, final RequestCallBack<String> callback) {
        NewHttpUtils.jpaasPost(appId, "cloudwalk.faceAuth")
                .upForms("token", token).upForms("token_type", tokenType).upForms("image", image)
                .execute(callback);
    }
}
